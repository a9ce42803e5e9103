/*
 * The result is recomputed on each invoke, so it follows the coordinates' current C() state rather
 * than their state at construction.
 */
package relocation

import app.transition.b0_2

import q4.k_2

/**
 * 给定矩形为空时，若坐标已挂载，则用坐标的尺寸从原点构造一个矩形；否则返回 null。
 */
class LocalRectLambda(
    private val rect: f3.d_2?,
    private val coordinates: w3.d1_2
) : () -> f3.d_2? {

    override fun invoke(): f3.d_2? {
        return rect ?: coordinates.takeIf { it.C() }?.let {
            b0_2.a(0L, k_2.q(it.b()))
        }
    }
}
