/*
 * Resets the two quote-selection states, clearing auto and setting life to selected.
 */
package app.customerfound

import androidx.compose.runtime.MutableState

fun QuoteSelectionReset(
        autoQuoteSelected: MutableState<Boolean>,
        lifeQuoteSelected: MutableState<Boolean>,
    ) {
        autoQuoteSelected.value = false
        lifeQuoteSelected.value = true
    }
