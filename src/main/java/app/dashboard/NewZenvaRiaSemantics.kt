/*
 * Sets the content description for NewZenvaRiaCard's headline row. Its text must match the visible
 * headline.
 */
package app.dashboard

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

object NewZenvaRiaSemantics {
    val instance: SemanticsPropertyReceiver.() -> Unit = {
        contentDescription = "0 New hot prospects"
    }
}
