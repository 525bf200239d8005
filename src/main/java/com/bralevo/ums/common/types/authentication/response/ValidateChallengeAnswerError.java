/*
 * Error type for validating a challenge answer, with no fields of its own.
 */
package com.bralevo.ums.common.types.authentication.response;

public class ValidateChallengeAnswerError extends OGPBaseUmsgwError {

    public ValidateChallengeAnswerError() {
        super();
    }

}
