/*
 * Draws the top-bar upload action as bold clickable text whose colour, label and accessibility
 * state all follow the shared uploading flag. The label shows only while uploading is set and the
 * documents list is null or non-empty. Clicks go to DemoModeCheckHandler, which receives `pending`
 * as its confirmation flag and `uploading` as the flag it checks and clears.
 */
package app.claims.documentupload

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import app.claims.viewmodel.DocumentUploadViewModel
import com.quarebex.elbevex.R

class CancelTopBarContent(
    private val uploading: MutableState<Boolean>,
    private val viewModel: DocumentUploadViewModel,
    private val pending: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(p1: RowScope) {
        val docs = viewModel.documents.value
        val uploadTextColor =
            colorResource(id = if (uploading.value) R.color.mmo_red else R.color.uploading_color)
        // With uploading true and an empty list, the label is the empty string, so nothing visible
        // can be tapped even though a colour is still picked.
        val showUpload = uploading.value && (docs == null || docs.isNotEmpty())
        val uploadText = if (showUpload) "UPLOAD" else ""
        val annotatedUploadText = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = uploadTextColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(uploadText)
            }
        }

        // remember keeps one DisabledSemantics across recompositions, and it reads uploading each
        // time semantics run, so the node is reported disabled whenever uploading is false. The
        // handler ignores the character offset that ClickableText passes to it.
        ClickableText(
            text = annotatedUploadText,
            modifier = Modifier.semantics(properties = remember { DisabledSemantics(uploading) }),
            onClick = DemoModeCheckHandler(pending, viewModel, uploading)
        )
    }
}
