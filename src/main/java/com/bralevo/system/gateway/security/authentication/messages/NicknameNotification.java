package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * Pushed when the player's nickname changes.
 */
public class NicknameNotification extends ResponseMessage {
	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.SystemNicknameNotification.getId();

	public String nickname;

	public NicknameNotification() {
		super(ID, 0);
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	@Override
	public String toString() {
		return "NicknameNotification [nickname=" + nickname + ", " + super.toString() + "]";
	}
}
