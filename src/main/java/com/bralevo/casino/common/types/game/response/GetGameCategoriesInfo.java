/*
 * Wraps a single categories string. Its accessors are final, so subclasses cannot override how the
 * value is read or written.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

public class GetGameCategoriesInfo implements IInfo {
	
	public String categories;

	public final String getCategories() {
		return categories;
	}

	public final void setCategories(String categories) {
		this.categories = categories;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		return "GetGameCategoriesInfo [categories=" + categories + "]";
	}
	
	

}
