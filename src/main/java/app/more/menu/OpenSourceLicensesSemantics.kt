/*
 * Semantics block that labels an element for accessibility services.
 */
package app.more.menu

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

object OpenSourceLicensesSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // A fixed English label that screen readers announce.
        semantics.contentDescription = "Open Source Licenses"
    }
}
