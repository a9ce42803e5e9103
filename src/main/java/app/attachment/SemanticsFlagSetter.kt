package app.attachment

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object SemanticsFlagSetter : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        // Assigning Unit only marks the key as present; it carries no value.
        p1[d4.v_2.i_3] = Unit
    }
}
