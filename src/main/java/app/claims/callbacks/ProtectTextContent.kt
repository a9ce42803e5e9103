package app.claims.callbacks

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.quarebex.elbevex.R

/**
 * Holds no state, so each call renders the same string and colour. ProtectTextHolder hands this
 * single content on.
 */
object ProtectTextContent {
    @Composable
    operator fun invoke() {
        // Only the text and the color are passed.
        Text(stringResource(R.string.protect_text), color = colorResource(R.color.accessibility_color_grey))
    }
}
