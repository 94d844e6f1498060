/*
 * One measurement unit, its label, and whether it is uncountable.
 */
package xyz.fenrelia.professionalpos.database

data class UnitQty(val name: String, val description: String, val uncountable: Boolean)
