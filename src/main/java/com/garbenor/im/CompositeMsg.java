package com.garbenor.im;

import java.util.ArrayList;
import java.util.List;

/**
 * A composite message: its head and items in document order.
 */
public class CompositeMsg {
	private List<CompositeMsgItem> mCompositeMsgItems = new ArrayList<>();

	/**
	 * Returns the live list, so callers add items through it.
	 */
	public List<CompositeMsgItem> getCompositeMsgItems() {
		return mCompositeMsgItems;
	}
}
