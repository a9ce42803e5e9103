package app.maps

// Capacity for a hash map that holds expectedSize entries at a load factor of 0.75
internal fun mapCapacity(expectedSize: Int): Int {
    // Negative sizes are returned unchanged.
    if (expectedSize < 0) return expectedSize
    return when {
        expectedSize < 3 -> expectedSize + 1
        // For example, 12 gives 12 / 0.75 + 1 = 17.
        expectedSize < 1073741824 -> ((expectedSize / 0.75F) + 1.0F).toInt()
        else -> Int.MAX_VALUE
    }
}

@PublishedApi
internal fun <K, V> mapOfPair(pair: Pair<K, V>): Map<K, V> = java.util.Collections.singletonMap(pair.first, pair.second)

@PublishedApi
internal fun <K, V> Map<out K, V>.toSingletonMap(): Map<K, V> = with(entries.iterator().next()) {
    java.util.Collections.singletonMap(key, value)
}
