package androidx.constraintlayout.motion.widget;

/**
 * R8 outline (generated): appends two strings and returns the builder's text.
 */
public final /* synthetic */ class MotionController$$ExternalSyntheticOutline0 {

	public static /* synthetic */ String m(StringBuilder builder, String a, String b) {
		builder.append(a);
		builder.append(b);
		return builder.toString();
	}
}
