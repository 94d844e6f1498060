/*
 * Fixed catalogue of measurement units, split into countable and uncountable groups by each
 * entry's flag.
 */
package xyz.fenrelia.professionalpos.database

object Units {
    /**
     * Both filtered lists keep this order, since filter preserves element order.
     */
    val list = listOf(
        UnitQty(name = "Pcs", description = "Pieces", uncountable = false),
        UnitQty(name = "Sch", description = "Sachet", uncountable = false),
        UnitQty(name = "Pck", description = "Package", uncountable = false),
        UnitQty(name = "Box", description = "Box", uncountable = false),
        UnitQty(name = "Ton", description = "Ton", uncountable = true),
        UnitQty(name = "Kg", description = "Kilogram", uncountable = true),
        UnitQty(name = "Ons", description = "Ons", uncountable = true),
        UnitQty(name = "Gr", description = "gram", uncountable = true),
        UnitQty(name = "L", description = "Liter", uncountable = true),
        UnitQty(name = "ML", description = "Milliliter", uncountable = true)
    )

    /**
     * As a getter, this runs the filter again on each access; the two lists together hold every
     * entry exactly once.
     */
    val countableList get() = list.filter { !it.uncountable }
    val uncountableList get() = list.filter { it.uncountable }
}
