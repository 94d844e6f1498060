/*
 * Room entity for stock items keyed by code, with derived cost per item, margin, a low-stock test
 * and a display quantity.
 */
package xyz.fenrelia.professionalpos.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import xyz.fenrelia.professionalpos.lib.qtyFormat
import xyz.fenrelia.professionalpos.lib.uncountableFormat

@Entity(tableName = "product")
data class Product(@PrimaryKey(autoGenerate = false) val code: String,
                   @ColumnInfo(name = "format_code") val formatCode: Int,
                   val name: String,
                   val qty: Float,
                   val uncountable: Boolean=false,
                   val qtyLimit: Float=0f,
                   val unit: String,
                   val value: Float,
                   val price: Float,
                   @ColumnInfo(name = "last_check") val lastQtyCheck: Long,
                   val category: String = "")

{
    /**
     * Total value over quantity, e.g. 50 / 10 = 5; null when qty is 0 or less, which also avoids
     * dividing by zero.
     */
    val valuePerItem: Float? get() {
        if(qty>0){
            return value/qty
    }
        else
            return null
    }

    /**
     * Markup of stock at selling price over its cost, e.g. price 8, qty 10, value 50 gives (80 −
     * 50) / 50 = 0.6.
     */
    val margin: Float? get() {
        if(value>0 && qty >0)
            return ((price*qty)-value)/value
        return null
    }

    /**
     * With the default qtyLimit of 0, this warns only once stock reaches 0 or below.
     */
    fun getNotificationWarning():Boolean{
        return qty<=qtyLimit

    }

    val qtyFormat: String get() {
        return "${if (uncountable) qty.uncountableFormat else qty.qtyFormat} $unit"
    }
}
