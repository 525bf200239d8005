/*
 * Stand-in for the Qualtrics SDK's IQualtricsProjectInitializationCallback (com.qualtrics:digital, not served here): told
 * whether the project was initialised.
 */
package com.qualtrics.digital;

public interface IQualtricsProjectInitializationCallback {
    void run(boolean initialized);
}
