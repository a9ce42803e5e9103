/*
 * Keeps the outcome field's small-print placeholder text as one lambda created once in an object
 * and shared by every composition that uses it.
 */
package vg

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * Singleton placeholder for the comments OutlinedTextField.
 */
object EditTaskComposableSingletons {
    val textFieldLambda: @Composable () -> Unit = {
        Text(
        text = "Add any necessary comments about the task."
        , fontSize= 12.sp
    )
    }
}
