package com.bralevo.middle.userservice.pas.messages

import com.google.gson.annotations.SerializedName

/**
 * Actions PAS asks the client to take after a request; only the show-message action is read.
 */
class Actions constructor() {

	class PlayerActionShowMessage {
		@SerializedName("templateId")
		var templateId: String? = null
			private set

		@SerializedName("message")
		var message: String? = null
			private set
	}

	@SerializedName("PlayerActionShowMessage")
	var messages: Array<PlayerActionShowMessage>? = null
		private set
}
