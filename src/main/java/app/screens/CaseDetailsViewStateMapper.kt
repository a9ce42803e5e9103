package app.screens

import app.navigation.NavAnimations
import k1.o_2
import k1.q1_2

/**
 * Returns the slide-out transition from NavAnimations for the given scope.
 */
val CaseDetailsViewStateMapper: (o_2) -> q1_2 = { scope ->
    NavAnimations.slideOut(scope)
}
