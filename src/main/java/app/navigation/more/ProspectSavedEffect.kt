/*
 * Shows the prospect-saved snackbar when the entry's saved state has success set to true. The key
 * is removed first, so a later run stays silent.
 */
package app.navigation.more

import android.content.Context
import androidx.navigation.NavBackStackEntry
import com.quarebex.elbevex.R
import snackbar.SnackbarManager

suspend fun ProspectSavedEffect(backStack: NavBackStackEntry, context: Context) {
    if (backStack.savedStateHandle.get<Boolean>("success") == true) {
        backStack.savedStateHandle.remove<Boolean>("success")
        SnackbarManager.show(context.getString(R.string.new_prospect_saved_message), null)
    }
}
