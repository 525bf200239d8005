package com.bralevo.core.messages.api;

/**
 * Appends three strings and returns the builder's text.
 */
public final class TextAppender {

	public static String appendAll(String a, String b, StringBuilder builder, String c) {
		builder.append(a);
		builder.append(b);
		builder.append(c);
		return builder.toString();
	}
}
