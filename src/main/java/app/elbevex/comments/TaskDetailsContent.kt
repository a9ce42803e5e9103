/*
 * Lists each title and subtitle pair from the task details, draws a divider, then shows an "Edit
 * Task Details" label. Only when the viewer owns the task does the label call onEdit. Both
 * branches render the same text with the same size, weight and padding, so the layout does not
 * shift between owners and others. Only the colour and the click handling differ.
 */
package app.elbevex.comments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.createtask.TaskViewModel.TaskDetailsUiState
import app.barchart.ui.AppComponents
import com.quarebex.elbevex.R

@Composable
fun TaskDetailsContent(comment: TaskDetailsUiState, onEdit: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Rows appear in list order. An empty list leaves only the divider and the label.
        comment.taskDetails.forEach { details ->
            AppComponents.DetailRow(details.title, details.subtitle)
        }
        Box(
            modifier = Modifier.height(1.dp).fillMaxWidth().background(colorResource(id = R.color.elbeVexBackgroundKhaki))
        )
        // Only the task owner may edit; others see a greyed-out label
        if (comment.isTaskOwner == true) {
            // The full-width column is the tap target, not just the centred text.
            Column(modifier = Modifier.fillMaxWidth().clickable(onClick = { onEdit() })) {
                Text(
                    text = "Edit Task Details",
                    modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 8.dp, bottom = 8.dp),
                    color = colorResource(id = R.color.colorPrimary),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        } else {
            // This copy has no clickable modifier, so taps on it do nothing and onEdit is never
            // called.
            Column(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = "Edit Task Details",
                    modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 8.dp, bottom = 8.dp),
                    color = colorResource(id = R.color.text_grey),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
