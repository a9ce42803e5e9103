/*
 * Semantics block that does nothing, so no semantics properties are added.
 */
package app.attachment

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object EmptySemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) { }
}
