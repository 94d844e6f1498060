/*
 * Tests RegisterActivity in both its modes. With no shop saved, the POS screen finishes and sends
 * the user to registration; the Next button unlocks only when every field is valid, and confirming
 * the dialog stores the shop in Config before opening ScanNewProduct. Back asks before closing and
 * saves nothing. Opened from the POS menu with the "setting" action, the same screen edits the
 * shop and the currency format with a live preview, saves it on Save, and clears the shop name
 * after seven taps on the toolbar.
 */
package xyz.fenrelia.professionalpos

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.KeyEvent
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.PopupMenu
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import xyz.fenrelia.professionalpos.lib.Config

class RegisterActivityTest : AppTest() {
    /**
     * The view type is chosen at the call site, so each lookup needs no cast.
     */
    private fun <T : android.view.View> Activity.view(id: Int): T = findViewById(id)

    /**
     * No TestHost.register here, so the config is empty and POS redirects to registration.
     */
    private fun openRegistration(): RegisterActivity {
        val pos = Robolectric.buildActivity(POSActivity::class.java).setup().get()
        val intent = nextScreen()
        assertEquals(RegisterActivity::class.java.name, intent.component!!.className)
        assertTrue(pos.isFinishing)
        // Built from the intent POS started, so it gets whatever extras that intent carries.
        return Robolectric.buildActivity(RegisterActivity::class.java, intent).setup().get()
    }

    @Test
    fun firstRunRegistersTheShopAndOpensScanNewProduct() {
        val register = openRegistration()
        val next = register.view<Button>(R.id.buttonNext)
        // Disabled while any required field is still empty.
        assertFalse(next.isEnabled)
        register.view<EditText>(R.id.editTextShopName).setText("Toko Maju")
        register.view<EditText>(R.id.editTextSubtitle).setText("Jl. Merdeka 1")
        register.view<EditText>(R.id.editTextStartNumber).setText("0")
        assertFalse(next.isEnabled) // a receipt number must be above 0
        register.view<EditText>(R.id.editTextStartNumber).setText("25")
        register.view<EditText>(R.id.editTextSubtitle).setText("  ")
        assertFalse(next.isEnabled) // a blank subtitle
        register.view<EditText>(R.id.editTextSubtitle).setText("Jl. Merdeka 1")
        // Once the payment method is filled in, every field is valid.
        register.view<EditText>(R.id.editTextPaymentMethod).setText("Tunai / QRIS")
        assertTrue(next.isEnabled)

        next.performClick()
        // Next only asks for confirmation; the positive button does the saving.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work the click queued on the main looper before Config is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The start number is stored as a Long, so 25L is needed for the lists to be equal.
        assertEquals(listOf("Toko Maju", "Jl. Merdeka 1", "Tunai / QRIS", 25L),
            listOf(Config.shopName, Config.subtitle, Config.paymentMethod, Config.initialNumber))
        assertEquals(ScanNewProduct::class.java.name, nextScreen().component!!.className)
        assertTrue(register.isFinishing)
    }

    @Test
    fun backAsksBeforeClosingTheRegistration() {
        val register = openRegistration()
        register.onBackPressed()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Close the app?", shadowOf(dialog).message.toString())
        // Declining keeps the registration open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(register.isFinishing)
        register.onBackPressed()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(register.isFinishing)
        // Closing from registration stores no shop name.
        assertEquals("", Config.shopName)
    }

    private fun openSettings(): RegisterActivity {
        // A saved shop lets POS open normally instead of redirecting.
        TestHost.register()
        val pos = Robolectric.buildActivity(POSActivity::class.java).setup().get()
        pos.view<ImageButton>(R.id.imageButtonPL).performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the popup's listener with the settings item, as a tap on that item would.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.action_settings))
        val intent = nextScreen()
        // The "setting" action puts RegisterActivity in settings mode, which turns Next into Save.
        assertEquals("setting", intent.getStringExtra("action"))
        return Robolectric.buildActivity(RegisterActivity::class.java, intent).setup().get()
    }

    @Test
    fun settingsEditTheShopAndCurrencyAndSave() {
        val settings = openSettings()
        assertEquals("Toko Maju", settings.view<EditText>(R.id.editTextShopName).text.toString())
        // The surrounding spaces are trimmed on save, giving "Toko Baru".
        settings.view<EditText>(R.id.editTextShopName).setText(" Toko Baru ")
        settings.view<EditText>(R.id.editTextSubtitle).setText("Jl. Sudirman 2")
        settings.view<EditText>(R.id.editTextPaymentMethod).setText("Transfer BCA 123")
        settings.view<EditText>(R.id.editCurrencyLabel).setText("$")
        val preview = settings.view<TextView>(R.id.buttonCurrencyPreview)
        // The preview formats a sample amount, here with no decimals and the label in front.
        assertEquals("$ 8,765", preview.text.toString())
        preview.performClick() // the label goes after the amount
        // Starting from no decimals, four presses stop at three.
        repeat(4) { settings.view<ImageButton>(R.id.buttonCurrencyDecPointDown).performClick() }
        assertEquals("8,765.432 $", preview.text.toString()) // at most 3 decimals
        // One press the other way takes the three decimals down to two.
        settings.view<ImageButton>(R.id.buttonCurrencyDecPointUp).performClick()
        assertEquals("8,765.43 $", preview.text.toString())

        // The minus key lowers the seek bar one step, taking the bulk code length to 3.
        settings.view<SeekBar>(R.id.seekBarCodeLength).onKeyDown(KeyEvent.KEYCODE_MINUS, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MINUS))
        assertEquals("3", settings.view<TextView>(R.id.textBulkCodeLength).text.toString())
        // The sample barcode is built again in the background, so this waits for it.
        TestHost.waitUntil { settings.view<TextView>(R.id.textViewBarcode).text.toString() == "2100700001500" }
        // The sample price already uses the new format: two decimals, label after.
        assertEquals("20,000.00 $", settings.view<TextView>(R.id.textViewPriceLabel).text.toString())

        val save = settings.view<Button>(R.id.buttonNext)
        assertEquals("Save", save.text.toString())
        save.performClick()
        assertTrue(settings.isFinishing)
        // Saved values come back trimmed, with the code length from the seek bar.
        assertEquals(listOf("Toko Baru", "Jl. Sudirman 2", "Transfer BCA 123", "$", 3), listOf(Config.shopName, Config.subtitle, Config.paymentMethod, Config.currencyLabel, Config.bulkCodeLength))
        // The stored pattern is a Java format string with grouping, two decimals and the label
        // after the amount.
        assertEquals("%,.2f $", Config.currencyFormat)
    }

    @Test
    fun sevenToolbarTapsClearTheShopName() {
        val settings = openSettings()
        val toolbar = settings.view<Toolbar>(R.id.toolbar)
        // Six taps change nothing, so the count must reach seven.
        repeat(6) { toolbar.performClick() }
        assertEquals("Toko Maju", Config.shopName)
        assertFalse(settings.isFinishing)
        // The seventh tap clears the shop name and closes settings.
        toolbar.performClick()
        assertEquals("", Config.shopName)
        assertTrue(settings.isFinishing)
    }
}
