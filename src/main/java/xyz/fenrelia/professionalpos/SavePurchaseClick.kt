/*
 * Saves the cart with the typed payment amount, using 0 when the field is blank or not a number.
 * It then locks the amount field, relabels the button to print and reveals receipt sharing.
 */
package xyz.fenrelia.professionalpos

import android.view.View
import xyz.fenrelia.professionalpos.lib.Struk

internal class SavePurchaseClick(private val activity: POSActivity): () -> Unit {
    override fun invoke() {
        Struk.saveToDatabase(activity,
            activity.binding.editTextPurchase.text.toString().toFloatOrNull() ?: 0F)
        activity.binding.editTextPurchase.isEnabled = false
        activity.binding.buttonPurchase.text = activity.getString(R.string.print)
        activity.binding.buttonShareReceipt.visibility = View.VISIBLE
    }
}
