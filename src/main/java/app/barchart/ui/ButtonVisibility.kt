package app.barchart.ui

/**
 * Whether a card shows its trailing button.
 */
enum class ButtonVisibility {
    VISIBLE,
    HIDDEN,
}
