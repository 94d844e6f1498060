/*
 * Deletes a product in the database, then removes it from both lists and refreshes the adapter.
 */
package xyz.fenrelia.professionalpos

import xyz.fenrelia.professionalpos.database.Product

suspend fun deleteProductAndRefresh(
    activity: SelectProductActivity,
    item: Product,
    list: ArrayList<Product>,
    result: ArrayList<Product>
) {
    if (activity.db.dao().deleteProduct(item) > 0) {
        // The lists change only when the DAO reports at least one deleted row, and only on the UI
        // thread, because the adapter reads them there.
        activity.runOnUiThread { list.remove(item); result.remove(item); activity.binding.recyclerViewItems.adapter?.notifyDataSetChanged() }
    }
}
