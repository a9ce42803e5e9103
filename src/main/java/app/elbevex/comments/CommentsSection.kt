/*
 * Shows the comments text of a TaskDetailsUiState in one of three forms, chosen by its length.
 * Over 80 characters, it is cut short and followed by a link. Up to 80 characters, it is shown
 * whole. When empty, a placeholder is shown instead. The link's click handler is a ShowSheetAction
 * built from the caller's expanded MutableState, so the state that decides what the link opens
 * belongs to the caller.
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.createtask.TaskViewModel.TaskDetailsUiState
import com.quarebex.elbevex.R

@Composable
fun CommentsSection(comment: TaskDetailsUiState, expanded: MutableState<Boolean>) {
    Column(modifier = Modifier) {
        comment.comments.let {
            when {
                // A comment of 81 or more characters lands here. For example, a 120-character
                // comment shows its first 80 characters plus "...", which is 83 characters in all.
                it.isNotEmpty() && it.length > 80 -> {
                    // Long comments are cut to 80 characters and link to the full text
                    Text(
                        text = it.substring(0, 80) + "...",
                        modifier = Modifier.padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 8.dp),
                        color = colorResource(id = R.color.text),
                        fontSize = 16.sp
                    )
                    // A 1dp full-width khaki line separates the shortened text from the link below
                    // it.
                    Box(
                        modifier = Modifier.height(1.dp).fillMaxWidth().background(colorResource(id = R.color.elbeVexBackgroundKhaki))
                    )
                    // The remember call has no keys, so the same ShowSheetAction is kept across
                    // recompositions. If a different expanded object is passed in later, it would
                    // not replace the one captured first.
                    Column(
                        modifier = Modifier.fillMaxWidth().clickable(
                            onClick = remember { ShowSheetAction(expanded) }
                        )
                    ) {
                        Text(
                            text = "View all comment details",
                            modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 8.dp, bottom = 8.dp),
                            color = colorResource(id = R.color.colorPrimary),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
                // A comment of exactly 80 characters still lands here, shown in full with no link.
                it.isNotEmpty() && it.length <= 80 -> {
                    Text(
                        text = it,
                        modifier = Modifier.padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 8.dp),
                        color = colorResource(id = R.color.text),
                        fontSize = 16.sp
                    )
                }
                else -> {
                    // Only an empty comments string reaches this branch, because the two cases
                    // above cover every non-empty length.
                    Text(
                        text = "No comments available",
                        modifier = Modifier.padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 8.dp),
                        color = colorResource(id = R.color.text),
                        fontSize = 16.sp
                    )
                }
            }
        }
    }
}
