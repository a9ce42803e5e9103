/*
 * Shows a status as centered 14sp text.
 */
package app.attachment

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.network.amssfconnect.interaction.RetrieveInteractionProvider.Companion.STATUS
import com.quarebex.elbevex.utils.StringUtils

@Composable
fun StatusLabel(status: STATUS) {
    // Names other than FOLLOWUP have underscores turned into spaces before
    // StringUtils.capitalizeWords runs.
    val statusText = when (status) {
        // FOLLOWUP gets a fixed hyphenated label instead.
        STATUS.FOLLOWUP -> "Follow-up"
        else -> StringUtils.capitalizeWords(status.name.replace("_", " ", false))
    }
    // The minimum width keeps short labels at least 60dp wide.
    Text(statusText, Modifier.defaultMinSize(minWidth = 60.dp), fontSize = 14.sp, textAlign = TextAlign.Center)
}
