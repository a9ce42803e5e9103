/*
 * Holds one row of customer product data, pairing a display date string with a Long sortDate.
 */
package app.viewmodel

data class ProdManagerItem(
    val customerName: String,
    val createdByInternet: String?,
    val createdByName: String?,
    val createdByAlias: String,
    val productName: String,
    val status: String,
    val date: String,
    val sortDate: Long,
    val key: Int,
)
