/*
 * Shows the task owner's name. A note asking the viewer to contact the owner for changes appears
 * below it only when the state marks the viewer as not the owner.
 */
package app.elbevex.comments

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.createtask.TaskViewModel.TaskDetailsUiState
import androidx.compose.foundation.layout.padding
import com.quarebex.elbevex.R

@Composable
fun OwnerContactNote(uiState: TaskDetailsUiState) {
    Column {
        Text(
            text = uiState.taskOwner,
            modifier = Modifier.padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 8.dp),
            color = colorResource(R.color.text),
            fontSize = 16.sp
        )
        // Only an explicit false shows the note. True, and null if the flag allows it, leave just
        // the owner name. The note's top padding of 0 dp keeps it tight under the name's 8 dp
        // bottom padding.
        if (uiState.isTaskOwner == false) {
            Text(
                text = "Contact task owner to make changes to this task.",
                modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 12.dp),
                color = colorResource(R.color.text),
                fontSize = 16.sp
            )
        }
    }
}
