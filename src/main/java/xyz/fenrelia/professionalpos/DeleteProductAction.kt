/*
 * Delete callback for one product. Each invoke launches a new IO coroutine that runs
 * deleteProductAndRefresh, keeping the database call off the UI thread.
 */
package xyz.fenrelia.professionalpos

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import xyz.fenrelia.professionalpos.database.Product

class DeleteProductAction(
    private val activity: SelectProductActivity,
    private val item: Product,
    private val list: ArrayList<Product>,
    private val result: ArrayList<Product>
) : () -> Unit {
    override fun invoke() {
        CoroutineScope(Dispatchers.IO).launch {
            deleteProductAndRefresh(activity, item, list, result)
        }
    }
}
