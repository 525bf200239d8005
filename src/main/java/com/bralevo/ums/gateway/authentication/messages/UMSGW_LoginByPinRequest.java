/*
 * Carries a login attempt that may use a user name, token code, printed token code, PIN and phone,
 * on top of the shared login request fields. There is no constructor that takes these fields, so
 * an object is built empty and filled through the setters. toString hides the three codes but
 * prints the user name and phone.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.request.ILoginByPinRequest;

public class UMSGW_LoginByPinRequest extends UMSGW_AbstractLoginRequest implements ILoginByPinRequest {
    public static final Integer ID = MessagesEnum.UMSGW_LoginByPinRequest.getId();
    public String userName;
    public String tokenCode;
    public String printedTokenCode;
    public String pin;
    public String phone;

    public UMSGW_LoginByPinRequest() {
        // Passes the message id and 0 to the base; every login field starts null.
        super(ID, 0);
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getPin() {
        return pin;
    }

    @Override
    public String getPrintedTokenCode() {
        return printedTokenCode;
    }

    @Override
    public String getTokenCode() {
        return tokenCode;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setPrintedTokenCode(String printedTokenCode) {
        this.printedTokenCode = printedTokenCode;
    }

    public void setTokenCode(String tokenCode) {
        this.tokenCode = tokenCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder("UMSGW_LoginByPinRequest [userName=").append(userName)
                .append(", tokenCode=");
        // Each of tokenCode, printedTokenCode and pin becomes six asterisks when set and null when
        // absent; for example, pin "1234" with tokenCode null prints as pin=****** and
        // tokenCode=null.
        buf.append(tokenCode == null ? null : "******").append(", printedTokenCode=");
        buf.append(printedTokenCode == null ? null : "******").append(", pin=");
        buf.append(pin == null ? null : "******").append(", phone=");
        buf.append(phone).append(", [");
        buf.append(super.toString()).append("]").append("]");
        return buf.toString();
    }
}
