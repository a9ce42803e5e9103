package app.salesforce.ui

import com.quarebex.elbevex.R

/**
 * The state of one step of a status progress bar: its icon, and the colour of the connector that
 * leads to it. Steps up to the current one are reached (green); the ones after it are not (grey).
 */
enum class ListUtils(val icon: Int, val colorRes: Int) {
    COMPLETED(R.drawable.ic_dynamic_status_circle_complete, R.color.mmo_green),
    IN_PROGRESS(R.drawable.ic_dynamic_status_circle_incomplete, R.color.mmo_green),
    NOT_STARTED(R.drawable.ic_dynamic_status_circle_incomplete, R.color.text_grey_1),
}
