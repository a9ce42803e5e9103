/*
 * Holds a mutable title and an optional subtitle that defaults to null.
 */
package app.model

class TitledText(
    var title: String = "",
    var subtitle: String? = null
)
