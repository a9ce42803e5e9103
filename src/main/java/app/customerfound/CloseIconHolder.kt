/*
 * Supplies one shared composable that draws the close drawable as a tinted icon labelled "Cancel",
 * reusing one lambda instance.
 */
package app.customerfound

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.quarebex.elbevex.R

/** Cached lambda for the close icon content. */
object CloseIconHolder {
    /**
     * The tint is read from the text_white_black color resource each time the icon composes.
     */
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.close),
            contentDescription = "Cancel",
            tint = colorResource(R.color.text_white_black)
        )
    }
}
