/*
 * Draws the same close drawable as the cancel icons, but accessibility services announce it as
 * Close.
 */
package app.customerfound

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.quarebex.elbevex.R

object CloseIconContent {
    @Composable
    operator fun invoke() {
        Image(painterResource(R.drawable.close), "Close")
    }
}
