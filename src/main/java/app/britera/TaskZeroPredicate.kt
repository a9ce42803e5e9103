/*
 * Wraps a function over PieChartData as a Java Predicate, with each test call passed to it.
 */
package app.britera

import app.barchart.ui.PieChartData
import java.util.function.Predicate

class TaskZeroPredicate(private val function: (PieChartData) -> Boolean) : Predicate<PieChartData> {
    override fun test(o: PieChartData): Boolean = function(o)
}
