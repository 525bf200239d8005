/*
 * Request message that holds listener input: headers, GET and POST parameter lists of key-value
 * pairs, plus a request content string. Other code reads it through IDepositTokenListenerRequest
 * and fills it through the public fields or the setters, all starting null. toString renders each
 * list through getMaskedListKeyValue and the content through getMaskedValue. Every value goes
 * through masking before it reaches the log line, while keys are printed as given.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.common.types.api.SecurityUtils;
import com.bralevo.system.common.types.galaxy.KeyValue;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.registration.requests.IDepositTokenListenerRequest;

import java.util.List;

public class UMSGW_DepositTokenListenerRequest extends AbstractCorrelationIdGalaxyRequest implements IDepositTokenListenerRequest {
	private static final long serialVersionUID = -2904603446581168854L;
	public static final Integer ID = MessagesEnum.UMSGW_DepositTokenListenerRequest.getId();

	public List<KeyValue> headers;
	/**
	 * A field, not a method, despite its name; getGetParameters and setGetParameters reach it.
	 */
	public List<KeyValue> getParameters;
	public List<KeyValue> postParameters;
	public String requestContent;

	public UMSGW_DepositTokenListenerRequest() {
		super(ID, 0);
	}

	/**
	 * @return the headers
	 */
	@Override
	public List<KeyValue> getHeaders() {
		return headers;
	}

	/**
	 * Renders a list as JSON-like text, with keys as given and values through
	 * SecurityUtils.getMaskedValue. It is final, so subclasses cannot change it. A null list gives
	 * the text null, and an empty one gives [].
	 */
	public final String getMaskedListKeyValue(List<KeyValue> listKeyValue) {
		if (listKeyValue == null) {
			return "null";
		}
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		String prex = "";
		// prex is empty for the first entry and a comma after it, so entries a and b come out as
		// [{"a":"m1"},{"b":"m2"}] with no trailing comma, where m1 and m2 are the masked values.
		for (KeyValue keyValue : listKeyValue) {
			builder.append(prex);
			builder.append("{\"" + keyValue.getKey() + "\"" + ":" + "\"" + SecurityUtils.getMaskedValue(keyValue.getValue()) + "\"}");
			prex = ",";
		}
		builder.append("]");
		return builder.toString();
	}
	
	/**
	 * @return the getParameters
	 */
	@Override
	public List<KeyValue> getGetParameters() {
		return getParameters;
	}

	/**
	 * @return the postParameters
	 */
	@Override
	public List<KeyValue> getPostParameters() {
		return postParameters;
	}
	
	/**
	 * @return the requestContent
	 */
	@Override
	public String getRequestContent() {
		return requestContent;
	}

	public void setGetParameters(List<KeyValue> getParameters) {
		this.getParameters = getParameters;
	}
	
	public void setHeaders(List<KeyValue> headers) {
		this.headers = headers;
	}

	public void setPostParameters(List<KeyValue> postParameters) {
		this.postParameters = postParameters;
	}

	public void setRequestContent(String requestContent) {
		this.requestContent = requestContent;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UMSGW_DepositTokenListenerRequest [headers=");
		builder.append(getMaskedListKeyValue(headers));
		builder.append(", getParameters=");
		builder.append(getMaskedListKeyValue(getParameters));
		builder.append(", postParameters=");
		builder.append(getMaskedListKeyValue(postParameters));
		builder.append(", requestContent=");
		// The whole content goes through the same masking call used for list values.
		builder.append(SecurityUtils.getMaskedValue(requestContent));
		builder.append(", [").append(super.toString()).append("]").append("]");
		return builder.toString();
	}
}
