/*
 * Stand-in for the Qualtrics SDK's IQualtricsCallback (com.qualtrics:digital, not served here): given the result of an
 * intercept evaluation.
 */
package com.qualtrics.digital;

public interface IQualtricsCallback {
    void run(TargetingResult result);
}
