/*
 * Assigns each gateway message type a numeric id, grouped as client/gateway, subscribe,
 * special-case and gateway messages. The message classes read their ID from here. Every id listed
 * is distinct, from 10 up to 34002.
 */
package com.bralevo.gateway.api.messages;

public enum MessagesEnum {

	//Client/Gateway messages
	BadRequestErrorMessage(10), OAPIGW_BadResponseErrorMessage(34002), DisconnectDueToInactivity(15), ServerPong(
			16), ServerPing(17), ClientPong(18), ClientPing(19),

	//Subscribe messages
	PublishRequest(30), SubscribeRequest(31), EventNotification(32),

	//Pill types and special case messages
	OAPIGW_ConnectionClosedRequestMessage(201), PoisonPill(202), NoMoreConnectionsNotification(300),

	//Gateway messages
	GatewayVersionRequestMessage(400), GatewayVersionResponseMessage(401), GatewayNodeIPRequestMessage(
			402), GatewayNodeIPResponseMessage(
					403), GatewayCounterRequestMessage(404), GatewayCounterResponseMessage(405);

	public Integer id;

	MessagesEnum(Integer id) {
		this.id = id;
	}

	/**
	 * Returns the boxed Integer that the message classes store in their ID fields.
	 */
	public Integer getId() {
		return id;
	}
}
