/*
 * Supplies one shared composable that draws the close drawable as an image labelled "Cancel".
 */
package app.customerfound

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.quarebex.elbevex.R

/** Cached lambda for the cancel icon content. */
object CancelIconHolder {
    /**
     * Built once when the object loads, so every read returns this same lambda instance.
     */
    val cancelIconLambda: @Composable () -> Unit = {
        Image(
            painterResource(R.drawable.close),
            contentDescription = "Cancel"
        )
    }
}
