/*
 * Stand-in for the Qualtrics SDK's TargetingResult (com.qualtrics:digital, not served here): the result of an intercept
 * evaluation: passed with the intercept's survey URL, or failed (not passed, no survey URL, an error).
 */
package com.qualtrics.digital;

public class TargetingResult {
    private final Exception error;
    private final String surveyUrl;

    TargetingResult(Exception error) {
        this.error = error;
        this.surveyUrl = null;
    }

    TargetingResult(String surveyUrl) {
        this.error = null;
        this.surveyUrl = surveyUrl;
    }

    public boolean passed() {
        return surveyUrl != null;
    }

    public TargetingResultStatus getTargetingResultStatus() {
        return passed() ? TargetingResultStatus.PASSED : TargetingResultStatus.ERROR;
    }

    public Exception getError() {
        return error;
    }

    public String getSurveyUrl() {
        return surveyUrl;
    }

    /** Only a passed intercept has an impression (and a click) to record; nothing is sent. */
    public void recordImpression() {
        requirePassed();
    }

    public void recordClick() {
        requirePassed();
    }

    private void requirePassed() {
        if (!passed()) {
            throw new IllegalStateException("The intercept did not pass");
        }
    }
}
