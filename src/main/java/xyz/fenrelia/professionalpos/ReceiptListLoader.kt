/*
 * Loads the receipts whose numbers match the current day in a coroutine. The current time is
 * formatted with prefixNumberFormat and passed to the DAO query.
 */
package xyz.fenrelia.professionalpos

import kotlinx.coroutines.CoroutineScope
import xyz.fenrelia.professionalpos.database.Receipt
import xyz.fenrelia.professionalpos.lib.prefixNumberFormat

class ReceiptListLoader(
    private val list: ArrayList<Receipt>,
    private val activity: SelectProductActivity
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val todayPrefix = prefixNumberFormat.format(System.currentTimeMillis())
        val data = activity.db.dao().getReceiptList(todayPrefix)
        // list is appended to, not cleared, so it should be empty before this runs. The change and
        // the adapter refresh both happen on the UI thread.
        activity.runOnUiThread { list.addAll(data); activity.binding.recyclerViewItems.adapter?.notifyDataSetChanged() }
    }
}
