/*
 * Renders one full-width row that can be tapped, with an account name above an address, both read
 * from a TaskDetailsUiState.
 */
package app.elbevex.comments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.createtask.TaskViewModel.TaskDetailsUiState
import com.quarebex.elbevex.R

@Composable
fun CommentItem(comment: TaskDetailsUiState, onClick: () -> Unit) {
    // The whole column is clickable, so a tap anywhere across the row's width calls onClick, not
    // only a tap on the text.
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = { onClick() })) {
        Text(
            text = comment.nameOfAssociatedAccount,
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 8.dp),
            color = colorResource(id = R.color.text),
            fontSize = 16.sp
        )
        // The address uses the inactive-tab colour. It has a smaller end padding than the name
        // (6dp against 16dp) and 12dp of bottom padding to close the row.
        Text(
            text = comment.associatedAddress,
            modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 6.dp, bottom = 12.dp),
            color = colorResource(id = R.color.tabInactiveColor),
            fontSize = 16.sp
        )
    }
}
