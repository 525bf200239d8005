/*
 * Moves typed values into and out of a Bundle. getParcelableSimple uses the class-checked getter
 * on API 33 and later and the deprecated untyped one before that. Bundle.put dispatches on the
 * runtime type to the matching putter.
 */
package com.bralevo.unified.commons.ext

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

inline fun <reified T : Any> getParcelableSimple(bundle: Bundle?, key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        bundle?.getParcelable(key, T::class.java)
    } else {
        // T is reified, so a stored value of another type makes this cast throw
        // ClassCastException. A missing key or a null bundle gives null.
        @Suppress("DEPRECATION") (bundle?.getParcelable<Parcelable>(key) as T?)
    }
}

fun <T> Bundle.put(key: String, o: T) {
    // Order matters here. String is matched before CharSequence, and Bundle before Parcelable, so
    // a Bundle goes through putBundle. A value that is both Parcelable and Serializable goes
    // through putParcelable. A null o or any unlisted type, such as Double or Int arrays, throws
    // IllegalStateException.
    when (o) {
        is Boolean    -> putBoolean(key, o)
        is String     -> putString(key, o)
        is Int        -> putInt(key, o)
        is Short      -> putShort(key, o)
        is Long       -> putLong(key, o)
        is Byte       -> putByte(key, o)
        is ByteArray  -> putByteArray(key, o)
        is Char       -> putChar(key, o)
        is CharArray  -> putCharArray(key, o)
        is CharSequence -> putCharSequence(key, o)
        is Float      -> putFloat(key, o)
        is Bundle     -> putBundle(key, o)
        is Parcelable -> putParcelable(key, o)
        is Serializable -> putSerializable(key, o)
        else -> throw IllegalStateException("Type of property $key is not supported")
    }
}
