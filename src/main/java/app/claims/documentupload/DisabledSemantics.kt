/*
 * Semantics block that marks a node disabled for accessibility while the given flag is false and
 * adds nothing while it is true. The flag is read each time the block runs.
 */
package app.claims.documentupload

import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled

class DisabledSemantics(private val disabledState: MutableState<Boolean>) :
    (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(p1: SemanticsPropertyReceiver) {
        if (!disabledState.value) {
            p1.disabled()
        }
    }
}
