/*
 * Exercises the customer list reached from POS's customer button: search, add, edit and delete. It
 * also covers the POS popup that replaces or clears the chosen customer, and phone normalisation.
 * The Indonesian locale set on the class makes local numbers such as '0812 ...' normalise to +62,
 * so one phone written two ways counts as the same. Customers are stored through onDb first, and
 * the list is opened from a real POS click. The chosen customer is read back through
 * Struk.customerInfo, which outlives each screen.
 */
package xyz.fenrelia.professionalpos

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import xyz.fenrelia.professionalpos.database.Customer
import xyz.fenrelia.professionalpos.database.Receipt
import xyz.fenrelia.professionalpos.lib.CountryPhoneCode
import xyz.fenrelia.professionalpos.lib.Struk
import xyz.fenrelia.professionalpos.lib.prefixNumber

/** Customers, with the phone in an Indonesian locale. */
@Config(qualifiers = "in-rID")
class CustomerTest : AppTest() {
    /**
     * Phones are stored already in normalised form, so comparisons match what the app saves.
     */
    private val budi = Customer(1, "Budi Santoso", "+6281111111111")
    private val siti = Customer(2, "Siti Aminah", "+6285555555555")

    /** The customer list as POS's customer button opens it, with [customers] stored. */
    private fun customerList(vararg customers: Customer): SelectProductActivity {
        // Stored before the list opens, so its first load shows them.
        onDb { customers.forEach { addNewCustomer(it) } }
        // The intent comes from the button click, not built by hand, so its extras are the ones
        // POS sends.
        val intent = openFromPos { it.binding.buttonCustomer.performClick() }
        assertEquals("selectCustomer", intent.getStringExtra("activity_type"))
        return Robolectric.buildActivity(SelectProductActivity::class.java, intent).setup().get()
            .also { s -> TestHost.waitUntil { s.binding.recyclerViewItems.adapter != null } }
    }

    private fun SelectProductActivity.names() = binding.recyclerViewItems.shownTexts(R.id.textViewCustomerName)

    /**
     * Both fields are set before the save button is checked.
     */
    private fun Dialog.type(name: String, phone: String) {
        findViewById<EditText>(R.id.editTextCustomerName).setText(name)
        findViewById<EditText>(R.id.editTextPhoneNumber).setText(phone)
    }

    @Test
    fun customers_searchAndSelect() {
        val screen = customerList(budi, siti)
        // Matches Siti by part of her phone.
        screen.binding.editTextQueries.setText("5555")
        assertEquals(listOf("Siti Aminah"), screen.names())
        // Words match parts of the name in any order: 'santo' and 'bud' both hit Budi Santoso.
        screen.binding.editTextQueries.setText("santo bud")
        assertEquals(listOf("Budi Santoso"), screen.names())
        // Tapping a row chooses that customer and returns to POS.
        screen.binding.recyclerViewItems.shownRows()[0].performClick()
        assertEquals(POSActivity::class.java.name, nextScreen().component!!.className)
        // A new POS instance still shows Budi, so the choice is held outside the activity.
        val pos = Robolectric.buildActivity(POSActivity::class.java).setup().get()
        assertEquals("Budi Santoso", pos.binding.buttonCustomer.text.toString())
        assertEquals("Budi Santoso", pos.binding.textViewCustomerInfo.text.toString())
    }

    @Test
    fun customers_addRefusesAUsedPhone() {
        val screen = customerList(budi)
        // The first extra button opens the add-customer dialog.
        screen.binding.linearLayoutAdditionalButtons.getChildAt(0).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val save = dialog.findViewById<Button>(R.id.buttonSave)
        dialog.type("Rina Wati", "0812 345")
        // Too short to be a phone, so save stays disabled.
        assertFalse(save.isEnabled)
        dialog.type("Rina Wati", "+62 811-1111-1111") // Budi's phone, written otherwise
        save.performClick()
        // Normalised, '+62 811-1111-1111' equals Budi's stored '+6281111111111', so it is refused.
        assertEquals("Nomor HP terdaftar! Silakan ganti!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        dialog.type("Rina Wati", "0812 3456 7890")
        save.performClick()
        assertEquals(POSActivity::class.java.name, nextScreen().component!!.className)
        // The new customer gets the next id, 2, and its phone is saved in E.164 form.
        assertEquals(listOf(budi, Customer(2, "Rina Wati", "+6281234567890")), onDb { loadCustomers() })
        // The new customer also becomes the selected one.
        assertEquals("Rina Wati", Struk.customerInfo?.name)
    }

    @Test
    fun customers_editAndDelete() {
        // Budi gets a receipt, which is what blocks deleting him later.
        onDb { addNewReceipt(Receipt(1, budi.id, prefixNumber, System.currentTimeMillis(), 8000f, 5000f, 10000f)) }
        val screen = customerList(budi, siti)
        // Rows are taken once: rows[0] is Budi and rows[1] is Siti.
        val rows = screen.binding.recyclerViewItems.shownRows()
        rows[1].findViewById<View>(R.id.imageButtonEdit).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Edit customer", dialog.findViewById<TextView>(R.id.textViewCustomerDialogTitle).text.toString())
        dialog.findViewById<EditText>(R.id.editTextCustomerName).setText("Siti Rahma")
        dialog.findViewById<Button>(R.id.buttonSave).performClick()
        // Saving returns to POS; the intent is consumed here.
        nextScreen()
        // Only the name changes; the id and phone stay.
        assertEquals(Customer(2, "Siti Rahma", siti.phone), onDb { getCustomerById(2) })

        fun delete(row: Int) {
            rows[row].performLongClick()
            // A long click opens the row menu, and delete is picked from it.
            ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.action_delete, 0)
        }
        delete(0) // Budi has a receipt
        TestHost.waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("A customer with receipts can't be deleted", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        delete(1)
        // Siti has no receipts, so her deletion goes through and the list refreshes.
        TestHost.waitUntil { screen.names() == listOf("Budi Santoso") }
        assertEquals(listOf(budi), onDb { loadCustomers() })
    }

    @Test
    fun selectedCustomer_replaceOrRemove() {
        // The customer is selected before POS opens, so the button opens the replace/remove menu.
        Struk.setCustomer(budi)
        TestHost.register()
        val pos = Robolectric.buildActivity(POSActivity::class.java).setup().get()
        pos.binding.buttonCustomer.performClick()
        // Replacing opens the customer list again.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.action_select_new_customer, 0)
        assertEquals("selectCustomer", nextScreen().getStringExtra("activity_type"))
        pos.binding.buttonCustomer.performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.action_remove_customer, 0)
        assertNull(Struk.customerInfo)
        assertEquals("Select customer", pos.binding.buttonCustomer.text.toString())
        assertEquals(View.GONE, pos.binding.textViewCustomerInfo.visibility)
    }

    @Test
    fun countryPhoneCode_normalisation() {
        // TestHost.app carries the class's Indonesian locale, which sets the region used for
        // numbers written without '+'.
        val normal = { phone: String -> CountryPhoneCode.normalizedPhoneNumber(TestHost.app, phone) }
        assertEquals("+6281234567890", normal("0812 3456 7890")) // local, 0-leading
        assertEquals("+6281234567890", normal("+62 812 3456 7890")) // country code, spaces
        assertEquals("+16502530000", normal("+1 650-253-0000")) // another country's code kept
        assertEquals("call me", normal("call me")) // no number: kept as given
    }
}
