package xyz.fenrelia.professionalpos.database

data class ReceiptDetail(
    val receiptId: Long,
    val productCode: String,
    val qty: Float,
    val subTotalPrice: Float,
    val subTotalValue: Float,
    val id: Int = 0
) {
    /**
     * Body property, so it is left out of equals, hashCode and copy.
     */
    val profit get() = subTotalPrice - subTotalValue
}
