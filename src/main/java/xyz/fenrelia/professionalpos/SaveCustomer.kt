/*
 * Saves a customer from the dialog's fields, makes it the current Struk customer and restarts the
 * app at POSActivity.
 */
package xyz.fenrelia.professionalpos

import android.app.Dialog
import android.content.Intent
import android.widget.EditText

import xyz.fenrelia.professionalpos.database.Customer
import xyz.fenrelia.professionalpos.lib.Struk

suspend fun saveCustomer(customer: Customer?, activity: SelectProductActivity, customerName: EditText, phone: String, thisRun: Dialog) {
    // An edited customer keeps its id. A new one takes the DAO's requested id, or 1 when that
    // returns null.
    val newCustomerId = customer?.id ?: (activity.db.dao().requestNewCustomerID() ?: 1L)
    val savedCustomer = Customer(newCustomerId, customerName.text.toString().trim(), phone)

    // A non-null customer argument selects update; otherwise the customer is inserted.
    if (customer != null) activity.db.dao().updateCustomer(savedCustomer) else activity.db.dao().addNewCustomer(savedCustomer)
    Struk.setCustomer(savedCustomer)
    val intentPOS =
        Intent(thisRun.context.applicationContext, POSActivity::class.java)
    // CLEAR_TASK with NEW_TASK discards the existing back stack, so POSActivity starts as the
    // task's only screen.
    intentPOS.flags =
        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    thisRun.context.startActivity(intentPOS)

}
