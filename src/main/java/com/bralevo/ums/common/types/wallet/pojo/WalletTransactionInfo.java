/*
 * Gathers what is recorded about one wallet transaction: the transaction code and system id,
 * action type and direction, a second code and a date named InUms, the amount, the resulting
 * balance changes, client type, platform and skin, a description template key with its tag map,
 * extra parameters and optional regulator data. The regulator field is typed by the RegulatorData
 * interface, so it can hold either RegulatorItalianData or RegulatorItalianTransactionData. All
 * fields are public and setters assign references directly, so lists and maps stay shared with
 * whoever passed them in. Nothing is validated or defaulted, and any field may be null.
 */
package com.bralevo.ums.common.types.wallet.pojo;

import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;
import com.bralevo.ums.common.types.BalanceChangeResultInfo;

import java.util.List;
import java.util.Map;

public class WalletTransactionInfo {

    /**
     * Kept separately from transactionCodeInUms, and nothing here requires the two codes to match.
     */
    public String transactionCode;
    public String systemId;
    public String actionType;
    public String transactionCodeInUms;
    /**
     * A String, so its format is whatever the producer wrote; nothing here parses or compares it.
     */
    public String transactionDateInUms;
    /**
     * Kept alongside templateTags, and nothing here checks that the tags fit the template this key
     * names.
     */
    public String descriptionTemplateKey;
    public Map<String, String> templateTags;
    public String clientType;
    public String clientPlatform;
    /**
     * Single amount; per-balance effects are listed separately in balanceChanges, and no code here
     * checks that they agree.
     */
    public OGPMoneyInfo amount;
    /**
     * Stored by reference; null and an empty list are both possible and are not told apart here.
     */
    public List<BalanceChangeResultInfo> balanceChanges;
    public String remoteSessionCode;
    /**
     * Free text rather than an enum, so any value is accepted.
     */
    public String direction;
    /**
     * Declared as the interface, so either regulator holder can be set; readers must check the
     * runtime type before using fields specific to one of them.
     */
    public RegulatorData regulatorData;
    /**
     * Open-ended key/value map, kept by reference like templateTags.
     */
    public Map<String, String> transactionExtraParameters;
    public String clientSkinName;

    public String getActionType() {
        return actionType;
    }

    public OGPMoneyInfo getAmount() {
        return amount;
    }

    public List<BalanceChangeResultInfo> getBalanceChanges() {
        return balanceChanges;
    }

    public String getClientPlatform() {
        return clientPlatform;
    }

    public String getClientSkinName() {
        return clientSkinName;
    }

    public String getClientType() {
        return clientType;
    }

    public String getDescriptionTemplateKey() {
        return descriptionTemplateKey;
    }

    public String getDirection() {
        return direction;
    }

    public RegulatorData getRegulatorData() {
        return regulatorData;
    }

    public String getRemoteSessionCode() {
        return remoteSessionCode;
    }

    public String getSystemId() {
        return systemId;
    }

    public Map<String, String> getTemplateTags() {
        return templateTags;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public String getTransactionCodeInUms() {
        return transactionCodeInUms;
    }

    public String getTransactionDateInUms() {
        return transactionDateInUms;
    }

    public Map<String, String> getTransactionExtraParameters() {
        return transactionExtraParameters;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setAmount(OGPMoneyInfo amount) {
        this.amount = amount;
    }

    /**
     * Keeps the caller's list itself, so adding to that list afterwards changes this object too.
     */
    public void setBalanceChanges(List<BalanceChangeResultInfo> balanceChanges) {
        this.balanceChanges = balanceChanges;
    }

    public void setClientPlatform(String clientPlatform) {
        this.clientPlatform = clientPlatform;
    }

    public void setClientSkinName(String clientSkinName) {
        this.clientSkinName = clientSkinName;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setDescriptionTemplateKey(String descriptionTemplateKey) {
        this.descriptionTemplateKey = descriptionTemplateKey;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    /**
     * Accepts any RegulatorData implementation, or null, with no check.
     */
    public void setRegulatorData(RegulatorData regulatorData) {
        this.regulatorData = regulatorData;
    }

    public void setRemoteSessionCode(String remoteSessionCode) {
        this.remoteSessionCode = remoteSessionCode;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public void setTemplateTags(Map<String, String> templateTags) {
        this.templateTags = templateTags;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

    public void setTransactionCodeInUms(String transactionCodeInUms) {
        this.transactionCodeInUms = transactionCodeInUms;
    }

    public void setTransactionDateInUms(String transactionDateInUms) {
        this.transactionDateInUms = transactionDateInUms;
    }

    /**
     * Stores the given map as is; no copy is made and null is allowed.
     */
    public void setTransactionExtraParameters(Map<String, String> transactionExtraParameters) {
        this.transactionExtraParameters = transactionExtraParameters;
    }

	@Override
	public String toString() {
		// Follows field declaration order; the amount, lists, maps and regulatorData print through
		// their own toString, and null fields show as the text null.
		return "WalletTransactionInfo [transactionCode=" + transactionCode + ", systemId=" + systemId
				+ ", actionType=" + actionType + ", transactionCodeInUms=" + transactionCodeInUms
				+ ", transactionDateInUms=" + transactionDateInUms + ", descriptionTemplateKey="
				+ descriptionTemplateKey + ", templateTags=" + templateTags + ", clientType=" + clientType
				+ ", clientPlatform=" + clientPlatform + ", amount=" + amount + ", balanceChanges=" + balanceChanges
				+ ", remoteSessionCode=" + remoteSessionCode + ", direction=" + direction + ", regulatorData="
				+ regulatorData + ", transactionExtraParameters=" + transactionExtraParameters + ", clientSkinName="
				+ clientSkinName + "]";
	}
    
}
