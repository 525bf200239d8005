package com.bralevo.system.common.types.api.security.authentication.requests;

public interface IAcceptDialogRequest {

	String getDialogID();

	String getUserInput();
}
