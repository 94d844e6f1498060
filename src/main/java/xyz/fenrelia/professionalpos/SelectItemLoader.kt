/*
 * Loads every product ordered by name into items, then fills results with the products that match
 * the text already in the search box. A query typed before loading finishes therefore still
 * applies.
 */
package xyz.fenrelia.professionalpos

import kotlinx.coroutines.CoroutineScope
import xyz.fenrelia.professionalpos.database.Product

class SelectItemLoader(
    private val items: ArrayList<Product>,
    private val activity: SelectProductActivity,
    private val results: ArrayList<Product>
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        items.addAll(activity.db.dao().getAllProductOrderedByName())
        // The query is read after the database call, so it reflects the box at that moment.
        val query = activity.binding.editTextQueries.text.toString()
        // results is changed on the UI thread, next to the adapter refresh; items is filled before
        // this point.
        activity.runOnUiThread { results.addAll(items.filter { product ->
            activity.eachWordExist(product.name, query) || product.code.contains(
                query
            )
        }); activity.binding.recyclerViewItems.adapter?.notifyDataSetChanged() }
    }
}
