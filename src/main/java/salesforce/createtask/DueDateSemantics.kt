/*
 * Accessibility description for the due-date column, which merges its children's semantics into
 * one node.
 */
package salesforce.createtask

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal val DueDateSemantics: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "Due, Button, Double Click to open Date Picker"
}
