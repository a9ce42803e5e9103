package app.barchart.ui

/**
 * How an expandable section lays out its items: each key as a header over its entries.
 */
enum class BarchartLayoutStyle {
    HEADER_WITH_SUB,
}
