/*
 * Holds shared Compose lambdas for the document upload screen. They include a snackbar host whose
 * snackbars use the light-red action colour, the fixed labels for row-scoped button slots and an
 * empty-description placeholder. Each is a top-level val, so a single instance is shared by every
 * caller.
 */
package app.claims.documentupload

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import com.quarebex.elbevex.R

// Singleton lambdas for Document Upload UI
val cardContentLambda: @Composable (SnackbarData) -> Unit =
    { itemContent -> Snackbar(itemContent, actionColor = colorResource(id = R.color.mmo_light_red)) }
/**
 * Passes cardContentLambda as the snackbar slot, so every snackbar shown through this host gets
 * the light-red action colour.
 */
val contentSlotLambda: @Composable (SnackbarHostState) -> Unit =
    { itemSlot ->
        SnackbarHost(
            itemSlot,
            snackbar = cardContentLambda
        )
    }
val cancelButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = "CANCEL", color = colorResource(id = R.color.mmo_red))
}
val emptyDescriptionLambda: @Composable () -> Unit = {
    Text("Enter a description")
}

/**
 * Same content as cancelButtonLambda but a separate value, so changing one does not change the
 * other.
 */
val cancelActionLambda: @Composable RowScope.() -> Unit = {
    Text(text = "CANCEL", color = colorResource(id = R.color.mmo_red))
}

/**
 * Bold, unlike the two CANCEL labels.
 */
val discardButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = "DISCARD", color = colorResource(id = R.color.mmo_red), fontWeight = FontWeight.Bold)
}
