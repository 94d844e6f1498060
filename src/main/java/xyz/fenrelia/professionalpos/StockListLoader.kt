/*
 * Loads every product ordered by last check into items. It then filters them into results using
 * the current search box text and refreshes the adapter. This puts the products counted longest
 * ago first.
 */
package xyz.fenrelia.professionalpos

import kotlinx.coroutines.CoroutineScope
import xyz.fenrelia.professionalpos.database.Product

class StockListLoader(
    private val items: ArrayList<Product>,
    private val activity: SelectProductActivity,
    private val results: ArrayList<Product>
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // items is not cleared first, so it must start empty.
        items.addAll(activity.db.dao().getAllProductOrderedByLastCheck())
        val query = activity.binding.editTextQueries.text.toString()
        // An empty query keeps every product; matching is by eachWordExist on the name or a
        // case-sensitive contains on the code.
        activity.runOnUiThread { results.addAll(items.filter { product ->
            activity.eachWordExist(product.name, query) || product.code.contains(
                query
            )
        }); activity.binding.recyclerViewItems.adapter?.notifyDataSetChanged() }

    }
}
