/*
 * Exposes the scan screen's slot content as top-level lambdas. The two card slots are nullable
 * lambdas with a ColumnScope receiver.
 */
package app.scan

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope

val cancelButton = @Composable { CancelButtonContent() }

val havingTroubleCard: @Composable (ColumnScope.() -> Unit)? = { HavingTroubleCardContent() }

val enterDetailsCard: @Composable (ColumnScope.() -> Unit)? = { EnterDetailsCardContent() }
