/*
 * Handles one scanned barcode by looking up the product under the code from getOriginalBarcode,
 * then reacting on the UI thread. A found product with stock is added to the cart, or the user
 * gets a snackbar offering stock entry. An unknown code gets a snackbar offering registration.
 * Uncountable products take their quantity from digits inside the scanned value, while others add
 * one unit.
 */
package xyz.fenrelia.professionalpos

import com.google.android.gms.vision.barcode.Barcode
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import xyz.fenrelia.professionalpos.lib.Config
import xyz.fenrelia.professionalpos.lib.Struk
import xyz.fenrelia.professionalpos.lib.clearScannedValue
import xyz.fenrelia.professionalpos.lib.getOriginalBarcode
import xyz.fenrelia.professionalpos.lib.playBeep
import xyz.fenrelia.professionalpos.lib.registeringProduct

internal suspend fun processBarcode(barcode: Barcode, activity: POSActivity) {
    val originalCode = getOriginalBarcode(barcode)
    val product = activity.db.dao().getProduct(originalCode)
    product?.let {
        playBeep()
        activity.runOnUiThread {
            // Stock at zero or below blocks the add and leads to the stock-entry snackbar instead.
            if (product.qty > 0F) {
                var newQty = 1F
                if (product.uncountable) {
                    // Bulk codes carry the quantity in hundredths after the product prefix
                    val code = barcode.rawValue.drop(
                        Config.bulkCodeLength + 2
                    ).dropLast(1).toFloatOrNull() ?: 0F
                    // For example, with bulkCodeLength 5, the raw value 1234567001505 loses its
                    // first seven digits and its last one, leaving 00150, so newQty is 1.5. Digits
                    // that do not parse give a quantity of 0.
                    newQty = code / 100F
                }
                // addItem returns the cart row it touched, so only that row is refreshed and
                // scrolled into view.
                val position = Struk.addItem(product,  newQty)
                activity.binding.dataShoppingCart.adapter?.notifyItemChanged(
                    position
                )
                activity.binding.dataShoppingCart.scrollToPosition(position)
                activity.updateSummary()
                activity.handler.postDelayed({
                    clearScannedValue()
                }, 3000)
            } else {
                Snackbar.make(activity.binding.floatingActionButtonFlipCam, R.string.no_stock, Snackbar.LENGTH_SHORT)
                        .setAnchorView(activity.binding.dataShoppingCart)
                        .setAction(R.string.input_stock){
                            registeringProduct(activity, originalCode, barcode.format)
                        }
                        .setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
                        .show()
            }
        }
    }
    // This is reached for every scan, but it acts only when the lookup found nothing, so exactly
    // one of the two snackbars can appear.
    if (product == null)
        activity.runOnUiThread {
            Snackbar.make(activity.binding.dataShoppingCart, R.string.unregistered_good, Snackbar.LENGTH_LONG)
                .setAnchorView(activity.binding.dataShoppingCart)
                .setAction(R.string.register) {
                    registeringProduct(activity, originalCode, barcode.format)
                }
                .show()
        }
}
