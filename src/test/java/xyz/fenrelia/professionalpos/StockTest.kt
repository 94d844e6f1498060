/*
 * Tests editing a product's stock and counting it by scanning, both of which save a new quantity
 * and value and a count time, and the Product rules for cost per item and margin. Editing goes
 * from the product list's stock button to AddNewProductActivity, asks before back discards
 * changes, and confirms the difference in a dialog. Scanning grants the camera, waits for the
 * scanner's camera source, feeds a code to the detector on a worker thread and confirms the count.
 * assertCounted waits for the save and checks what was stored.
 */
package xyz.fenrelia.professionalpos

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import xyz.fenrelia.professionalpos.database.Product

/** Jobs 6 and 7: editing a product's stock and counting it, and the product's value rules. */
class StockTest : AppTest() {
    private val code = "8991234567891"
    /**
     * 10 Pcs worth 50,000 in all gives a cost of 5,000 per item.
     */
    private fun seed() = onDb { addNewProduct(Product(code, 32, "Kopi Susu", 10f, unit = "Pcs", value = 50000f, price = 8000f, lastQtyCheck = 0)) }

    @Test
    fun editStockReplacesQuantityAndCost() {
        TestHost.register(); seed()
        // The "productList" type opens the list with a stock button on each row.
        val list = Robolectric.buildActivity(SelectProductActivity::class.java,
            Intent(TestHost.app, SelectProductActivity::class.java).putExtra("activity_type", "productList")).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.recyclerViewItems)
        // Waits until the first row has been bound.
        TestHost.waitUntil { rv.findViewHolderForAdapterPosition(0) != null }
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.buttonStockOpname).performClick()
        val intent = shadowOf(list).nextStartedActivity
        assertEquals("editStock", intent.getStringExtra("action"))

        val a = Robolectric.buildActivity(AddNewProductActivity::class.java, intent).setup().get()
        // The title changes once the product has loaded into the form.
        TestHost.waitUntil { a.title == a.getString(R.string.edit_product) }
        assertEquals("50,000", a.binding.editTextCoGS.text.toString())
        a.binding.editTextQTY.setText("7")
        a.binding.editTextCoGS.setText("35000")
        a.onBackPressed()
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(a.getString(R.string.has_been_changed), shadowOf(ask).message)
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Declining the prompt keeps the edit screen open with its changes.
        assertFalse(a.isFinishing)

        a.binding.buttonSave.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog shows the change from 10 to 7 as minus 3.
        assertEquals(" - 3 Pcs", dialog.findViewById<TextView>(R.id.textViewAdditionalStock).text.toString())
        dialog.findViewById<Button>(R.id.buttonDialogSave).performClick()
        // The typed quantity and value replace the old ones as they are.
        assertCounted(7f, 35000f)
    }

    @Test
    fun stockCountByScanning() {
        TestHost.register(); seed()
        // Without the camera permission the scanner does not set up its camera.
        shadowOf(TestHost.app).grantPermissions(Manifest.permission.CAMERA)
        val scanner = Robolectric.buildActivity(ScanStockOpname::class.java).setup().get()
        TestHost.waitUntil { TestHost.cameraReady(scanner) }
        // The detector hands codes over on its own thread, where the product lookup may run.
        thread { TestHost.detect(code) }.join()
        TestHost.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.editTextQTY) != null }
        val ask = ShadowDialog.getLatestDialog()
        assertEquals(scanner.getString(R.string.stock_opname), ask.findViewById<TextView>(R.id.textViewTitle).text.toString())
        // Counts 12 where 10 were stored.
        ask.findViewById<EditText>(R.id.editTextQTY).setText("12")
        ask.findViewById<Button>(R.id.buttonOk).performClick()

        val confirm = ShadowDialog.getLatestDialog()
        val shown = TestHost.shownTexts(confirm.window!!.decorView)
        // Old stock, difference, new count, cost per item 50,000 / 10 = 5,000, and margin (8,000 −
        // 5,000) / 5,000 = 60.00 %.
        listOf("10 Pcs", " + 2 Pcs", "12 Pcs", "Rp. 5,000 / Pcs", "60.00 %").forEach { assertTrue(it, it in shown) }
        confirm.findViewById<Button>(R.id.buttonDialogSave).performClick()
        // The value grows with the count at the same cost per item: 12 × 5,000 = 60,000.
        assertCounted(12f, 60000f)
    }

    /** Waits for the count to reach the database and checks the value and the count time saved with it. */
    private fun assertCounted(qty: Float, value: Float) {
        // The save runs in the background, so this waits for the new quantity.
        TestHost.waitUntil { onDb { getProduct(code) }!!.qty == qty }
        val saved = onDb { getProduct(code) }!!
        assertEquals(value, saved.value)
        // The seeded product has lastQtyCheck 0, so a larger value shows the count time was
        // written.
        assertTrue(saved.lastQtyCheck > 0)
    }

    @Test
    fun productValuePerItemAndMargin() {
        // Cost per item is 50 / 10 = 5, and the margin (8 − 5) / 5 = 0.6.
        val p = Product(code, 32, "Kopi", 10f, unit = "Pcs", value = 50f, price = 8f, lastQtyCheck = 0)
        assertEquals(5f, p.valuePerItem!!, 0.0001f)
        assertEquals(0.6f, p.margin!!, 0.0001f)
        // (4 − 5) / 5 = −0.2.
        assertEquals(-0.2f, p.copy(price = 4f).margin!!, 0.0001f) // selling below cost
        // No cost per item without stock, and no margin without stock or value.
        assertNull(p.copy(qty = 0f).valuePerItem)
        assertNull(p.copy(qty = -2f).margin)
        assertNull(p.copy(value = 0f).margin)
    }
}
