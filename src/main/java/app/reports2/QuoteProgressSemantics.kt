package app.reports2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Applies accessibility text of the form "N out of M".
 */
internal class QuoteProgressSemantics(
    private val quotesThisMonth: Int,
    private val total: Int,
) {
    /**
     * For 3 and 10 the text is "3 out of 10". The values are not checked or clamped.
     */
    operator fun invoke(props: SemanticsPropertyReceiver) {
        props.contentDescription = "$quotesThisMonth out of $total"
    }
}
