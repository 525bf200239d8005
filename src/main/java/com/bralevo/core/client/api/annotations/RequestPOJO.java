package com.bralevo.core.client.api.annotations;

import com.bralevo.core.messages.api.RequestMessage;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The request class a service method sends; the method's arguments are set on a new instance of it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RequestPOJO {

    Class<? extends RequestMessage> value();
}
