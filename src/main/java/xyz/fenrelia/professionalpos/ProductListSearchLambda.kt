/*
 * Filters the loaded products for a search query: results is emptied and refilled with matching
 * items, then the adapter redraws. An empty query matches every product, because contains("") is
 * true.
 */
package xyz.fenrelia.professionalpos

import xyz.fenrelia.professionalpos.database.Product

class ProductListSearchLambda(
    private val results: ArrayList<Product>,
    private val items: ArrayList<Product>,
    private val activity: SelectProductActivity
) : (String) -> Unit {
    override fun invoke(query: String) {
        // Clearing first keeps results from adding up across searches.
        results.clear()
        results.addAll(items.filter { product ->
            activity.eachWordExist(product.name, query) || product.code.contains(
                query
            )
        })
        activity.binding.recyclerViewItems.adapter?.notifyDataSetChanged()
    }
}
