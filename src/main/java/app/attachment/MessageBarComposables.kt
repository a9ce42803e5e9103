/*
 * Provides composable icon lambdas for a message bar's actions: new message, close, archive, hide
 * and follow-up, plus an empty slot filler. Except for newMessageIcon, the icons take their tint
 * from MaterialTheme.colorScheme.onSurface, so they follow the enclosing theme at composition
 * time.
 */
package app.attachment

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quarebex.elbevex.R

internal object MessageBarComposables {
    /**
     * Always white, whatever the theme, unlike the other icons here.
     */
    val newMessageIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.red_pencil),
            contentDescription = "New Message",
            tint = Color.White,
        )
    }

    /**
     * Emits nothing, for a slot that requires some content but should show none.
     */
    val emptyContent: @Composable () -> Unit = {}

    val closeIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.close),
            "Cancel",
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }

    val archiveIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_archive),
            "Archive",
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }

    val hideIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.hide_button),
            "Hide",
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }

    /**
     * Arguments are positional: painter, description, a 20dp size modifier, then tint; the other
     * icons keep Icon's default size.
     */
    val followUpIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_star_unfilled),
            "Follow Up",
            Modifier.size(20.dp),
            MaterialTheme.colorScheme.onSurface,
        )
    }
}
