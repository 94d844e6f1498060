/*
 * Room entity for customers with a name and phone; the caller supplies each id.
 */
package xyz.fenrelia.professionalpos.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Customer(@PrimaryKey(autoGenerate = false) val id: Long,
                    val name: String,
                    val phone: String)
