/*
 * Maps a geolocation reply from Gson into user errors and a list of per-provider validation
 * entries, from which velveTecData picks one.
 */
package com.bralevo.middle.userservice.pas.messages

import com.google.gson.annotations.SerializedName

class VelvetecResponseMessage constructor() : PassResponseMessage() {

	class UserError(@SerializedName("templateId") val templateId: String, @SerializedName("message") val message: String)

	class UserErrors {
		/**
		 * Gson accepts either userError or UserError when reading, but always writes userError.
		 */
		@SerializedName(value = "userError", alternate = ["UserError"])
		var userErrors: List<UserError>? = null
			private set
	}

	/**
	 * Inside this class, this nested type hides the package-level SessionValidationData of the
	 * same name.
	 */
	class SessionValidationData {
		@SerializedName("geolocationProvider")
		var geolocationProvider: String? = null
			private set

		@SerializedName("nextCheckIn")
		var nextCheckIn: Long? = null
			private set

		@SerializedName("license")
		var license: String? = null
			private set

		@SerializedName("transactionId")
		var transactionId: String? = null
			private set
	}

	class SessionValidationDataWrapper {
		@SerializedName("SessionValidationByGeolocationData")
		var sessionValidationDataList: List<SessionValidationData>? = null
			private set
	}

	@SerializedName("userErrors")
	var userErrors: UserErrors? = null
		private set

	/**
	 * The key matches the login reply's, but here it is read into the wrapper list, not the
	 * package-level type.
	 */
	@SerializedName("sessionValidationData")
	var sessionValidationDataWrapper: SessionValidationDataWrapper? = null
        private set
    /**
     * Compared case-sensitively, so a provider sent as "VelveTec" would not match.
     */
    val PROVIDER_VELVETEC = "velvetec"

    /**
     * First entry whose provider is "velvetec"; null when the wrapper, the list or a match is
     * absent.
     */
    val velveTecData: SessionValidationData?
		get() = sessionValidationDataWrapper?.sessionValidationDataList?.firstOrNull { it.geolocationProvider == PROVIDER_VELVETEC }
}
