package app.jalvaza

import androidx.lifecycle.i_2
import h7.h_2
import h7.k_2
import h7.o0_2
import k1.m_2
import m2.j
import m2.q0_2
import app.createtask.CreateTaskViewModel
import salesforce.createtask.CreateTaskComposableKt

/**
 * Screen content for the create-task route. The view model is resolved from the current store
 * owner. Then the back-stack entry is handed to OppIdArgsLoader before the task UI is drawn.
 */
class CreateTaskScreen(navController: o0_2) : (m_2, h_2, j, Int) -> Unit {
    val nav: k_2 = navController

    override fun invoke(animatedScope: m_2, backStack: h_2, composer: j, changed: Int) {
        composer.f(1890788296)
        val owner = z6.a_2.a(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = u6.a_2.a(owner, composer)
        composer.f(1729797275)
        // Owners of type i_2 supply their own default creation extras. Any other owner falls back
        // to y6.a_2.a_3.b.
        val extras = if (owner is i_2) owner.getDefaultViewModelCreationExtras() else y6.a_2.a_3.b
        val viewModel = com.microsoft.identity.common.java.cache.a_2.b(
            CreateTaskViewModel::class.java,
            owner,
            factory,
            extras,
            composer,
        ) as CreateTaskViewModel
        q0_2.f(true, OppIdArgsLoader(backStack, viewModel, null), composer)
        CreateTaskComposableKt.CreateTaskScreen(viewModel, ReloadOnErrorAction(nav), composer, 8, 0)
    }
}
