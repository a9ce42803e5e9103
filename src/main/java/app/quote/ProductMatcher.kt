/*
 * Predicate that is true for any ProductTO whose product field equals that of the constructor's
 * ProductTO.
 */
package app.quote

import com.quarebex.elbevex.network.amssalesforce.ProductTO

class ProductMatcher(
    private val product: ProductTO
) :Function1<ProductTO, Boolean>
{
    override fun invoke(it: ProductTO): Boolean {
        return it.product == product.product
    }
}
