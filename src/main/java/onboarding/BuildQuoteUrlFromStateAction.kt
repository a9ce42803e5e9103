/*
 * Turns a continue event into navigation. QuoteRoutes.CreateAccountRoute.createRoute combines
 * SelectProductsViewModel's productsLoaded, marketingLoaded and pendingPostalCode, read at call
 * time, with the given source (empty when null) and the product list.
 */
package onboarding

import androidx.navigation.NavController
import app.quote.SelectProductsViewModel

internal class BuildQuoteUrlFromStateAction(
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
