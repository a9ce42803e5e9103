/*
 * One PieChart slice: percent value, colour resource id, label and shown text.
 */
package app.barchart.ui

data class PieChartData(
    val value: Float,
    val color: Int,
    val label: String?,
    val percentString: String
)
