/*
 * Holds one product's aggregated sales row as read by a Room query, with profit and per-unit
 * figures computed on each read.
 */
package xyz.fenrelia.professionalpos.database

import androidx.room.ColumnInfo

data class ProductReport(
    @ColumnInfo(name = "product_code") val code: String,
    @ColumnInfo(name = "productName") val name: String,
    val qty: Float,
    val stockQty: Float,
    val unit: String,
    @ColumnInfo(name = "subtotalPrice") val subTotalPrice: Float,
    @ColumnInfo(name = "subtotalValue") val subTotalValue: Float,
    val uncountable: Boolean
) {
    val profit get() = subTotalPrice - subTotalValue
    /**
     * Average selling price per unit, e.g. 30 / 3 = 10; with qty 0 the Float division gives NaN or
     * Infinity.
     */
    val priceAvg get() = subTotalPrice / qty
    val valuePerUnit get() = subTotalValue / qty
}
