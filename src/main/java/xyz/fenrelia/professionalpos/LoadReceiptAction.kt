/*
 * Binds an id and a date prefix into a no-argument action that calls loadReceipt.
 */
package xyz.fenrelia.professionalpos

internal class LoadReceiptAction(
    private val activity: POSActivity,
    private val id: Long,
    private val prefixDate: String,
): () -> Unit {
    override fun invoke() {
        activity.loadReceipt(id, prefixDate)
    }
}
