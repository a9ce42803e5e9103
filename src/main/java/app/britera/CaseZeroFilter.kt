/*
 * Returns true only for pie slices whose value equals 0.0f; ZERO_CHECK is one shared instance.
 */
package app.britera

import app.barchart.ui.PieChartData

class CaseZeroFilter : (PieChartData) -> Boolean {
    companion object {
        val ZERO_CHECK = CaseZeroFilter()
    }
    override fun invoke(channel: PieChartData): Boolean {
        return channel.value == 0.0f
    }
}
