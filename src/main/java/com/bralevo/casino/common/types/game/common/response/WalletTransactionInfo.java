/*
 * Describes one wallet transaction as fourteen public fields, from codes and ids to an amount,
 * balance changes and two string maps, with a getter and setter for each and a single-line text
 * form that lists every field.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;
import com.bralevo.ums.common.types.BalanceChangeResultInfo;

import java.util.List;
import java.util.Map;

public class WalletTransactionInfo implements IInfo {

    /**
     * The plain descriptive values, such as direction, actionType and clientType, are free
     * strings, and this class enforces no set of allowed values for them.
     */
    public String direction;
    public String actionType;
    public String clientType;
    public String systemId;
    public String remoteSessionCode;
    /**
     * transactionCode and transactionCodeInUms are separate strings and nothing here keeps them in
     * step, so a caller can set one and leave the other null.
     */
    public String transactionCode;
    public String transactionCodeInUms;
    /**
     * transactionDateInUms is a String, not a date type, so it is neither parsed nor validated and
     * keeps whatever format the sender used.
     */
    public String transactionDateInUms;
    public String descriptionTemplateKey;
    /**
     * amount holds an OGPMoneyInfo object and is printed through that object's own toString.
     */
    public OGPMoneyInfo amount;
    public String clientPlatform;
    /**
     * templateTags, balanceChanges and transactionExtraParameters are stored and returned by
     * reference, so edits made through a getter change this object's state directly.
     */
    public Map<String, String> templateTags;
    public List<BalanceChangeResultInfo> balanceChanges;
    public Map<String, String> transactionExtraParameters;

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

    public String getClientType() {
        return clientType;
    }

    public String getDescriptionTemplateKey() {
        return descriptionTemplateKey;
    }

    public String getDirection() {
        return direction;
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

    /**
     * Additional (extra) parameters of the transaction.
     *
     * @return map of all the supplementary parameters of the current transaction
     */
    public Map<String, String> getTransactionExtraParameters() {
        return transactionExtraParameters;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setAmount(OGPMoneyInfo amount) {
        this.amount = amount;
    }

    public void setBalanceChanges(List<BalanceChangeResultInfo> balanceChanges) {
        // Accepts null and empty lists alike and takes no copy of the list.
        this.balanceChanges = balanceChanges;
    }

    public void setClientPlatform(String clientPlatform) {
        this.clientPlatform = clientPlatform;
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

    public void setRemoteSessionCode(String remoteSessionCode) {
        this.remoteSessionCode = remoteSessionCode;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public void setTemplateTags(Map<String, String> templateTags) {
        // Replaces the whole map reference; it does not merge with any tags already set.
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

    public void setTransactionExtraParameters(Map<String, String> transactionExtraParameters) {
        this.transactionExtraParameters = transactionExtraParameters;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // All fourteen fields appear in the text, in an order that differs from their declaration,
        // and maps and lists print through their own toString, so large tag or balance collections
        // make long log lines.
        return "WalletTransactionInfo [transactionCode=" + transactionCode + ", systemId=" + systemId + ", actionType=" + actionType + ", transactionCodeInUms=" + transactionCodeInUms + ", transactionDateInUms="
                + transactionDateInUms + ", descriptionTemplateKey=" + descriptionTemplateKey + ", templateTags=" + templateTags + ", clientType=" + clientType + ", clientPlatform=" + clientPlatform
                + ", amount=" + amount + ", balanceChanges=" + balanceChanges + ", remoteSessionCode=" + remoteSessionCode + ", direction=" + direction + ", transactionExtraParameters=" + transactionExtraParameters
                + "]";
    }
}
