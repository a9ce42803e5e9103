/*
 * Builds the archive form's bold "Done" label and makes it clickable. Its colour, its modifier and
 * whether a click submits all depend on the session's support-user flag. The click goes to
 * SupportUserSubmitLambda, which reads subject and body only when clicked, so the latest typed
 * text is what gets submitted.
 */
package app.attachment

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.SessionManager
import app.barchart.ui.exclusiveConditional

/** The archive form's "Done": red for agents, greyed and marked disabled for support users. */
@Suppress("DEPRECATION")
@Composable
fun CancelTopBarContent(
    onSubmit: ((String, String) -> Unit)?,
    subject: MutableState<String>,
    body: MutableState<String>,
) {
    // Only an explicit false picks red; a null session object or flag falls to the other colour.
    val color =
        if (SessionManager.mIndexTO?.isSupportUser == false) R.color.mmo_red else R.color.uploading_color
    val label = buildAnnotatedString {
        withStyle(SpanStyle(color = colorResource(color), fontSize = 14.sp, fontWeight = FontWeight.Bold)) {
            append("Done")
        }
    }
    // This needs an explicit true, so with no session the label is grey yet gets the empty
    // modifier.
    val isSupportUser = SessionManager.mIndexTO?.isSupportUser == true
    val modifier = Modifier.exclusiveConditional(
        isSupportUser,
        ConditionalModifierLambda.instance,
        EmptyModifierLambda.instance,
    )
    // Rebuild the click handler when any captured value changes.
    val onClick = remember(onSubmit, subject, body) { SupportUserSubmitLambda(onSubmit, subject, body) }
    ClickableText(label, modifier, onClick = onClick)
}
