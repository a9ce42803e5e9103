/*
 * Draws the close drawable with the accessibility description Cancel, giving the same output as
 * CancelIconContent.
 */
package app.customerfound

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

object CloseButtonIconContent {
    @Composable
    operator fun invoke() {
        Image(painterResource(com.quarebex.elbevex.R.drawable.close), "Cancel")
    }
}
