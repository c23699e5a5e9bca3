/*
 * Checks that Group equality and hash code follow the id attribute: equal ids give equal groups,
 * different ids do not, and an anonymous IDObject with the same id is not equal to a Group. null
 * is not equal to a Group either.
 */
package com.garbenor.gocom.improtocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.jivesoftware.smack.util.AttributeHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupTest {
	/**
	 * Builds a group whose only attribute is id, so the id is all that differs between instances.
	 */
	private static Group group(String id) {
		AttributeHelper attris = new AttributeHelper();
		attris.addAttribute("id", id);
		return new Group(attris);
	}

	@Test
	public void identityIsTheId() {
		assertEquals(group("1"), group("1"));
		assertEquals(group("1").hashCode(), group("1").hashCode());
		assertNotEquals(group("1"), group("2"));
		assertNotEquals(group("1"), new IDObject() {
			@Override
			public String getId() {
				return "1";
			}
		});
		assertNotEquals(group("1"), null);
	}
}
