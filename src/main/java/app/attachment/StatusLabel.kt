package app.attachment

import com.quarebex.elbevex.network.amssfconnect.interaction.RetrieveInteractionProvider.Companion.STATUS
import com.quarebex.elbevex.utils.StringUtils
import j2.jc_2

/**
 * Text label for one status value. The text is recomputed from status on every call.
 */
class StatusLabel(
    private val status: STATUS,
) : Function2<m2.j, Int, Unit> {
    override fun invoke(composer: m2.j, changed: Int) {
        if ((changed and 0xB) == 2 && composer.u()) {
            composer.y()
        } else {
            // FOLLOWUP gets the hyphenated form. Every other name has each underscore replaced by
            // a space before StringUtils.capitalizeWords runs.
            val statusText = when (status) {
                STATUS.FOLLOWUP -> "Follow-up"
                else -> StringUtils.capitalizeWords(status.name.replace("_", " ", false))
            }
            val textSize = com.google.gson.internal.e_2.i(14)
            jc_2.b(
                statusText,
                androidx.compose.foundation.layout.g_2.b(androidx.compose.ui.d_2.a_2.b, 60f, 0.0f, 2),
                0L,
                textSize,
                null,
                null,
                null,
                0L,
                null,
                q4.h_2(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0xC30,
                0,
                130548,
            )
        }
    }
}
