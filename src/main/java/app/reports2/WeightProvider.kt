package app.reports2

/**
 * Supplies a fixed float value.
 */
internal class WeightProvider(
    private val squareFootValue: Float,
) {
    /**
     * Returns the constructor value unchanged on every call. Nothing recomputes it.
     */
    operator fun invoke(): Float = squareFootValue
}
