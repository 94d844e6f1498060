/*
 * Rebuilds the filtered result list from the full product list for a new query, then refreshes the
 * adapter.
 */
package xyz.fenrelia.professionalpos

import xyz.fenrelia.professionalpos.database.Product

class InputStockSearchFilter(
    private val result: ArrayList<Product>,
    private val list: ArrayList<Product>,
    private val activity: SelectProductActivity
) : (String) -> Unit {
    override fun invoke(query: String) {
        // Clearing first keeps matches from earlier queries out of result; list itself is never
        // changed here.
        result.clear()
        result.addAll(list.mapNotNull { product ->
            when {
                activity.eachWordExist(product.name, query) || product.code.contains(query) -> product
                else -> null
            }
        })
        activity.binding.recyclerViewItems.adapter?.notifyDataSetChanged()
    }
}
