/*
 * Renders the cart as an invoice-variant receipt bitmap and passes it to shareBitmap with the
 * share title.
 */
package xyz.fenrelia.professionalpos

import xyz.fenrelia.professionalpos.lib.Struk
import xyz.fenrelia.professionalpos.lib.shareBitmap

internal suspend fun shareInvoice(activity: POSActivity) {
    shareBitmap(
        activity,
        Struk.getReceiptBmp(activity, "invoice"),
        activity.getString(R.string.share_title)
    )
}
