package xyz.fenrelia.professionalpos.database

data class ProductReport(
    val code: String,
    val name: String,
    val qty: Float,
    val stockQty: Float,
    val unit: String,
    val subTotalPrice: Float,
    val subTotalValue: Float,
    val uncountable: Boolean
) {
    val profit get() = subTotalPrice - subTotalValue
    /**
     * Float division: a qty of zero yields NaN or Infinity rather than throwing.
     */
    val priceAvg get() = subTotalPrice / qty
    val valuePerUnit get() = subTotalValue / qty
}
