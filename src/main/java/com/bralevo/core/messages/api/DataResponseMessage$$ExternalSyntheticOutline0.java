package com.bralevo.core.messages.api;

/**
 * R8 outline (generated): appends three strings and returns the builder's text.
 */
public final /* synthetic */ class DataResponseMessage$$ExternalSyntheticOutline0 {

	public static /* synthetic */ String m(String a, String b, StringBuilder builder, String c) {
		builder.append(a);
		builder.append(b);
		builder.append(c);
		return builder.toString();
	}
}
