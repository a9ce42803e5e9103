package app.customerfound

import androidx.compose.runtime.Composable

// Composable lambda singletons for the cancel dialog's icons.
val cancelIconContent: @Composable () -> Unit = { CancelIconContent() }

val closeIconContent: @Composable () -> Unit = { CloseButtonIconContent() }
