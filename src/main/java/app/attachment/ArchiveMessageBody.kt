package app.attachment

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.quarebex.elbevex.R
import app.barchart.ui.AppComponents
import kotlin.jvm.internal.Lambda

class ArchiveMessageBody(
    val onBack: () -> Unit,
    val onSubmit: ((String, String) -> Unit)?,
    val subject: MutableState<String>,
    val body: MutableState<String>,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // Skip when the flags report no change and the composer allows skipping.
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val titlePrimaryColor = b4.b_2.a(R.color.elbeVexBackgroundWhite_Black, p1)

            val backgroundColor = g3.w_2(titlePrimaryColor)

            p1.startReplaceGroup(-108188060)
            // Only onBack is keyed; a new onBack rebuilds the wrapper, otherwise the remembered
            // one is reused.
            val invalid = p1.changed(onBack)
            var remOnBack = p1.rememberedValue()
            if (invalid || remOnBack == Composer.Empty) {
                remOnBack = ScreenViewTrackerOnBack(onBack)
                p1.updateRememberedValue(remOnBack)
            }
            @Suppress("UNCHECKED_CAST")
            val onTopBarButtonClick = remOnBack as () -> Unit
            p1.endReplaceGroup()

            AppComponents.CancelTopBar(
                "Archive Message",
                backgroundColor,
                onTopBarButtonClick,
                u2.b_2.c(-2049458357, CancelTopBarContent(onSubmit, subject, body), p1),
                p1,
                3078,
                0,
            )
        }
    }
}
