/*
 * Converts between sp and dp by piecewise-linear lookup in a table of paired sample points. Both
 * directions use the same interpolation and only swap which array is the input. Equality, hashing
 * and text form all use array contents, so two converters built from equal tables are equal.
 */
package fontscale

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray
) : ScaleConverter {

    init {
        // The arrays are parallel, so entry i of fromSpValues maps to entry i of toDpValues, and
        // the tables must not be empty.
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun convertSpToDp(sp: Float): Float =
        Interpolation.interpolate(sp, fromSpValues, toDpValues)

    override fun convertDpToSp(dp: Float): Float =
        Interpolation.interpolate(dp, toDpValues, fromSpValues)

    override fun equals(other: Any?): Boolean =
        this === other || (other is FontScaleConverter &&
                fromSpValues.contentEquals(other.fromSpValues) &&
                toDpValues.contentEquals(other.toDpValues))

    override fun hashCode(): Int =
        fromSpValues.contentHashCode() * 31 + toDpValues.contentHashCode()

    override fun toString(): String =
        "FontScaleConverter{fromSpValues=${fromSpValues.contentToString()}, toDpValues=${toDpValues.contentToString()}}"

    object Interpolation {
        // Piecewise linear lookup of |value| in x mapped onto y; past the last entry the last ratio is extrapolated.
        fun interpolate(value: Float, x: FloatArray, y: FloatArray): Float {
            val magnitude = abs(value)
            val sign = sign(value)
            // The search needs x in ascending order. A miss returns -(insertion point) - 1.
            val idx = x.binarySearch(magnitude)

            return sign * when {
                idx >= 0 -> y[idx]
                -(idx + 1) > x.size - 1 -> if (x.last() != 0f) y.last() / x.last() * magnitude else 0f
                else -> {
                    // Example with x=[1,2], y=[2,4] and value 1.5: idx=-2 and absIdx=1, so the
                    // segment is (1,2) to (2,4) and the result is 3. With value 3, idx=-3 points
                    // past the end, so the ratio 4/2 gives 6. With -1.5 the sign gives -3.
                    val absIdx = -(idx + 1)
                    // Below the first entry, the segment starts at the origin (0,0).
                    val startX = if (absIdx - 1 == -1) 0f else x[absIdx - 1]
                    val endX = x[absIdx]
                    val startY = if (absIdx - 1 == -1) 0f else y[absIdx - 1]
                    val endY = y[absIdx]
                    // Equal end points would divide by zero, so the fraction becomes 0. The
                    // fraction is clamped to [0,1].
                    val fraction = if (startX == endX) 0f else (magnitude - startX) / (endX - startX)
                    (endY - startY) * max(0f, min(1f, fraction)) + startY
                }
            }
        }
    }
}
