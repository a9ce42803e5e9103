package app.screens

import app.navigation.NavAnimations
import k1.o_2
import k1.s1_2

/**
 * Returns the slide-in transition from NavAnimations for the given scope.
 */
val CaseDetailsArgsMapper: (o_2) -> s1_2 = { scope ->
    NavAnimations.slideIn(scope)
}
