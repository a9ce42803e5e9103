package app.barchart.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A null condition counts as false, leaving the modifier unchanged.
 */
fun Modifier.applyIf(
    condition: Boolean?,
    modifier: (Modifier) -> Modifier
): Modifier {
    return if (condition == true) {
        // The lambda gets an empty Modifier and its result is appended after the existing chain.
        this.then(
            other = (modifier(Modifier))
        )
    } else this
}

/**
 * Composable because the false branch may read composition values.
 */
@Composable
fun Modifier.applyIfElse(
    condition: Boolean?,
    trueModifier: (Modifier) -> Modifier,
    falseModifier: (@Composable (Modifier) -> Modifier)
): Modifier {
    // Null, like false, takes the false branch.
    return if (condition == true) {
        this.then(
            other = (trueModifier(Modifier))
        )
    } else this.then(
        other = (falseModifier(Modifier))
    )
}

/**
 * Appends what [modifier] builds on an empty Modifier when [condition] holds; otherwise the chain
 * stays as it is.
 */
fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) then(Modifier.modifier()) else this

/**
 * Appends what [ifTrue] builds when [condition] holds, and what [ifFalse] builds otherwise.
 */
fun Modifier.exclusiveConditional(
    condition: Boolean,
    ifTrue: Modifier.() -> Modifier,
    ifFalse: Modifier.() -> Modifier,
): Modifier = if (condition) then(Modifier.ifTrue()) else then(Modifier.ifFalse())

/** The loading shimmer [shimmer] while loading goes on; once [isLoadingFinished], nothing. */
fun Modifier.shimmerLoadingAnimation(
    isLoadingFinished: Boolean,
    shimmer: Modifier.() -> Modifier,
): Modifier = if (isLoadingFinished) this else then(Modifier.shimmer())
