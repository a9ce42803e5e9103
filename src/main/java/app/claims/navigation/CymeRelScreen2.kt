package app.claims.navigation

import app.claims.documentupload.ClaimDocumentsScreen
import app.claims.viewmodel.DocumentUploadViewModel
import h7.h_2
import h7.o0_2
import k1.m_2
import m2.j

class CymeRelScreen2(
    private val navigator: o0_2
) : (m_2, h_2, j, Number) -> Unit {
    override
    operator fun invoke(scope: m_2, backStackEntry: h_2, composer: j, unused: Number) {
        // Resolves the screen's view model from the current store owner.
        composer.f(1890788296)
        // Throws when no store owner is provided, so the screen never renders without a view
        // model.
        val owner = z6.a_2.a(composer)
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = u6.a_2.a(owner, composer)
        composer.f(1729797275)
        // Owners of any other type use the fallback extras object.
        val extras = when (owner) {
            is androidx.lifecycle.i_2 -> owner.defaultViewModelCreationExtras
            else -> y6.a_2.a_3.b
        }
        val viewModel = com.microsoft.identity.common.java.cache.a_2.b(
            DocumentUploadViewModel::class.java,
            owner,
            factory,
            extras,
            composer
        ) as DocumentUploadViewModel

        // Starts document initialization for this back stack entry before the screen content is
        // emitted.
        m2.q0_2.f(
            backStackEntry,
            ClaimDocumentsInitCoroutine(viewModel, backStackEntry),
            composer
        )

        // Navigating up from the documents screen calls q on this navigator.
        ClaimDocumentsScreen(viewModel, NavigateUpAction(navigator), composer, 8)
    }
}
