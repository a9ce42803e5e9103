package app.barchart.ui

/**
 * Whether an expandable section shows its content.
 */
enum class PolicyVisibility(val isVisible: Boolean) {
    VISIBLE(true),
    HIDDEN(false),
}
