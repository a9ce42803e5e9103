/*
 * Navigates to the create-tasks route with a client id and the name of the source screen, turning
 * nulls into empty values; for example ("7", null) gives Client_Id_Key=7&fromScreen= with nothing
 * after it.
 */
package app.claims.navigation

import androidx.navigation.NavController
import kotlin.jvm.functions.Function2

class ClientRouteLambda(
    private val navigator: NavController,
) : Function2<String?, String?, Unit> {

    override fun invoke(p1: String?, p2: String?) {
        navigator.navigate(
            "${ClaimCreateTasksDestination.ROUTE}?Client_Id_Key=${p1 ?: ""}&fromScreen=${p2 ?: ""}"
        )
    }
}
