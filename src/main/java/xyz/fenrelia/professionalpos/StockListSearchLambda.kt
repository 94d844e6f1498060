/*
 * Applies a search query to the stock list: results is cleared and refilled with products from
 * items that match by name or code. The adapter then refreshes. An empty query matches every
 * product.
 */
package xyz.fenrelia.professionalpos

import xyz.fenrelia.professionalpos.database.Product

class StockListSearchLambda(
    private val results: ArrayList<Product>,
    private val items: ArrayList<Product>,
    private val activity: SelectProductActivity
) : (String) -> Unit {
    override fun invoke(query: String) {
        // Clearing before refilling keeps results from growing with each search.
        results.clear()
        results.addAll(items.filter { product ->
            activity.eachWordExist(product.name, query) || product.code.contains(
                query
            )
        })
        activity.binding.recyclerViewItems.adapter?.notifyDataSetChanged()
    }
}
