/*
 * Draws the close drawable as an Image that accessibility services announce as Cancel.
 */
package app.customerfound

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

object CancelIconContent {
    @Composable
    operator fun invoke() {
        Image(painterResource(com.quarebex.elbevex.R.drawable.close), "Cancel")
    }
}
