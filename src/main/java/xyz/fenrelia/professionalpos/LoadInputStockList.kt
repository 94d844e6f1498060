/*
 * Loads every product ordered by last check into list. It then filters them against the search
 * box's current text and appends the matches to result.
 */
package xyz.fenrelia.professionalpos

import xyz.fenrelia.professionalpos.database.Product

suspend fun loadInputStockList(
    list: ArrayList<Product>,
    activity: SelectProductActivity,
    result: ArrayList<Product>
) {
    list.let {
        it.addAll(activity.db.dao().getAllProductOrderedByLastCheck())
        // The query is read once, so only the text present at load time is applied.
        val searchQuery = activity.binding.editTextQueries.text.toString()
        // Filtering, appending and notifying run together on the UI thread, so the adapter sees
        // result change in one step.
        activity.runOnUiThread { result.addAll(it.mapNotNull { product ->
            when {
                activity.eachWordExist(product.name, searchQuery) || product.code.contains(
                    searchQuery
                ) -> product
                else -> null
            }
        }); activity.binding.recyclerViewItems.adapter?.notifyDataSetChanged() }
    }
}
