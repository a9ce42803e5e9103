/*
 * Holds two shared composable lambdas that can be passed wherever a slot is expected. One is a
 * bold 16sp sans-serif button label read from a string resource, and the other is a title drawn in
 * the app's title style.
 */
package app.barchart.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.office.theme.AppColors
import app.office.theme.AppTypography
import androidx.compose.ui.res.stringResource
import com.quarebex.elbevex.R

object FeedbackComposables {
    /**
     * The colour is set both in the style and as a parameter, and the explicit parameter wins in
     * Material3 Text. Both hold the same value here.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.share_feedback_thanks_state_button_text),
            style = TextStyle(
                color = AppColors.text,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.SansSerif
            ), color = AppColors.text
        )
    }
    val titleContent: @Composable () -> Unit = {
        Text(
            "Add your feedback",
            style = AppTypography.titleStyle
        )
    }
}
