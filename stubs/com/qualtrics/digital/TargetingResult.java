/*
 * Stand-in for the Qualtrics SDK's TargetingResult (com.qualtrics:digital, not served here): the result of an intercept
 * evaluation. The stand-in only makes failed ones (the service is not reachable): not passed, no survey URL, an error.
 */
package com.qualtrics.digital;

public class TargetingResult {
    private final Exception error;

    TargetingResult(Exception error) {
        this.error = error;
    }

    public boolean passed() {
        return false;
    }

    public TargetingResultStatus getTargetingResultStatus() {
        return TargetingResultStatus.ERROR;
    }

    public Exception getError() {
        return error;
    }

    public String getSurveyUrl() {
        return null;
    }

    /** Only a passed intercept has an impression to record. */
    public void recordImpression() {
        throw new IllegalStateException("The intercept did not pass");
    }

    public void recordClick() {
        throw new IllegalStateException("The intercept did not pass");
    }
}
