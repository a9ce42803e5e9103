/*
 * Semantics block that hides the small due-date button from accessibility services, so the
 * column's description speaks alone.
 */
package salesforce.createtask

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

@OptIn(ExperimentalComposeUiApi::class)
internal val IconSemantics: SemanticsPropertyReceiver.() -> Unit = {
    invisibleToUser()
}
