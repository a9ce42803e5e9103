/*
 * Pops up to and including the login entry while navigating, so Back skips login.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

object LoginNavBuilder : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo("login", PopUpToInclusiveAction)
    }

}
