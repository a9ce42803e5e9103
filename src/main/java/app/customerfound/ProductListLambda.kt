/*
 * Wraps a GroupedOptionSections call with fixed arguments into a composable lambda, so it can be
 * passed as slot content.
 */
package app.customerfound

import androidx.compose.runtime.Composable
import com.quarebex.elbevex.network.amssalesforce.ProductTO

internal fun ProductListLambda(
    groupedProducts: Map<String, List<String>>,
    products: List<ProductTO>,
    onProductClick: (ProductTO) -> Unit
): @Composable () -> Unit = { GroupedOptionSections(groupedProducts, products, onProductClick) }
