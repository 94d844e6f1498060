package xyz.fenrelia.professionalpos

import androidx.recyclerview.widget.RecyclerView
import xyz.fenrelia.professionalpos.database.Product

class StockListOpnameLambda(
    private val result: ArrayList<Product>,
    private val product: Product,
    private val newProduct: Product,
    private val activity: SelectProductActivity,
    private val view: RecyclerView
) : () -> Unit {
    override fun invoke() {
        // Removing then adding moves the updated product to the end of the list.
        // runOnUiThread keeps the adapter refresh on the UI thread, whichever thread runs this.
        activity.runOnUiThread {
            result.remove(product); result.add(newProduct)
            view.adapter?.notifyDataSetChanged()
        }
    }
}
