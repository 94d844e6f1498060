/*
 * Room entity for one sale in table receipt; profit and change are derived from the stored
 * amounts.
 */
package xyz.fenrelia.professionalpos.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "receipt")
data class Receipt(
    @PrimaryKey val id: Long,
    val customer_id: Long?,
    val prefixDate: String,
    val time: Long,
    val total: Float,
    val totalValue: Float,
    val purchase: Float
) {
    val profit get() = total - totalValue
    /**
     * Money returned to the customer, e.g. paying 50 on a total of 42 gives 8.
     */
    val change get() = purchase - total
}
