/*
 * Presents a style as a read-only Map whose queries all go to the mutable keyValueMap. It resolves
 * typed properties by key or property name through getConfigValue, which falls back to the map
 * from getParentStyle. setValue writes or removes entries under the property name.
 */
package com.bralevo.middle.model.config.lobby.style

import kotlin.reflect.KProperty

abstract class StyleMap : Map<String, Any?> {
    companion object {
        const val INT_QUALIFIED_NAME = "kotlin.Int"
        const val BOOLEAN_QUALIFIED_NAME = "kotlin.Boolean"
    }

    var keyValueMap: MutableMap<String, Any?> = hashMapOf()

    override fun containsKey(key: String) = keyValueMap.containsKey(key)

    override val entries: Set<Map.Entry<String, Any?>>
        get() = keyValueMap.entries

    override fun containsValue(value: Any?) = keyValueMap.containsValue(value)

    override operator fun get(key: String): Any? = keyValueMap[key]

    override fun isEmpty() = keyValueMap.isEmpty()

    override val keys: Set<String>
        get() = keyValueMap.keys
    override val size: Int
        get() = keyValueMap.size

    override val values: Collection<Any?>
        get() = keyValueMap.values

    // Own value first, then the given default, then the parent's value, then a type default; the result is cached.
    inline fun <reified T : Any> getConfigValue(defaultValue: T?, key: String): T? {
        // A key that is present with a null value, or with a value of another type, returns null
        // here and skips the fallbacks.
        return if (keyValueMap.containsKey(key))
            keyValueMap[key] as? T
        else {
            if (defaultValue != null)
                return defaultValue

            // Only the parent's own map is read, one level up, and the parent's own fallbacks are
            // not run.
            val parentValue = getParentStyle()?.keyValueMap?.get(key)

            if (parentValue != null) {
                keyValueMap[key] = parentValue
                // With a reified T, a parent value of another type throws here instead of giving
                // null.
                return parentValue as T
            }

            val typeDefault = when (T::class) {
                Int::class -> 0
                Boolean::class -> false
                else -> null
            } as T?
            keyValueMap[key] = typeDefault
            typeDefault
        }

    }

    /**
     * Same lookup keyed by prop.name; a given default is returned but never stored.
     */
    inline fun <reified T : Any> getConfigValue(
        defaultValue: T?,
        prop: KProperty<Any?>
    ): T? {
        val key = prop.name
        return if (keyValueMap.containsKey(key))
            keyValueMap[key] as? T
        else {
            if (defaultValue != null)
                return defaultValue

            val parentValue = getParentStyle()?.keyValueMap?.get(key)

            if (parentValue != null) {
                keyValueMap[key] = parentValue
                return parentValue as T
            }

            val typeDefault = when (T::class) {
                Int::class -> 0
                Boolean::class -> false
                else -> null
            } as T?
            keyValueMap[key] = typeDefault
            typeDefault
        }
    }

    /**
     * Null removes the key, so the next read runs the fallbacks again.
     */
    fun <T> setValue(value: T?, prop: KProperty<Any?>) {
        if (value != null)
            keyValueMap[prop.name] = value
        else keyValueMap.remove(prop.name)
    }

    abstract fun getParentStyle(): StyleMap?

}
