/*
 * Looks up resources by name at runtime, inside the package that owns a reference resource id.
 * getResourceValueByName picks the resource type from the requested class and reads the value. On
 * any failure it logs and returns the caller's default.
 */
package com.zennetix.sportsdk.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import com.zennetix.sportsdk.R

/**
 * Returns 0 when no resource with that name and type exists in the package of reference. A null
 * type means the name itself must carry the type, as in "color/name".
 */
@SuppressLint("DiscouragedApi")
fun getResourceIdByName(context: Context, resourceString: String?, reference: Int, type: String?): Int {
    val res = context.resources
    return res.getIdentifier(
        resourceString, type, res.getResourcePackageName(
            reference)
    )
}
/**
 * This untyped variant delegates with type null, so resourceString needs an explicit type prefix.
 */
fun getResourceIdByName(context: Context, resourceString: String?, reference: Int): Int {
    val res = context.resources
    res.getIdentifier(
        resourceString, null, res.getResourcePackageName(
            R.string.commons_res_helper
        )
    )
    return getResourceIdByName(context, resourceString, reference, null)
}


/**
 * The class chooses what is read: String reads a string, Drawable a drawable, primitive int a
 * color, primitive float a dimension and primitive boolean a bool. Boxed classes such as
 * java.lang.Integer match none of these and yield defaultValue.
 */
@Suppress("UNCHECKED_CAST")
fun <T> getResourceValueByName(context: Context, name: String, clazz: Class<T>, defaultValue: T?): T? {
    return try {
        var value = defaultValue
        if (clazz == String::class.java) {
            value = context.resources.getString(
                getResourceIdByName(context, name, R.string.commons_res_helper, "string")
            ) as T
        }
        // Looked up with the resource type that matches the requested class.
        val resId = getResourceIdByName(
            context, name, R.string.commons_res_helper,
            when {
                clazz == Drawable::class.java -> "drawable"
                // Here Int means a color, not an integer resource.
                clazz == Int::class.javaPrimitiveType -> "color"
                clazz == Float::class.javaPrimitiveType -> "dimen"
                clazz == Boolean::class.javaPrimitiveType -> "bool"
                else -> null
            }
        )
        if (clazz == Drawable::class.java) {
            value = context.resources.getDrawable(resId) as? T
        }
        if (clazz == Int::class.javaPrimitiveType) {
            value = context.resources.getColor(resId) as? T
        }
        if (clazz == Float::class.javaPrimitiveType) {
            value = context.resources.getDimension(resId) as? T
        }
        if (clazz == Boolean::class.javaPrimitiveType) {
            value = context.resources.getBoolean(resId) as? T
        }
        value  // If no match has occurred, return the default value

    } catch (e: Exception) {
        // Any exception lands here and returns defaultValue, for example a zero id from an unknown
        // name passed to getColor, which throws NotFoundException.
        Log.e("getResourceValueByName","No resource found for name: $name. Using defaultValue instead: $defaultValue. May be the key is wrong")
        defaultValue
    }
}
