package app.attachment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.colorResource
import com.quarebex.elbevex.R
import app.barchart.ui.AppComponents

/** The archive form's top bar: "Archive Message", cancel, and Done with the chosen line of business and intent. */
@Composable
fun ArchiveFormTopBar(
    onBack: (() -> Unit)?,
    onSubmit: ((String, String) -> Unit)?,
    subject: MutableState<String>,
    body: MutableState<String>,
) {
    AppComponents.CancelTopBar(
        "Archive Message",
        colorResource(R.color.elbeVexBackgroundWhite_Black),
        { onBack?.invoke() },
    ) {
        CancelTopBarContent(onSubmit, subject, body)
    }
}
