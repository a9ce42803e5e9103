/*
 * Returns true only for pie slices whose value equals 0.0f; ZERO_CHECK is one shared instance.
 */
package app.britera

import app.barchart.ui.PieChartData

class TaskZeroFilter : (PieChartData) -> Boolean {
    companion object {
        val ZERO_CHECK = TaskZeroFilter()
    }
    override fun invoke(task: PieChartData): Boolean {
        return task.value == 0.0f
    }
}
