/*
 * Sets the Disabled semantics property, so accessibility services report the node as disabled.
 */
package app.attachment

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object SemanticsFlagSetter : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1[SemanticsProperties.Disabled] = Unit
    }
}
