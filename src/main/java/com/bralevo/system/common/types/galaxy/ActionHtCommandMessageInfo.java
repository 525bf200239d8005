/*
 * An action payload holding a single command string, set through the constructor, the setter or
 * the public field.
 */
package com.bralevo.system.common.types.galaxy;

public class ActionHtCommandMessageInfo extends ActionDataInfo
{

	public String htcommand;

	/**
	 * Leaves htcommand null until it is set.
	 */
	public ActionHtCommandMessageInfo(){}

	public ActionHtCommandMessageInfo(String htcommand){
		this.htcommand = htcommand;
	}

	public String getHtcommand() {
		return htcommand;
	}

	public void setHtcommand(String htcommand) {
		this.htcommand = htcommand;
	}

	@Override
	public String toString() {
		return "ActionHtCommandMessageInfo [htcommand=" + htcommand + "]";
	}
}
