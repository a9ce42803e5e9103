/*
 * Semantics block that hides the due-date TextField from accessibility services, leaving the
 * column's merged description.
 */
package salesforce.createtask

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

@OptIn(ExperimentalComposeUiApi::class)
internal val HiddenSemantics: SemanticsPropertyReceiver.() -> Unit = {
    invisibleToUser()
}
