/*
 * Builds a CreationFactory for a composable from the owner's default factory and the hosting
 * activity. The activity is found by unwrapping the current context. The function returns null
 * when the owner has no default factory.
 */
package viewmodel

import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import factory.CreationFactory

@Composable
inline fun createHiltViewModelFactory(viewModelStoreOwner: ViewModelStoreOwner): CreationFactory? {
    if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        var context = LocalContext.current
        val delegateFactory = viewModelStoreOwner.defaultViewModelProviderFactory
        // Unwrap the context until the hosting activity is found.
        while (context is ContextWrapper) {
            if (context is ComponentActivity) {
                // The first ComponentActivity found along the chain of wrappers is used.
                return CreationFactory.create(context, delegateFactory)
            }
            // Each step moves one wrapper inward.
            context = context.baseContext
        }
        // This is reached when a non-wrapper context appears before any activity.
        throw IllegalStateException("Expected an activity context for creating a HiltViewModelFactory but instead found: $context")
    }

    return null
}
