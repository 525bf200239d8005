/*
 * An error contract that redeclares the error-code accessors of IError and adds description,
 * message and correlation-id strings, each with a getter and setter.
 */
package com.bralevo.system.common.types.galaxy;

import com.bralevo.core.common.types.api.IError;

public interface IOGPBaseError extends IError
{
    @Override
    int getErrorCode();

    String getErrorDescription();

    String getErrorMessage();

    String getCorrelationId();

    @Override
    void setErrorCode(int errorCode);

    void setErrorDescription(String errorDescription);

    void setErrorMessage(String errorMessage);

    void setCorrelationId(String correlationId);
}
