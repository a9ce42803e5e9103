/*
 * Draws the close icon for a cancel button, tinted with a theme colour and labelled "Cancel" for
 * accessibility services.
 */
package app.scan

import androidx.compose.runtime.Composable
import androidx.compose.material.Icon
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.quarebex.elbevex.R

@Composable
fun CancelButtonContent() {
    val image = painterResource(R.drawable.close)
    val contentDescription = "Cancel"
    val tint = colorResource(id = R.color.text_white_black)
    Icon(painter = image, contentDescription = contentDescription, tint = tint)
}
