/*
 * Draws the create-task top bar's bold "Done" action. Its colour depends on whether the form is
 * valid, and it is marked disabled for accessibility when the form is invalid. A click turns on
 * error display and submits the task only if it is valid.
 */
package salesforce.createtask

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import com.quarebex.elbevex.R
import app.createtask.CreateTaskViewModel

class TaskTopBarContent(
    private val formViewModel: CreateTaskViewModel,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(
        rowScope: RowScope,
    ) {
        val text = buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = colorResource(
                        if (formViewModel.composeTaskInfo.isTaskValid()) {
                            R.color.mmo_red
                        } else R.color.uploading_color
                    ),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            ) {
                append("Done")
            }
        }
        // The text stays clickable when the form is invalid; a click then only shows the errors.
        // The disabled flag from TaskValiditySemantics affects accessibility only.
        ClickableText(
            text = text,
            modifier = Modifier.semantics(properties = TaskValiditySemantics(formViewModel)),
            onClick = SaveIfValidAction(formViewModel),
        )
    }
}
