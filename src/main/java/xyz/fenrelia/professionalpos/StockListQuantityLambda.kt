/*
 * Takes a counted quantity during stock opname. It builds a copy of the product with that
 * quantity, a recomputed stock value and the current time. A confirmation then runs
 * StockListOpnameLambda on OK, which swaps the copy into the displayed list in place of product.
 */
package xyz.fenrelia.professionalpos

import androidx.recyclerview.widget.RecyclerView
import xyz.fenrelia.professionalpos.database.Product
import xyz.fenrelia.professionalpos.lib.stockOpnameConfirmation

class StockListQuantityLambda(
    private val product: Product,
    private val activity: SelectProductActivity,
    private val result: ArrayList<Product>,
    private val view: RecyclerView
) : (Float) -> Unit {
    override fun invoke(quantity: Float) {
        // Stock value is the counted quantity times the per-item value (zero when unknown)
        val newValue = quantity * (product.valuePerItem ?: 0f)
        // The arguments are positional, so their order must match Product's constructor; all other
        // fields are copied unchanged.
        val newProduct = Product(
            product.code,
            product.formatCode,
            product.name,
            quantity,
            product.uncountable,
            product.qtyLimit,
            product.unit,
            newValue,
            product.price,
            System.currentTimeMillis(),
            product.category
        )
        // product itself is never modified here; the list changes only through onOk.
        stockOpnameConfirmation(
            activity,
            product,
            newProduct,
            onOk = StockListOpnameLambda(result, product, newProduct, activity, view)
        )
    }
}
