/*
 * Tests whether a value equals the held product using ==, so a null candidate always gives false.
 */
package app.product.filter

import com.quarebex.elbevex.network.amssalesforce.ProductTO

class ProductMatcher(private val product: ProductTO) : (Any?) -> Boolean {
    override fun invoke(productTO: Any?): Boolean = (productTO == product)
}
