/*
 * Describes the target of a dialog used as a button: a game, product, URL or page target plus
 * window options such as size and bar visibility. All values are kept in public fields with
 * pass-through getters and setters. Nothing is validated or defaulted, so each field stays null
 * until it is set.
 */
package com.bralevo.casino.common.types.game.dialogs;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

public class DialogAsButtonActionData implements IData {
	
	public String 		_type;
	public String 		gameCode;
	public String		productType;
	public String 		url;
	/**
	 * height and width are Integer, not int, so an unset size is null. Assigning getHeight() or
	 * getWidth() to an int throws NullPointerException in that case.
	 */
	public Integer 	height;
	public Integer 	width;
	/**
	 * The window flags are Boolean and so take three states: true, false, or null when not set.
	 */
	public Boolean 	toolbar;
	public Boolean 	menubar;
	public Boolean 	scrollbars;
	public Boolean 	resizable;
	public Boolean 	iniframe;
	public String		gameSuiteCode;
	public String		page;
	
	public String getGameCode() {
		return gameCode;
	}

	public String getGameSuiteCode() {
		return gameSuiteCode;
	}

	public Integer getHeight() {
		return height;
	}

	public Boolean getIniframe() {
		return iniframe;
	}

	public Boolean getMenubar() {
		return menubar;
	}

	public String getPage() {
		return page;
	}

	public String getProductType() {
		return productType;
	}

	public Boolean getResizable() {
		return resizable;
	}

	public Boolean getScrollbars() {
		return scrollbars;
	}

	public Boolean getToolbar() {
		return toolbar;
	}

	public String getUrl() {
		return url;
	}

	public Integer getWidth() {
		return width;
	}

	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
	}

	public void setGameSuiteCode(String gameSuiteCode) {
		this.gameSuiteCode = gameSuiteCode;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}

	public void setIniframe(Boolean iniframe) {
		this.iniframe = iniframe;
	}

	public void setMenubar(Boolean menubar) {
		this.menubar = menubar;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public void setResizable(Boolean resizable) {
		this.resizable = resizable;
	}

	public void setScrollbars(Boolean scrollbars) {
		this.scrollbars = scrollbars;
	}

	public void setToolbar(Boolean toolbar) {
		this.toolbar = toolbar;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public String get_type() {
		return _type;
	}

	public void set_type(String _type) {
		this._type = _type;
	}
	@GwtIncompatible
	@Override
	public String toString() {
		// Prints all thirteen fields in declaration order, with null shown as "null". For example,
		// with height 800 and width 600 and nothing else set, the result shows height=800 and
		// width=600, and "null" for the other eleven.
		return "DialogAsButtonActionData [_type=" + _type +
				", gameCode=" + gameCode +
				", productType=" + productType +
				", url=" + url +
				", height="	+ height +
				", width=" + width +
				", toolbar=" + toolbar +
				", menubar=" + menubar +
				", scrollbars=" + scrollbars +
				", resizable=" + resizable +
				", iniframe=" + iniframe +
				", gameSuiteCode=" + gameSuiteCode +
				", page=" + page + "]";
	}
}
