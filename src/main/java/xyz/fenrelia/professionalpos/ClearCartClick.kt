/*
 * Empties the shared cart list, then redraws the whole cart view and recomputes the summary
 * totals.
 */
package xyz.fenrelia.professionalpos

import xyz.fenrelia.professionalpos.lib.Struk

internal class ClearCartClick(private val activity: POSActivity): () -> Unit {
    override fun invoke() {
        Struk.list.clear()
        activity.binding.dataShoppingCart.adapter?.notifyDataSetChanged()
        activity.updateSummary()
    }
}
