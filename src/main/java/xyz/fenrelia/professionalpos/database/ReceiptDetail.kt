/*
 * Room entity for one line of a receipt, tied to it through receipt_id.
 */
package xyz.fenrelia.professionalpos.database

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Because sort_order is part of the key, one product can appear on several lines of a receipt only
 * if each line has a different sort_order.
 */
@Entity(tableName = "receipt_detail", primaryKeys = ["receipt_id", "product_code", "sort_order"])
data class ReceiptDetail(
    @ColumnInfo(name = "receipt_id") val receiptId: Long,
    @ColumnInfo(name = "product_code") val productCode: String,
    val qty: Float,
    @ColumnInfo(name = "subtotalPrice") val subTotalPrice: Float,
    @ColumnInfo(name = "subtotalValue") val subTotalValue: Float,
    @ColumnInfo(name = "sort_order") val id: Int = 0
) {
    val profit get() = subTotalPrice - subTotalValue
}
