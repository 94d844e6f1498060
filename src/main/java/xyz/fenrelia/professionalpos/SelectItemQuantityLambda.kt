/*
 * Takes the quantity chosen for a product. A positive quantity is added to the receipt through
 * Struk.addItem; the screen then closes and POSActivity starts in a fresh task.
 */
package xyz.fenrelia.professionalpos

import android.content.Intent
import xyz.fenrelia.professionalpos.database.Product
import xyz.fenrelia.professionalpos.lib.Struk

class SelectItemQuantityLambda(
    private val product: Product,
    private val activity: SelectProductActivity
) : (Float) -> Unit {
    override fun invoke(result: Float) {
        // Zero or negative quantities add nothing but still return to POSActivity.
        if (result > 0) {
            Struk.addItem(product, result)
        }
        activity.finish()
        val intent = Intent(activity, POSActivity::class.java)
        // CLEAR_TASK with NEW_TASK clears the existing task, so POSActivity becomes its root.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }
}
