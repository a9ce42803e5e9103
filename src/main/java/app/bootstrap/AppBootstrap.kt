package app.bootstrap

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import app.theme.ThemeColors

object AppBootstrap {
    /**
     * The snackbar shown for each message of the snackbar host, with the app's action colour.
     */
    @JvmField
    val contentLambda: @Composable (SnackbarData) -> Unit = { data ->
        Snackbar(data, actionColor = ThemeColors.actionColor)
    }
}
