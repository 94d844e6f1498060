/*
 * Holds helpers the other tests share, and tests SelectProductActivity as a product list and as a
 * picker for selling. openFromPos registers a shop, runs a click on the POS screen and returns the
 * screen it starts; posMenu goes through the POS popup menu; shownRows lays out a list so that its
 * rows exist. The list test searches, shares a price and deletes a product. The picking test seeds
 * a cart, checks the stock left for each product, and adds products back to POS, one of them a
 * weighed quantity set in a dialog.
 */
package xyz.fenrelia.professionalpos

import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import xyz.fenrelia.professionalpos.database.Product
import xyz.fenrelia.professionalpos.lib.Struk

/** A registered shop's POS screen, [click] done on it; returns the screen that opens. */
internal fun openFromPos(click: (POSActivity) -> Unit): Intent {
    // A saved shop keeps POS from redirecting to registration.
    TestHost.register()
    click(Robolectric.buildActivity(POSActivity::class.java).setup().get())
    return nextScreen()
}

/**
 * Opens the popup from imageButtonPL, then runs the item as a tap on it would.
 */
internal fun posMenu(pos: POSActivity, itemId: Int) {
    pos.binding.imageButtonPL.performClick()
    ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(itemId, 0)
}

/** The rows a list shows, laid out on a phone-sized screen. */
internal fun RecyclerView.shownRows(): List<View> {
    // Exact 1080 by 2400 pixel specs make the list create views for the rows that fit; rows past
    // that height are not returned.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 2400)
    return (0 until childCount).map { getChildAt(it) }
}

/**
 * Each shown row must hold a TextView with this id, or reading its text fails.
 */
internal fun RecyclerView.shownTexts(id: Int) = shownRows().map { it.findViewById<TextView>(id).text.toString() }

class SelectProductActivityTest : AppTest() {
    private val kopi = Product("8991001", 32, "Kopi Susu", 5f, unit = "pcs", value = 25000f, price = 8000f, lastQtyCheck = 0)
    private val teh = Product("8992002", 32, "Teh Susu", 2f, unit = "pcs", value = 6000f, price = 5000f, lastQtyCheck = 0)
    private val daging = Product("2100001000007", 32, "Daging Sapi", 1.5f, true, unit = "Kg", value = 150000f, price = 120000f, lastQtyCheck = 0)

    /**
     * Waits for three rows, the number of products each test seeds.
     */
    private fun screen(intent: Intent) = Robolectric.buildActivity(SelectProductActivity::class.java, intent).setup().get()
        .also { s -> TestHost.waitUntil { s.binding.recyclerViewItems.adapter!!.itemCount == 3 } }

    @Test
    fun productList_searchShareDelete() {
        onDb { addNewProduct(teh); addNewProduct(kopi); addNewProduct(daging) }
        val screen = screen(openFromPos { posMenu(it, R.id.action_product_list) })
        val list = screen.binding.recyclerViewItems
        assertEquals(listOf("Daging Sapi", "Kopi Susu", "Teh Susu"), list.shownTexts(R.id.textViewName))
        // Words match in any order and regardless of case, so "susu kop" finds only Kopi Susu.
        screen.binding.editTextQueries.setText("susu kop")
        assertEquals(listOf("Kopi Susu"), list.shownTexts(R.id.textViewName))
        // A code prefix finds the product whose code starts with it.
        screen.binding.editTextQueries.setText("8992")
        assertEquals(listOf("Teh Susu"), list.shownTexts(R.id.textViewName))

        list.shownRows()[0].findViewById<View>(R.id.buttonSharePrice).performClick()
        // The started activity is a chooser; the real share intent is inside its EXTRA_INTENT.
        val shared = shadowOf(TestHost.app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Teh Susu\nRp. 5,000 / pcs", shared.getStringExtra(Intent.EXTRA_TEXT))

        // The filter still shows only Teh Susu, so row 0 is the one deleted.
        list.shownRows()[0].findViewById<View>(R.id.buttonDelete).performClick()
        val warning = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Delete Teh Susu?", shadowOf(warning).message)
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // With the "8992" filter still on, the list is empty once the delete completes.
        TestHost.waitUntil { list.adapter!!.itemCount == 0 }
        assertNull(onDb { getProduct(teh.code) })
        screen.binding.editTextQueries.setText("")
        assertEquals(listOf("Daging Sapi", "Kopi Susu"), list.shownTexts(R.id.textViewName))
    }

    @Test
    fun sellByPicking() {
        onDb { addNewProduct(kopi); addNewProduct(teh); addNewProduct(daging) }
        Struk.addItem(teh, 2f) // all the tea is in the cart already
        repeat(2) { Struk.addItem(daging, 0.5f) } // two weighed lines: 1 of 1.5 Kg taken
        val intent = openFromPos { it.binding.floatingActionButtonManualSelect.performClick() }
        var screen = screen(intent)
        val rows = screen.binding.recyclerViewItems.shownRows()
        // Stock left after the cart: Daging 1.5 − 2 × 0.5 = 0.50, Kopi 5, Teh 2 − 2 = 0.
        assertEquals(listOf("0.50", "5", "0"), screen.binding.recyclerViewItems.shownTexts(R.id.textViewTotalPrice))
        // The rows with stock share one background colour; the row with none gets another.
        assertEquals(listOf(0x1166FF66, 0x1166FF66, 0x66FF0000), rows.map { (it.background as ColorDrawable).color })

        // Tea has none left, so the tap shows a message and the screen stays open.
        rows[2].performClick()
        TestHost.waitUntil { "Out of stock" in TestHost.shownTexts(screen) }
        // Kopi has stock, so one tap adds it and returns to POS.
        rows[1].performClick()
        assertTrue(screen.isFinishing)
        val pos = nextScreen() // the one POS screen of a new task
        assertEquals(POSActivity::class.java.name, pos.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, pos.flags)

        // A fresh screen from the same intent, for the weighed product in row 0.
        screen = screen(intent)
        screen.binding.recyclerViewItems.shownRows()[0].performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val weight = dialog.findViewById<EditText>(R.id.editTextQTY)
        weight.setText("") // cleared, then left
        // Losing focus while empty puts 0.00 back in the field.
        weight.onFocusChangeListener.onFocusChange(weight, false)
        assertEquals("0.00", weight.text.toString())
        // Two presses take 0.00 to 0.50, a step of 0.25.
        repeat(2) { dialog.findViewById<View>(R.id.imageButtonInc).performClick() }
        assertEquals("0.50", dialog.findViewById<EditText>(R.id.editTextQTY).text.toString())
        dialog.findViewById<View>(R.id.buttonOk).performClick()
        assertEquals(POSActivity::class.java.name, nextScreen().component!!.className)
        // Each pick adds a new line at the end; the second Daging pick is not merged into earlier
        // lines.
        assertEquals(listOf("Teh Susu" to 2f, "Daging Sapi" to 0.5f, "Daging Sapi" to 0.5f, "Kopi Susu" to 1f, "Daging Sapi" to 0.5f), Struk.list.map { it.productName to it.qty })
    }
}
