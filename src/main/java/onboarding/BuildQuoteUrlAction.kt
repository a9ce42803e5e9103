/*
 * Navigates to the create-account route, built from the view model's productsLoaded,
 * marketingLoaded and pendingPostalCode plus the chosen marketing source and product list. A null
 * source is passed as an empty string.
 */
package onboarding

import androidx.navigation.NavController
import app.quote.SelectProductsViewModel

internal class BuildQuoteUrlAction(
    private val navigator: NavController,
    private val productQuoteViewModel: SelectProductsViewModel,
) : (String?, String) -> Unit {
    override fun invoke(
        marketingSource: String?,
        productList: String,
    ) {
        val quoteUrl =
            QuoteRoutes.CreateAccountRoute.createRoute(
                productQuoteViewModel.productsLoaded,
                productQuoteViewModel.marketingLoaded,
                marketingSource ?: "",
                productList,
                productQuoteViewModel.pendingPostalCode,
            )

        navigator.navigate(quoteUrl)
    }
}
