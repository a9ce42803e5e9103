/*
 * Implements the read-only Map members on top of MapBuilder: size, entries, keys and values cast
 * this to MapBuilder, so a subclass that is not one throws ClassCastException on first use, while
 * equality, hashing and printing are all derived from entries.
 */
package app.maps

import r2.EntrySet
import r2.KeySet
import r2.MapBuilder
import r2.ValuesCollection

abstract class AbstractReadOnlyMap<K, V> : Map<K, V> {
    final override val size: Int get() = (this as MapBuilder<K, V>).entryCount
    final override fun isEmpty(): Boolean = size == 0
    override fun containsValue(value: V): Boolean = entries.any { it.value == value }
    final override val entries: Set<Map.Entry<K, V>> get() = EntrySet(this as MapBuilder<K, V>)
    final override val keys: Set<K> get() = KeySet(this as MapBuilder<K, V>)
    final override val values: Collection<V> get() = ValuesCollection(this as MapBuilder<K, V>)

    final override fun equals(other: Any?): Boolean {
        return other === this || other is Map<*, *> &&
                this.size == other.size &&
                other.all { (k, v) ->
                    @Suppress("UNCHECKED_CAST")
                    val key = k as K
                    val ourValue = this[key]
                    // A null value matches only if the key is really present, so a map holding
                    // a=null differs from one lacking a.
                    v == ourValue && (ourValue != null || containsKey(key))
                }
    }

    final override fun hashCode(): Int = entries.hashCode()

    final override fun toString(): String = entries.joinToString(", ", "{", "}") {
        // Printing a self-reference as "(this Map)" stops toString from recursing forever.
        val k = if (it.key === this) "(this Map)" else it.key.toString()
        val v = if (it.value === this) "(this Map)" else it.value.toString()
        "$k=$v"
    }
}
