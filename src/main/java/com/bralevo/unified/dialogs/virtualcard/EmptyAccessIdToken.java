/*
 * Checked exception with no message or state of its own; callers must catch or declare it.
 */
package com.bralevo.unified.dialogs.virtualcard;

public final class EmptyAccessIdToken extends Exception {}
