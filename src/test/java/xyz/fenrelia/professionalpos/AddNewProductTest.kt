/*
 * Exercises AddNewProductActivity as reached from ScanNewProduct. It covers a scanned weighed
 * code, in-store codes generated after the ones already stored, and a stock purchase picked from
 * the product list. Each test follows the next started intent into the following screen. It then
 * checks the confirmation dialog's figures and what the database holds after save. It waits for
 * the database, because the save lands only later.
 */
package xyz.fenrelia.professionalpos

import android.Manifest
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import xyz.fenrelia.professionalpos.database.Product
import xyz.fenrelia.professionalpos.lib.getEAN13Number
import xyz.fenrelia.professionalpos.lib.prefixNumber

/** Jobs 3-5: registering a product from a scanned or generated code, and buying stock. */
class AddNewProductTest : AppTest() {
    /**
     * Builds the add screen from the intent the previous screen started, so extras such as barcode
     * reach it.
     */
    private fun addProductScreen(intent: Intent) =
        Robolectric.buildActivity(AddNewProductActivity::class.java, intent).setup().get()

    @Before
    fun grantCamera() {
        TestHost.register()
        shadowOf(TestHost.app).grantPermissions(Manifest.permission.CAMERA)
    }

    @Test
    fun registerWeighedProductFromScannedCode() {
        val scanner = Robolectric.buildActivity(ScanNewProduct::class.java).setup().get()
        // The fake detection is fed only after the scanner's camera is ready.
        TestHost.waitUntil { TestHost.cameraReady(scanner) }
        TestHost.detect("2100120015007")
        // The screen receives the scanned code with the digits after the item number zeroed and a
        // new check digit, not the code as it was scanned.
        val code = getEAN13Number("210012000000")
        val intent = nextScreen()
        assertEquals(AddNewProductActivity::class.java.name, intent.component!!.className)
        assertEquals(code, intent.getStringExtra("barcode"))

        val a = addProductScreen(intent)
        TestHost.waitUntil { a.title == a.getString(R.string.add_new_product_title) }
        // The weighed code selects Kg without user input.
        assertEquals("Kg", a.binding.buttonUnit.text.toString())
        // Each field gets focus before its text, as it would when a user types.
        a.binding.editTextQTY.requestFocus(); a.binding.editTextQTY.setText("1.5")
        a.binding.editTextCoGS.requestFocus(); a.binding.editTextCoGS.setText("30000")
        a.binding.editTextItemName.setText("Beras")
        assertFalse(a.binding.buttonSave.isEnabled) // no price yet
        a.binding.editTextPrice.setText("25000")
        a.binding.buttonSave.performClick()

        val dialog = ShadowDialog.getLatestDialog()
        val shown = TestHost.shownTexts(dialog.window!!.decorView)
        // Worked figures: stock goes from 0.00 by 1.50 to 1.50 Kg; a cost of 30000 over 1.5 Kg is
        // 20,000 per Kg; a price of 25,000 over that cost is a 25.00 % margin, (25000 - 20000) /
        // 20000.
        listOf("0.00 Kg", " + 1.50 Kg", "1.50 Kg", "Rp. 25,000 / Kg", "Rp. 20,000 / Kg", "25.00 %").forEach { assertTrue(it, it in shown) }
        dialog.findViewById<Button>(R.id.buttonDialogSave).performClick()
        TestHost.waitUntil { onDb { getProduct(code) } != null }
        val saved = onDb { getProduct(code) }!!
        // value holds the total cost entered, not the cost per Kg.
        assertEquals(listOf("Beras", 1.5f, 30000f, 25000f, true), listOf(saved.name, saved.qty, saved.value, saved.price, saved.uncountable))
        // After the save, the flow returns to the scanner and closes this screen.
        assertEquals(ScanNewProduct::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun generateNextFreeInStoreCodes() {
        // One stored code in each series; the generator is expected to give the number after each.
        val packed = getEAN13Number("22" + prefixNumber.drop(2) + "0042")
        val bulk = getEAN13Number("210005000000")
        onDb { listOf(packed, bulk).forEach { addNewProduct(Product(it, 32, "Item $it", 1f, unit = "Pcs", value = 0f, price = 1f, lastQtyCheck = 0)) } }

        val scanner = Robolectric.buildActivity(ScanNewProduct::class.java).setup().get()
        scanner.findViewById<Button>(R.id.buttonGenBarcodePackaging).performClick()
        val intent = nextScreen()
        assertEquals(AddNewProductActivity::class.java.name, intent.component!!.className)
        // 0042 is stored, so the next is 0043.
        assertEquals(getEAN13Number("22" + prefixNumber.drop(2) + "0043"), intent.getStringExtra("barcode"))

        // A fresh scanner is needed, since the first one has moved on to the add screen.
        val scanner2 = Robolectric.buildActivity(ScanNewProduct::class.java).setup().get()
        scanner2.findViewById<Button>(R.id.buttonGenBarcodeBulk).performClick()
        // Bulk series: item part 0005 is stored, so 0006 follows, with the weight digits left as
        // zeros.
        assertEquals(getEAN13Number("210006000000"), nextScreen().getStringExtra("barcode"))
    }

    @Test
    fun purchaseStockFromScannerList() {
        val code = "8991234567891"
        onDb { addNewProduct(Product(code, 32, "Kopi Susu", 10f, unit = "Pcs", value = 50000f, price = 8000f, lastQtyCheck = 7)) }
        val scanner = Robolectric.buildActivity(ScanNewProduct::class.java).setup().get()
        // Manual selection opens the product list instead of the camera.
        scanner.findViewById<android.view.View>(R.id.floatingActionButtonManualSelect).performClick()
        val list = Robolectric.buildActivity(SelectProductActivity::class.java, nextScreen()).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.recyclerViewItems)
        TestHost.waitUntil { rv.findViewHolderForAdapterPosition(0) != null }
        // Row 0 is the only stored product.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val a = addProductScreen(nextScreen())
        // A code already stored turns the screen into a purchase, with the name filled in.
        TestHost.waitUntil { a.title == a.getString(R.string.purchase_product_title) }
        assertEquals("Kopi Susu", a.binding.editTextItemName.text.toString())
        a.binding.editTextQTY.setText("5")
        a.binding.editTextCoGS.setText("30000")
        a.binding.buttonSave.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // A countable unit shows a whole number, unlike the '1.50 Kg' of the weighed test.
        assertEquals(" + 5 Pcs", dialog.findViewById<TextView>(R.id.textViewAdditionalStock).text.toString())
        dialog.findViewById<Button>(R.id.buttonDialogSave).performClick()
        // Worked numbers: 10 + 5 = 15 in stock; value is 50000 + 30000 = 80000, the cost entered
        // being added to the stored total.
        TestHost.waitUntil { onDb { getProduct(code) }!!.qty == 15f }
        assertEquals(80000f, onDb { getProduct(code) }!!.value)
        assertEquals(ScanNewProduct::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }
}
