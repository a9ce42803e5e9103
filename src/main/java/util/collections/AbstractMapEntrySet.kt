/*
 * Entry-set view over an AssignRepairServiceJob map, where membership and removal go through the
 * map's key index and values array.
 */
package util.collections

internal abstract class AbstractMapEntrySet<E : Map.Entry<K, V>, K, V> :
    AbstractMutableSet<E>() {
    protected abstract val map: AssignRepairServiceJob<K, V>

    final override fun contains(element: E): Boolean {
        return map.containsEntry(element)
    }

    final override fun remove(element: E): Boolean {
        map.ensureMutable()
        val index = map.indexOfKey(element.key)
        // Removal needs the key present and its stored value equal; otherwise the map is left
        // unchanged and false is returned.
        if (index < 0 || map.valuesArray!![index] != element.value) {
            return false
        }
        map.removeAt(index)
        return true
    }
}
