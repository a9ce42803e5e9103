/*
 * A modifier transformer that appends a background to whatever modifier chain it is given.
 */
package app.ui.dates

import androidx.compose.foundation.background
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

// Draws the state's current color as a rectangular background
internal class ConditionalModifier(private val valueState : State<Color>) : (Modifier) -> Modifier {
    /**
     * The color is read from the state on every call, so a later state change applies to the next
     * invocation.
     */
    override operator fun invoke(modifier : Modifier) = modifier.background(
        color = valueState.value,
        shape = RectangleShape
    )
}
