/*
 * Loads every product sorted by name into list and appends the entries matching the search box
 * text to result. It then refreshes the adapter, in the same way as loadInputStockList.
 */
package xyz.fenrelia.professionalpos

import xyz.fenrelia.professionalpos.database.Product

suspend fun loadProductList(
    list: ArrayList<Product>,
    activity: SelectProductActivity,
    result: ArrayList<Product>
) {
    list.let {
        it.addAll(activity.db.dao().getAllProductOrderedByName())
        val searchQuery = activity.binding.editTextQueries.text.toString()
        // result is appended to without clearing, and only on the UI thread where the adapter
        // reads it.
        activity.runOnUiThread { result.addAll(it.mapNotNull { product ->
            when {
                activity.eachWordExist(product.name, searchQuery) || product.code.contains(searchQuery) -> product
                else -> null
            }
        }); activity.binding.recyclerViewItems.adapter?.notifyDataSetChanged() }
    }
}
