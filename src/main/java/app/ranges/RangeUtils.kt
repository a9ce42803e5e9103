package app.ranges

/**
 * Returns a range from this value up to but excluding the specified [to] value.
 *
 * The difference between `i..to` `and i until to` is that the former includes `to`,
 * while the latter does not.
 */
public infix fun Int.until(to: Int): IntRange {
    // to - 1 would wrap from Int.MIN_VALUE to Int.MAX_VALUE, so that case returns an empty range.
    // For example, 2 until 5 is 2..4.
    return if (to <= Int.MIN_VALUE) IntRange.EMPTY else this .. (to - 1).toInt()
}

/**
 * NaN fails the comparison, so a NaN receiver is returned unchanged.
 */
public fun Float.coerceAtLeast(minimumValue: Float): Float {
    return if (this < minimumValue) minimumValue else this
}

/**
 * Ensures that this value is not greater than the specified maximum [maximumValue].
 *
 * @return this value if it's less than the [maximumValue] or the [maximumValue] otherwise.
 */
public fun Float.coerceAtMost(maximumValue: Float): Float {
    return if (this > maximumValue) maximumValue else this
}
public fun Double.coerceIn(minimumValue: Double, maximumValue: Double): Double {
    // Equal bounds are allowed. For example, 5.0.coerceIn(0.0, 3.0) is 3.0.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

public fun Float.coerceIn(minimumValue: Float, maximumValue: Float): Float {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}
/**
 * For example, 7.coerceIn(0, 5) is 5 and -1.coerceIn(0, 5) is 0.
 */
public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

public fun Long.coerceIn(minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

public fun Float.coerceIn(range: ClosedFloatingPointRange<Float>) : Float {
    if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    return when {
        // Uses the range's own ordering instead of <. A value is clamped only when strictly below
        // start or above endInclusive, so unordered values such as NaN come back as this.
        range.lessThanOrEquals(this, range.start) && !range.lessThanOrEquals(range.start, this) -> range.start
        range.lessThanOrEquals(range.endInclusive, this) && !range.lessThanOrEquals(this, range.endInclusive) -> range.endInclusive
        else -> this
    }
}

/**
 * Returns a progression that goes over the same range in the opposite direction with the same step.
 */
public fun IntProgression.reversed(): IntProgression = IntProgression.fromClosedRange(last, first, -step)

public infix fun IntProgression.step(step: Int): IntProgression {
    // The step must be positive. The direction comes from the receiver, so (10 downTo 1) step 3
    // keeps step -3 and yields 10, 7, 4, 1.
    if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.")
    // fromClosedRange recomputes the last element for the new step. For example, 1..10 step 4 ends
    // at 9.
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}
