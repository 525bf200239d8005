/*
 * Defines the gateway request message for an internal fund transfer: the amount, the source and
 * target balance types, a transfer code and date, and the admin, promotion, bonus and client
 * details that go with it. The constructor stamps every instance with this message's ID from
 * MessagesEnum before any field is set. Fields are public and also reachable through the
 * IInternalFundTransfer getters and the matching setters. The exception is clientType, which is
 * private and tolerates several JSON key spellings.
 */
package com.bralevo.ums.gateway.wallet.messages;

import com.google.gson.annotations.SerializedName;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.wallet.request.IInternalFundTransfer;

public class UMSGW_InternalFundTransferRequest extends AbstractCorrelationIdGalaxyRequest implements IInternalFundTransfer {

    private static final long serialVersionUID = 5989388988713601791L;

    /**
     * Resolved once when the class loads and passed to the superclass constructor, so each
     * instance carries the same message type ID.
     */
    public static final Integer ID = MessagesEnum.UMSGW_UMS_WALLET_InternalFundTransferRequest.getId();
    
    public String adminComment;

    public OGPMoneyInfo amount;

    public String clientPlatform;

    /**
     * Gson writes this field as "clienttype" and accepts any of the four listed spellings on
     * input. When a JSON object holds more than one of them, Gson keeps the value it reads last.
     */
    @SerializedName(value = "clienttype", alternate = {"clientType", "ClientType", "Clienttype"})
    private String clientType;

    public String internalFundTransferCode;

    public String internalFundTransferDate;

    public Boolean loseBonus;

    public String promotionalCode;

    public String sourceBalanceType;

    public String targetBalanceType;

    /**
     * No-argument constructor, so a deserializer can create the object first and fill the fields
     * afterwards.
     */
    public UMSGW_InternalFundTransferRequest() {
        super(ID, 0);
    }

    @Override
    public String getAdminComment() {
        return adminComment;
    }

    @Override
    public OGPMoneyInfo getAmount() {
        return amount;
    }

    @Override
    public String getClientPlatform() {
        return clientPlatform;
    }

    @Override
    public String getClientType() {
        return clientType;
    }

    @Override
    public String getInternalFundTransferCode() {
        return internalFundTransferCode;
    }

    @Override
    public String getInternalFundTransferDate() {
        return internalFundTransferDate;
    }

    @Override
    public Boolean getLoseBonus() {
        return loseBonus;
    }

    @Override
    public String getPromotionalCode() {
        return promotionalCode;
    }

    @Override
    public String getSourceBalanceType() {
        return sourceBalanceType;
    }

    @Override
    public String getTargetBalanceType() {
        return targetBalanceType;
    }

    public void setAdminComment(String adminComment) {
        this.adminComment = adminComment;
    }

    public void setAmount(OGPMoneyInfo amount) {
        this.amount = amount;
    }

    public void setClientPlatform(String clientPlatform) {
        this.clientPlatform = clientPlatform;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setInternalFundTransferCode(String internalFundTransferCode) {
        this.internalFundTransferCode = internalFundTransferCode;
    }

    public void setInternalFundTransferDate(String internalFundTransferDate) {
        this.internalFundTransferDate = internalFundTransferDate;
    }

    public void setLoseBonus(Boolean loseBonus) {
        this.loseBonus = loseBonus;
    }

    public void setPromotionalCode(String promotionalCode) {
        this.promotionalCode = promotionalCode;
    }

    public void setSourceBalanceType(String sourceBalanceType) {
        this.sourceBalanceType = sourceBalanceType;
    }

    public void setTargetBalanceType(String targetBalanceType) {
        this.targetBalanceType = targetBalanceType;
    }

    /**
     * Prints the fields in a fixed order, not the declaration order, and then nests the superclass
     * text in brackets. Null fields show as "null" and amount uses its own toString. The result
     * looks like "InternalFundTransferRequest [internalFundTransferCode=X, ...,
     * clientPlatform=null, [<super>]]".
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder("InternalFundTransferRequest [");
        result.append("internalFundTransferCode=").append(internalFundTransferCode).append(", ");
        result.append("internalFundTransferDate=").append(internalFundTransferDate).append(", ");
        result.append("sourceBalanceType=").append(sourceBalanceType).append(", ");
        result.append("targetBalanceType=").append(targetBalanceType).append(", ");
        result.append("amount=").append(amount).append(", ");
        result.append("adminComment=").append(adminComment).append(", ");
        result.append("promotionalCode=").append(promotionalCode).append(", ");
        result.append("loseBonus=").append(loseBonus).append(", ");
        result.append("clientType=").append(clientType).append(", ");
        result.append("clientPlatform=").append(clientPlatform).append(", ");
        result.append("[").append(super.toString()).append("]").append("]");
        return result.toString();
    }
}
