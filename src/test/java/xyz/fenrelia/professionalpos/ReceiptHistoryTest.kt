/*
 * Checks the receipt history screen: it lists today's receipts, switches to another day through
 * the date picker, and reopens a tapped receipt on the POS screen ready to print again. The sales
 * helper seeds an old receipt straight into the database, then saves two of today's sales through
 * Struk, each followed by a wait on the stock it lowers. The second test opens the same receipts
 * through SelectProductActivity in its receipt list mode.
 */
package xyz.fenrelia.professionalpos

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import xyz.fenrelia.professionalpos.adapter.ReceiptList
import xyz.fenrelia.professionalpos.database.Customer
import xyz.fenrelia.professionalpos.database.Product
import xyz.fenrelia.professionalpos.database.Receipt
import xyz.fenrelia.professionalpos.database.ReceiptDetail
import xyz.fenrelia.professionalpos.lib.Struk
import xyz.fenrelia.professionalpos.lib.today
import java.util.Calendar

/** Receipt history: today's sales saved as POS saves them (one without a customer), and receipt 3 of 5 January 2024. */
class ReceiptHistoryTest : AppTest() {
    /**
     * Kopi Susu starts with 5 in stock, and receipt 3 is written directly, so it does not touch
     * that stock.
     */
    private fun sales() {
        val kopi = Product("8991001", 32, "Kopi Susu", 5f, unit = "pcs", value = 25000f, price = 8000f, lastQtyCheck = 0)
        val budi = Customer(1, "Budi Santoso", "+6281111111111")
        // Calendar months count from 0, so 0 is January; seconds and milliseconds keep their
        // current values.
        val jan5 = Calendar.getInstance().apply { set(2024, 0, 5, 12, 0) }.timeInMillis
        onDb {
            addNewProduct(kopi); addNewCustomer(budi)
            // 24,000 is 3 × 8,000 at the selling price, and 15,000 is 3 × 5,000, the cost per item
            // (25,000 / 5 in stock).
            addNewReceipt(Receipt(3, budi.id, "20240105", jan5, 24000f, 15000f, 25000f))
            addNewReceiptDetail(ReceiptDetail(3, kopi.code, 3f, 24000f, 15000f))
        }
        // Starting numbers at 7 gives today's two sales the receipt numbers 7 and 8.
        TestHost.register(firstNumber = 7)
        Struk.setCustomer(budi); Struk.addItem(kopi, 2f); Struk.saveToDatabase(TestHost.app, 20000f)
        // Waits until the save reaches the database, seen through the stock it lowers: 5 − 2 = 3.
        TestHost.waitUntil { onDb { getProduct(kopi.code) }!!.qty == 3f }
        // Clearing the customer first makes receipt 8 the sale without one; its save lowers the
        // stock to 2.
        Struk.clearCustomerInfo(); Struk.addItem(kopi, 1f); Struk.saveToDatabase(TestHost.app, 10000f) // no customer
        TestHost.waitUntil { onDb { getProduct(kopi.code) }!!.qty == 2f }
        // Empties the cart and customer so the screens under test start with no sale in progress.
        Struk.list.clear(); Struk.clearCustomerInfo()
    }

    private fun ReceiptList.ids() = list.map { it.id }

    @Test
    fun receiptHistory_todayPickADateAndLoad() {
        sales()
        val screen = Robolectric.buildActivity(SelectByTimeActivity::class.java,
            openFromPos { posMenu(it, R.id.action_receipt_list) }).setup().get()
        val list = screen.binding.recyclerViewItems
        // Today's receipts appear in number order; the old receipt 3 is left out until its date is
        // picked.
        TestHost.waitUntil { (list.adapter as ReceiptList).ids() == listOf(7L, 8L) }
        // The row total is the items' price, 2 × 8,000 = 16,000, not the 20,000 passed to
        // saveToDatabase.
        assertEquals(listOf("7", today, "16,000"), TestHost.shownTexts(list.shownRows()[0]))
        assertEquals(listOf("8", today, "8,000"), TestHost.shownTexts(list.shownRows()[1]))

        screen.binding.buttonPickADate.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Month 0 is January, matching the seeded receipt's day.
        picker.updateDate(2024, 0, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestHost.waitUntil { (list.adapter as ReceiptList).ids() == listOf(3L) }
        // The picked date is written back on the button in day, short month and year form.
        assertEquals("05 Jan 2024", screen.binding.buttonPickADate.text.toString())

        list.shownRows()[0].performClick()
        assertEquals(POSActivity::class.java.name, nextScreen().component!!.className)
        // Built without the tapped intent, so the receipt it shows comes from state the tap left
        // in place, such as Struk.list.
        val pos = Robolectric.buildActivity(POSActivity::class.java).setup().get()
        // The number joins the receipt's prefix and its id with a dash.
        assertEquals("20240105-3", pos.binding.textViewReceiptNumber.text.toString())
        // A stored receipt turns the purchase button into a print button.
        assertEquals("Print", pos.binding.buttonPurchase.text.toString())
        assertEquals(listOf("Kopi Susu" to 3f), Struk.list.map { it.productName to it.qty })
        assertEquals("Budi Santoso", pos.binding.buttonCustomer.text.toString())
    }

    @Test
    fun selectProductReceiptList_today() {
        sales()
        // The "receiptList" activity type makes the product screen list receipts instead.
        val intent = Intent(TestHost.app, SelectProductActivity::class.java).putExtra("activity_type", "receiptList")
        val screen = Robolectric.buildActivity(SelectProductActivity::class.java, intent).setup().get()
        TestHost.waitUntil { screen.binding.recyclerViewItems.adapter!!.itemCount > 0 }
        assertEquals(listOf(7L, 8L), (screen.binding.recyclerViewItems.adapter as ReceiptList).ids())
        assertEquals("Receipt list", screen.title)
    }
}
