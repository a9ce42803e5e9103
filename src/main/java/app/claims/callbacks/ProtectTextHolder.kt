/*
 * Exposes ProtectTextContent as a composable lambda value.
 */
package app.claims.callbacks

import androidx.compose.runtime.Composable

object ProtectTextHolder {
    val protectTextContent: @Composable () -> Unit = { ProtectTextContent() }
}
