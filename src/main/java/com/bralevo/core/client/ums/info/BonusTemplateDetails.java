/*
 * Data holder for a bonus template: a name, a description and the gaming context it applies to.
 */
package com.bralevo.core.client.ums.info;

import com.bralevo.core.common.types.api.IData;

public class BonusTemplateDetails implements IData {
	
	public String name;
	public String description;
	/**
	 * May be null; toString then prints "gamingContext=null".
	 */
	public GamingContext gamingContext;

	public BonusTemplateDetails() {
	}
	
	public String getDescription() {
		return description;
	}
	
	public GamingContext getGamingContext() {
		return gamingContext;
	}
	
	public String getName() {
		return name;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setGamingContext(GamingContext gamingContext) {
		this.gamingContext = gamingContext;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		// The name and description are printed inside single quotes; the context uses its own
		// toString.
		return "BonusTemplateDetails{" +
				"name='" + name + '\'' +
				", description='" + description + '\'' +
				", gamingContext=" + gamingContext +
				'}';
	}
}
