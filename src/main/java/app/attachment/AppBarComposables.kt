/*
 * Holds composable slot lambdas for an app bar: two back icons tinted with mmo_red, two close
 * icons, and a "View Attachment" label whose colour follows the session. Each member is a stored
 * lambda value rather than a function, so callers can pass it straight into a composable slot
 * parameter without wrapping it.
 */
package app.attachment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.SessionManager

internal object AppBarComposables {
    val backArrowIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_baseline_arrow_back_24),
            contentDescription = "Back",
            tint = colorResource(R.color.mmo_red),
        )
    }

    /**
     * The RowScope receiver means this label can only be invoked inside a Row-scoped slot; only
     * the text colour changes with the session, and the text and size stay the same.
     */
    val viewAttachmentButton: @Composable RowScope.() -> Unit = {
        val color = if (SessionManager.mIndexTO?.isSupportUser == true) {
            // Chosen only when mIndexTO is non-null and isSupportUser is true; a null mIndexTO or
            // a null flag both fall through to action_color.
            R.color.button_text_disabled
        } else {
            R.color.action_color
        }

        Text(
            text = "View Attachment",
            style = TextStyle(
                color = colorResource(color),
                fontSize = 14.sp,
            ),
        )
    }

    /**
     * Draws through Image instead of Icon, so ColorFilter.tint recolours the drawable to mmo_red
     * and ContentScale.Fit keeps its aspect ratio inside whatever size the slot gives.
     */
    val backButtonIcon: @Composable () -> Unit = {
        val painter = painterResource(R.drawable.ic_toolbar_back_button_black)
        val contentDescription = "Back"
        val blackBackFilterColor = colorResource(R.color.mmo_red)

        Image(
            painter = painter,
            contentDescription = contentDescription,
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(blackBackFilterColor),
        )
    }

    /**
     * Tinted with text_white_black, a colour resource, so the colour comes from resources rather
     * than from the Material theme.
     */
    val cancelIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.close),
            "Cancel",
            tint = colorResource(R.color.text_white_black),
        )
    }

    /**
     * Draws exactly what cancelIcon draws, with the same drawable, description and tint.
     */
    val dismissIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.close),
            "Cancel",
            tint = colorResource(R.color.text_white_black),
        )
    }
}
