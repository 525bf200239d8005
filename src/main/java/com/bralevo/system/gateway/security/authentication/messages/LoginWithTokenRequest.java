package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.api.game.GameMode;
import com.bralevo.system.common.types.api.security.authentication.ILoginRequest;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * Casino login with the temporary token PAS handed out; answered by LoginResponse or LoginErrorResponse.
 */
public class LoginWithTokenRequest extends RequestMessage implements ILoginRequest {
	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.SystemLoginWithTokenRequest.getId();

	public String userName;
	public String sessionToken;
	public String casinoName;
	public GameMode gameMode;
	public String clientVersion;
	public String languageCode;
	public String deviceId;
	public String clientPlatform;
	public String clientType;
	public String multiDialogSupport;
	public String deliveryPlatform;
	public String deviceFamily;
	public String osName;
	public String fingerprint;
	public String skinName;
	public Integer brokenGameVersion;
	public Integer fsbVersion;

	public LoginWithTokenRequest() { super(ID, 0); }

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSessionToken() {
		return sessionToken;
	}

	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}

	public String getCasinoName() {
		return casinoName;
	}

	public void setCasinoName(String casinoName) {
		this.casinoName = casinoName;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public String getClientVersion() {
		return clientVersion;
	}

	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getClientPlatform() {
		return clientPlatform;
	}

	public void setClientPlatform(String clientPlatform) {
		this.clientPlatform = clientPlatform;
	}

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public String getMultiDialogSupport() {
		return multiDialogSupport;
	}

	public void setMultiDialogSupport(String multiDialogSupport) {
		this.multiDialogSupport = multiDialogSupport;
	}

	public String getDeliveryPlatform() {
		return deliveryPlatform;
	}

	public void setDeliveryPlatform(String deliveryPlatform) {
		this.deliveryPlatform = deliveryPlatform;
	}

	public String getDeviceFamily() {
		return deviceFamily;
	}

	public void setDeviceFamily(String deviceFamily) {
		this.deviceFamily = deviceFamily;
	}

	public String getOsName() {
		return osName;
	}

	public void setOsName(String osName) {
		this.osName = osName;
	}

	public String getFingerprint() {
		return fingerprint;
	}

	public void setFingerprint(String fingerprint) {
		this.fingerprint = fingerprint;
	}

	public String getSkinName() {
		return skinName;
	}

	public void setSkinName(String skinName) {
		this.skinName = skinName;
	}

	public Integer getBrokenGameVersion() {
		return brokenGameVersion;
	}

	public void setBrokenGameVersion(Integer brokenGameVersion) {
		this.brokenGameVersion = brokenGameVersion;
	}

	public Integer getFsbVersion() {
		return fsbVersion;
	}

	public void setFsbVersion(Integer fsbVersion) {
		this.fsbVersion = fsbVersion;
	}

	/**
	 * The session token is masked.
	 */
	public String toString() {
		StringBuilder builder = new StringBuilder("LoginWithTokenRequest [userName=" + userName + ", sessionToken=");
		MaskedTokenAppender.append(sessionToken, builder, ", casinoName=" + casinoName + ", gameMode=" + gameMode + ", clientVersion=" + clientVersion + ", languageCode=" + languageCode + ", deviceId=" + deviceId + ", clientPlatform=" + clientPlatform + ", clientType=" + clientType + ", multiDialogSupport=" + multiDialogSupport + ", deliveryPlatform=" + deliveryPlatform + ", deviceFamily=" + deviceFamily + ", osName=" + osName + ", fingerprint=" + fingerprint + ", skinName=" + skinName + ", brokenGameVersion=" + brokenGameVersion + ", fsbVersion=" + fsbVersion + ", [" + super.toString() + "]]");
		return builder.toString();
	}
}
