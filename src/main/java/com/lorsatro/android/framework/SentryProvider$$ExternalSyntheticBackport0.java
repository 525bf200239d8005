/*
 * Declares an empty final class with no fields or methods.
 */
package com.lorsatro.android.framework;

public final class SentryProvider$$ExternalSyntheticBackport0 {
}
