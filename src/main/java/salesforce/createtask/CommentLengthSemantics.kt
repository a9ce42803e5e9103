/*
 * Builds the accessibility description for the comment field as characters used versus
 * commentLength, reading the current comment at each call; a null comment counts as zero.
 */
package salesforce.createtask

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.quarebex.elbevex.base.ComposeTaskInfo

class CommentLengthSemantics(
    private val taskInfo: ComposeTaskInfo,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription =
            "${taskInfo.comments.value?.length ?: 0} out of ${taskInfo.commentLength}"
    }
}
