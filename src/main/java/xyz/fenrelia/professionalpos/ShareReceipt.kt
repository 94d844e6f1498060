/*
 * Passes the default receipt bitmap to shareBitmap, then re-enables the triggering view. The view
 * change is posted with runOnUiThread so it lands on the UI thread.
 */
package xyz.fenrelia.professionalpos

import android.view.View
import xyz.fenrelia.professionalpos.lib.Struk
import xyz.fenrelia.professionalpos.lib.shareBitmap

internal suspend fun shareReceipt(activity: POSActivity, view: View) {
    shareBitmap(
        activity,
        Struk.getReceiptBmp(activity),
        activity.getString(R.string.share_title)
    )
    activity.runOnUiThread {
        view.isEnabled = true
    }
}
