/*
 * A semantics block that sets no properties, for places that require one.
 */
package app.reports2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

val EmptySemantics: SemanticsPropertyReceiver.() -> Unit = {}
