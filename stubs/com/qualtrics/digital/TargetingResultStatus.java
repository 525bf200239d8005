/*
 * Stand-in for the Qualtrics SDK's TargetingResultStatus (com.qualtrics:digital, not served here).
 */
package com.qualtrics.digital;

public enum TargetingResultStatus {
    PASSED,
    ERROR
}
