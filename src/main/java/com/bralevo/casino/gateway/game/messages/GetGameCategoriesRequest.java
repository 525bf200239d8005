/*
 * Game request under the game categories ID that carries a template type string. The getter
 * fulfils IGetGameCategoriesRequest.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IGetGameCategoriesRequest;

public class GetGameCategoriesRequest extends AbstractGameRequest implements IGetGameCategoriesRequest {

	public static final int ID = MessagesEnumCasino.GetGameCategoriesRequest.getId();

	private static final long serialVersionUID = -5387446362324141884L;

	public String templateType;

	public GetGameCategoriesRequest() {
		super(ID);
	}

	/**
	 * Final, along with the setter, so subclasses cannot change how the template type is read or
	 * written.
	 */
	@Override
	public final String getTemplateType() {
		return templateType;
	}

	public final void setTemplateType(String templateType) {
		this.templateType = templateType;
	}

	/**
	 * Prints only templateType, so none of the parent's fields appear in the string.
	 */
	@GwtIncompatible
	public String toString() {
		return "GetGameCategoriesRequest [templateType=" + this.templateType + "]";
	}
}
