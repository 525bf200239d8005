/*
 * Stand-in for the Qualtrics SDK's QualtricsLogLevel (com.qualtrics:digital, not served here).
 */
package com.qualtrics.digital;

public enum QualtricsLogLevel {
    INFO
}
