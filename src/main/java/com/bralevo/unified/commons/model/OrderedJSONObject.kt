/*
 * A string-keyed map with an optional order list. When the list is set, it decides which values
 * entries and orderedContent return and in what sequence. The putOrdered methods update both the
 * map and the list.
 */
package com.bralevo.unified.commons.model

import android.util.Log

open class OrderedJSONObject<T> : LinkedHashMap<String, T> {
    var order: MutableList<String>? = null

    constructor()

    /**
     * The order list is copied, so later changes to either object's order do not affect the other.
     */
    constructor(source: OrderedJSONObject<T>?) {
        putAll(LinkedHashMap(source))

        source!!.order?.let {
            order = ArrayList(it)
        }
    }

    /**
     * Indexes become string keys, so [a, b] is stored as "0" to a and "1" to b with order ["0",
     * "1"]. A null list leaves the map empty and order null.
     */
    constructor(list: List<T>?) {
        if (list != null) {
            val keys: MutableList<String> = ArrayList(list.size)
            for (i in list.indices) {
                val key = "" + i
                keys.add(key)
                put(key, list[i])
            }

            order = keys
        }
    }

    // The capacity hint is not passed on to the map.
    constructor(initialCapacity: Int)

    override val size: Int
        get() = super.size

    override fun containsKey(o: String): Boolean {
        return super.containsKey(o)
    }

    override fun get(o: String): T? {
        return super.get(o)
    }

    override fun getOrDefault(key: String, defaultValue: T): T {
        return super.getOrDefault(key, defaultValue)
    }

    override fun remove(o: String): T? = super.remove(o)


    override fun remove(key: String, value: T): Boolean = super.remove(key, value)

    override val keys: MutableSet<String>
        get() = super.keys
    override val values: MutableCollection<T>
        get() = super.values
    /**
     * With an order set, entries is rebuilt on each access from the ordered keys, and keys without
     * a value are left out. Calling setValue on these Node copies changes only the Node, not the
     * map.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<String, T>>
        get() = order?.let { (order as MutableList<String>)
            .mapNotNull {
                get(it)?.let { value -> Node(it, value) }
            }.toMutableSet()
        } ?: super.entries

    // All entries of the map, ignoring the order list
    val allEntries: MutableSet<MutableMap.MutableEntry<String, T>>
        get() = super.entries

    /**
     * Ordered keys with no value are logged and skipped. Without an order, the values come back in
     * insertion order.
     */
    val orderedContent: List<T>
        get() = order?.let {
            ArrayList<T>(size).apply {
                it.forEach { key ->
                    get(key)?.let { this.add(it) } ?: Log.e("StyleError", "no $key style for orderedContent")
                }
            }
        } ?: ArrayList<T>(values)

    /**
     * Needs order to be set first, and i must lie within 0..order.size. Putting a key that already
     * exists replaces its value and adds the key to order again.
     */
    fun putOrdered(key: String, o: T, i: Int) {
        put(key, o)
        order!!.add(i, key)
    }

    fun putOrdered(key: String, o: T) {
        put(key, o)
        order!!.add(key)
    }

    /**
     * A detached key and value pair that entries uses when an order is set.
     */
    inner class Node(override val key: String, override var value: T) : MutableMap.MutableEntry<String, T> {

        override fun setValue(newValue: T): T {
            val previous = this.value
            this.value = newValue
            return previous
        }
    }
}
