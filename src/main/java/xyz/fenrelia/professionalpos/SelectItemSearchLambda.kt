/*
 * Narrows the product list to a search query: results is cleared, then refilled from items with
 * products matching by name or by code. The adapter then redraws. An empty query keeps everything.
 */
package xyz.fenrelia.professionalpos

import xyz.fenrelia.professionalpos.database.Product

class SelectItemSearchLambda(
    private val results: ArrayList<Product>,
    private val items: ArrayList<Product>,
    private val activity: SelectProductActivity
) : (String) -> Unit {
    override fun invoke(query: String) {
        // Without the clear, each keystroke would append duplicates.
        results.clear()
        results.addAll(items.filter { product ->
            activity.eachWordExist(product.name, query) || product.code.contains(
                query
            )
        })
        activity.binding.recyclerViewItems.adapter?.notifyDataSetChanged()
    }
}
