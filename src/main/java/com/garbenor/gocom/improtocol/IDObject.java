/*
 * Gives subclasses equality and hashing by id alone. Two objects are equal when the other is an
 * instance of this one's class and their getId values match, and getId must not return null.
 */
package com.garbenor.gocom.improtocol;

public abstract class IDObject {
	
	public abstract String getId();
	
	@Override
	public boolean equals(Object o) {
		if(o == this) {
			return true;
		}
		if(o == null || !getClass().isInstance(o) ) {
			return false;
		}
		
		return getId().equals(((IDObject)o).getId());
	}
	
	@Override
	public int hashCode() {
		return getId().hashCode();
	}

}
