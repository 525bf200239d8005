/*
 * Request message with a method code and two parameter objects, one for APM and one for
 * credit-card listeners, read through IDepositListenerRequest. Nothing here links the method code
 * to either object. Both objects may be set, and each starts null. toString appends the code and
 * each object through that object's own toString, adding no masking in this class, then the base
 * text in brackets.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.payments.pojo.galaxy.ApmListenerRequestParametersData;
import com.bralevo.ums.common.types.payments.pojo.galaxy.CreditCardListenerRequestParametersData;
import com.bralevo.ums.common.types.registration.requests.IDepositListenerRequest;

public class UMSGW_DepositListenerRequest extends AbstractCorrelationIdGalaxyRequest implements IDepositListenerRequest {
	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.UMSGW_DepositListenerRequest.getId();

	public String methodCode;
	/**
	 * Independent of creditCardListenerRequestParameters; nothing here clears one when the other
	 * is set.
	 */
	public ApmListenerRequestParametersData apmListenerRequestParameters;
	public CreditCardListenerRequestParametersData creditCardListenerRequestParameters;

	public UMSGW_DepositListenerRequest() {
		// Passes this class's ID and 0 to the base constructor.
		super(ID, 0);
	}

	/**
	 * @return the apmListenerRequestParameters
	 */
	@Override
	public ApmListenerRequestParametersData getApmListenerRequestParameters() {
		return apmListenerRequestParameters;
	}
	
	/**
	 * @return the creditCardListenerRequestParameters
	 */
	@Override
	public CreditCardListenerRequestParametersData getCreditCardListenerRequestParameters() {
		return creditCardListenerRequestParameters;
	}

	/**
	 * @return the methodCode
	 */
	@Override
	public String getMethodCode() {
		return methodCode;
	}

	public void setApmListenerRequestParameters(ApmListenerRequestParametersData apmListenerRequestParameters) {
		this.apmListenerRequestParameters = apmListenerRequestParameters;
	}

	public void setCreditCardListenerRequestParameters(CreditCardListenerRequestParametersData creditCardListenerRequestParameters) {
		this.creditCardListenerRequestParameters = creditCardListenerRequestParameters;
	}

	public void setMethodCode(String methodCode) {
		this.methodCode = methodCode;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// This label keeps the UMSGW_ prefix, unlike the labels of the tags and email requests, so
		// log searches need the full class name.
		builder.append("UMSGW_DepositListenerRequest [methodCode=");
		builder.append(methodCode);
		builder.append(", apmListenerRequestParameters=");
		// Printed through the object's own toString. Any masking it shows comes from that class,
		// because this method adds none.
		builder.append(apmListenerRequestParameters);
		builder.append(", creditCardListenerRequestParameters=");
		// Same as above: the card parameters appear exactly as their own toString renders them.
		builder.append(creditCardListenerRequestParameters);
		builder.append(", [").append(super.toString()).append("]").append("]");
		return builder.toString();
	}
}
