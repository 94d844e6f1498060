/*
 * Asks before deleting a product tapped in the list. Invoking it with a product builds a localized
 * confirmation message naming that product, then shows a warning dialog whose yes action is a
 * DeleteProductAction.
 */
package xyz.fenrelia.professionalpos

import androidx.recyclerview.widget.RecyclerView
import xyz.fenrelia.professionalpos.database.Product
import xyz.fenrelia.professionalpos.lib.warningDialog

class ProductListDeleteLambda(
    private val view: RecyclerView,
    private val activity: SelectProductActivity,
    private val list: ArrayList<Product>,
    private val result: ArrayList<Product>
) : (Product) -> Unit {
    override fun invoke(item: Product) {
        val message = view.context.getString(R.string.delete_product_confirmation, item.name)
        // Nothing is deleted here; the dialog runs the action, which gets both list and result.
        warningDialog(
            activity,
            message,
            onYes = DeleteProductAction(activity, item, list, result)
        )
    }
}
