package com.bralevo.core.messages.api;

import java.io.Serializable;

/**
 * A message of the gateway protocol; its ID names its type on the wire.
 */
public interface IMessage extends Serializable {

	Integer getID();

	Integer getUmid();
}
