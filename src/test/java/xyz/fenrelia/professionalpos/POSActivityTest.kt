/*
 * Drives POSActivity, the cashier screen, through fake barcode detections, taps, swipes and
 * dialogs. It checks the cart, the totals, the stored stock and the receipts. Till holds the
 * shared shop. It stores products and opens POS with camera and Bluetooth already granted, so no
 * permission request gets in the way. Its helpers advance the main looper, since snackbars, delays
 * and dialog clicks take effect only as the looper runs. The cart lives in Struk, so items can be
 * added before the screen opens and read back after it.
 */
package xyz.fenrelia.professionalpos

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.vision.barcode.Barcode
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import xyz.fenrelia.professionalpos.database.Customer
import xyz.fenrelia.professionalpos.database.PosDB
import xyz.fenrelia.professionalpos.database.Product
import xyz.fenrelia.professionalpos.database.Receipt
import xyz.fenrelia.professionalpos.database.ReceiptDetail
import xyz.fenrelia.professionalpos.lib.Config
import xyz.fenrelia.professionalpos.lib.Struk
import xyz.fenrelia.professionalpos.lib.prefixNumber

/** A shop with products, and the cashier screen as the user drives it; shared by the POS tests. */
internal object Till {
    /**
     * An ordinary EAN-13 item sold per piece.
     */
    const val TEA = "8991002101234"
    const val RICE = "2100010000002" // weighed item 0001: 21 + item + zeros + check digit
    /**
     * Five in stock at a total cost of 15000, sold at 5000 each.
     */
    val tea = Product(TEA, Barcode.EAN_13, "Teh Botol", 5f, unit = "pcs", value = 15000f, price = 5000f, lastQtyCheck = 0)
    /**
     * Ten Kg, sold at 12000 per Kg.
     */
    val rice = Product(RICE, Barcode.EAN_13, "Beras", 10f, true, unit = "Kg", value = 100000f, price = 12000f, lastQtyCheck = 0)
    /**
     * A getter, so each use asks PosDB for the database of the current app.
     */
    val dao get() = PosDB.getDatabase(TestHost.app).dao()

    /** Room refuses the main thread, which is the test's. */
    fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    fun shop(vararg products: Product) {
        TestHost.register()
        io { products.forEach { dao.addNewProduct(it) } }
    }

    fun open(): POSActivity {
        // All three are granted before the build, so POS starts without permission requests.
        shadowOf(TestHost.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val pos = Robolectric.buildActivity(POSActivity::class.java).setup().get()
        // Reading pos.db throws until POS has its database; runCatching turns each throw into
        // another try.
        TestHost.waitUntil { runCatching { pos.db }.isSuccess }
        return pos
    }

    /** A sale of two teas paid with 20000, saved, then the cashier screen opened on it. */
    fun storedReceipt(): POSActivity {
        shop(tea)
        Struk.addItem(tea, 2f)
        Struk.saveToDatabase(TestHost.app, 20000f)
        // Waits for the save to land: 5 in stock less 2 sold leaves 3.
        TestHost.waitUntil { io { dao.getProduct(TEA)!!.qty } == 3f }
        return open()
    }

    /** A detection that adds a line: clearing the scanned code is then due in 3 s, as a rescan waits. */
    fun scan(pos: POSActivity, code: String) {
        TestHost.detect(code)
        // A pending message or callback on the screen's handler shows the scan was taken in.
        TestHost.waitUntil { pos.handler.hasMessagesOrCallbacks() }
        // Three seconds pass at once, so the scanned code is cleared and the same code can be
        // scanned again straight away.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    /** Lets time pass (animations, delays) until the condition holds. */
    fun until(condition: () -> Boolean) =
        TestHost.waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); condition() }

    /**
     * A depth-first search for a visible TextView with exactly this text; hidden branches are
     * skipped whole.
     */
    private fun shown(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it), text) }
        else -> null
    }

    /** Waits for the message (a snackbar) and taps its action, if one is given. */
    fun tap(pos: Activity, message: String, action: String? = null) {
        until { shown(pos.window.decorView, message) != null }
        // The action must be showing; a missing one fails on the !!.
        action?.let { shown(pos.window.decorView, it)!!.performClick() }
    }

    /**
     * Pops intents, latest first, until one names the class; the ones popped before it are
     * dropped, and none at all throws.
     */
    fun started(pos: Activity, type: Class<*>): Intent =
        generateSequence { shadowOf(pos).nextStartedActivity }.first { it.component?.className == type.name }

    /** The intent handed to the share chooser. */
    @Suppress("DEPRECATION")
    fun shared(pos: Activity): Intent {
        lateinit var chooser: Intent
        TestHost.waitUntil {
            // The chooser may come later, so the queue is drained on each try until one shows.
            generateSequence { shadowOf(pos).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }?.also { chooser = it } != null
        }
        // The share intent itself travels inside the chooser's EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    fun row(list: RecyclerView, position: Int): View {
        // A row exists only once the list has laid it out.
        until { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A finger dragged across the row, right to left. */
    fun swipe(list: RecyclerView, position: Int) {
        val view = row(list, position)
        // The gesture runs along the row's vertical middle.
        val y = view.top + view.height / 2f
        val down = SystemClock.uptimeMillis()
        // All events share one down time and are stamped t ms after it.
        fun touch(action: Int, x: Float, t: Long) = list.dispatchTouchEvent(MotionEvent.obtain(down, down + t, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, list.width - 5f, 0)
        // Ten steps of a tenth of the list's width each, 10 ms apart, moving left from near the
        // right edge.
        for (i in 1..10) touch(MotionEvent.ACTION_MOVE, list.width - 5f - i * list.width / 10f, i * 10L)
        // The release falls just past the left edge, so the drag covers the whole width.
        touch(MotionEvent.ACTION_UP, -5f, 110)
    }
}

/**
 * A fixed screen size gives the cart list a known width for Till.swipe.
 */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
class POSActivityTest : AppTest() {
    /**
     * All texts of the cart, five per line: number, name, quantity, unit price and line total.
     */
    private val rows get() = TestHost.shownTexts(pos.binding.dataShoppingCart)
    private lateinit var pos: POSActivity

    @Test
    fun sellByScanning() {
        Till.shop(Till.tea.copy(qty = 2f), Till.rice)
        pos = Till.open()
        repeat(3) { Till.scan(pos, Till.TEA) } // the third is over the stock of 2
        // 1.25 Kg at 12000 per Kg is 15,000; the total is 2 × 5000 + 15000 = 25,000.
        Till.scan(pos, "2100010001252") // 1.25 Kg of item 0001
        assertEquals(
            listOf("1", "Teh Botol", "2 pcs", "Rp. 5,000", "Rp. 10,000", "2", "Beras", "1.25 Kg", "Rp. 12,000", "Rp. 15,000"),
            rows
        )
        assertEquals("2 Items", pos.binding.textViewTotalItem.text.toString())
        assertEquals("Rp. 25,000", pos.binding.textViewTotalPrice.text.toString())
    }

    @Test
    fun unknownCodeOffersRegistrationAndEmptyStockOffersStockInput() {
        // Tea with no stock.
        Till.shop(Till.tea.copy(qty = 0f))
        pos = Till.open()
        TestHost.detect("8990000000001")
        // An unknown code offers registration in a snackbar, and its action opens the add screen
        // with that code.
        Till.tap(pos, "Unregistered product", "Register")
        assertEquals("8990000000001", Till.started(pos, AddNewProductActivity::class.java).getStringExtra("barcode"))
        TestHost.detect(Till.TEA)
        Till.tap(pos, "Out of stock", "Input stock")
        assertEquals(Till.TEA, Till.started(pos, AddNewProductActivity::class.java).getStringExtra("barcode"))
        // Neither code put anything in the cart.
        assertEquals(0, Struk.itemCount)
    }

    @Test
    fun editTheCart() {
        val soap = Till.tea.copy(code = "8990000000002", name = "Sabun")
        Till.shop(Till.tea, Till.rice, soap)
        // One of each; Struk is filled before POS opens, so POS shows them on start.
        listOf(Till.tea, Till.rice, soap).forEach { Struk.addItem(it) }
        pos = Till.open()
        val list = pos.binding.dataShoppingCart
        // Tapping the row opens a quantity dialog.
        Till.row(list, 0).performClick()
        ShadowDialog.getLatestDialog().run {
            repeat(6) { findViewById<View>(R.id.imageButtonInc).performClick() } // up to the stock of 5
            // The quantity is capped at 5, so one step down makes 4.
            findViewById<View>(R.id.imageButtonDec).performClick()
            findViewById<View>(R.id.buttonOk).performClick()
        }
        Till.row(list, 2).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonRemove).performClick()
        // Two lines of five texts remain after the soap is removed.
        Till.until { rows.size == 10 }
        assertEquals(listOf("1", "Teh Botol", "4 pcs", "Rp. 5,000", "Rp. 20,000"), rows.take(5))
        // Swiping row 1, the rice, removes it from the cart.
        Till.swipe(list, 1)
        Till.until { Struk.itemCount == 1 }
        // Only the 4 teas remain: 4 × 5000.
        assertEquals("Rp. 20,000", pos.binding.textViewTotalPrice.text.toString())
        pos.binding.floatingActionButtonClearCart.performClick()
        confirm("Clear the cart?")
        assertEquals("0 Items", pos.binding.textViewTotalItem.text.toString())
        // With the cart empty, the clear button hides.
        assertEquals(View.GONE, pos.binding.floatingActionButtonClearCart.visibility)
    }

    @Test
    fun storedReceiptRefusesASwipe() {
        pos = Till.storedReceipt()
        Till.swipe(pos.binding.dataShoppingCart, 0)
        // The swipe is refused with a toast, and the line keeps its 2.
        Till.until { ShadowToast.getTextOfLatestToast() == "Items of a stored receipt can't be removed" }
        assertEquals(listOf(2f), Struk.list.map { it.qty })
    }

    @Test
    fun checkOutAndSaveTheSale() {
        Till.shop(Till.tea)
        Struk.addItem(Till.tea, 2f)
        pos = Till.open()
        val b = pos.binding
        b.floatingActionButtonCheckOut.performClick()
        // Check-out opens the payment panel with the next receipt number, the prefix plus 1.
        assertEquals(View.VISIBLE, b.purchasingLayout.visibility)
        assertEquals("$prefixNumber-1", b.textViewReceiptNumber.text.toString())
        b.editTextPurchase.setText("8000")
        // 8000 is below the 10000 total, so pay stays disabled and the change shows 0.
        assertFalse(b.buttonPurchase.isEnabled)
        assertEquals("Rp. 0", b.textViewChange.text.toString())
        b.editTextPurchase.setText("20000")
        assertTrue(b.buttonPurchase.isEnabled)
        // 20000 - 10000 = 10,000 change.
        assertEquals("Rp. 10,000", b.textViewChange.text.toString())
        b.buttonPurchase.performClick()
        ShadowDialog.getLatestDialog().run {
            assertEquals("10,000", findViewById<TextView>(R.id.change).text.toString())
            findViewById<View>(R.id.buttonSave).performClick()
        }
        // Waits for the saved sale: stock of 5 - 2 = 3.
        TestHost.waitUntil { Till.io { Till.dao.getProduct(Till.TEA)!!.qty } == 3f }
        assertEquals(listOf(2f), Till.io { Till.dao.getReceiptDetailById(1) }.map { it.qty })
        // The day's only receipt keeps the total and the amount paid.
        val saved = Till.io { Till.dao.getDailyReceiptSummary(prefixNumber) }.single()
        assertEquals(listOf(10000f, 20000f), listOf(saved.total, saved.purchase))
        // The receipt counter has moved on to 2 for the next sale.
        assertEquals(2L, Config.initialNumber)
        // A saved sale turns pay into print and offers sharing.
        assertEquals("Print", b.buttonPurchase.text.toString())
        assertEquals(View.VISIBLE, b.buttonShareReceipt.visibility)
    }

    @Test
    fun loadAReceiptByScanningItsNumber() {
        Till.shop(Till.tea)
        Till.io {
            // Receipt 7 belongs to customer 1; receipt 8 has no customer.
            Till.dao.addNewCustomer(Customer(1, "Budi", "+62812345678"))
            Till.dao.addNewReceipt(Receipt(7, 1, "20240105", 0, 15000f, 9000f, 20000f))
            Till.dao.addNewReceiptDetail(ReceiptDetail(7, Till.TEA, 3f, 15000f, 9000f))
            Till.dao.addNewReceipt(Receipt(8, null, "20240105", 0, 5000f, 3000f, 5000f)) // no customer
            Till.dao.addNewReceiptDetail(ReceiptDetail(8, Till.TEA, 1f, 5000f, 3000f))
        }
        // The cart isn't empty, so loading a receipt asks before replacing it.
        Struk.addItem(Till.tea)
        pos = Till.open()
        // Receipt numbers are scanned as CODE_128: the number prefix, a dash, then the id.
        TestHost.detect("20240105-9", Barcode.CODE_128)
        confirm("Replace the cart with the scanned receipt?")
        // Id 9 isn't stored, so a snackbar says so.
        Till.tap(pos, "Unknown receipt 20240105-9")
        TestHost.detect("20240105-7", Barcode.CODE_128)
        confirm("Replace the cart with the scanned receipt?")
        Till.until { pos.binding.textViewReceiptNumber.text.toString() == "20240105-7" }
        // Receipt 7's line: 3 teas for 15,000.
        assertEquals(listOf("1", "Teh Botol", "3 pcs", "Rp. 5,000", "Rp. 15,000"), rows)
        assertEquals("Budi", pos.binding.buttonCustomer.text.toString())
        TestHost.detect("20240105-8", Barcode.CODE_128)
        confirm("Replace the cart with the scanned receipt?")
        Till.until { pos.binding.textViewReceiptNumber.text.toString() == "20240105-8" }
        assertEquals(listOf("1", "Teh Botol", "1 pcs", "Rp. 5,000", "Rp. 5,000"), rows)
        assertEquals("Select customer", pos.binding.buttonCustomer.text.toString()) // not Budi's
        // A loaded receipt is already saved, so the button prints.
        assertEquals("Print", pos.binding.buttonPurchase.text.toString())
    }

    private fun confirm(message: String) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Only the latest alert dialog is checked, so each confirm must come right after the step
        // that raised it.
        assertEquals(message, shadowOf(dialog).message.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle() // the dialog hands the click on through the looper
    }
}
