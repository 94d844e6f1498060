/*
 * Text-change callback that ignores the new text and re-evaluates the save button from the name
 * and phone fields.
 */
package xyz.fenrelia.professionalpos

import android.widget.Button
import android.widget.EditText

class CustomerTextChanged(private val buttonSave: Button, private val customerName: EditText, private val customerPhone: EditText) : (String) -> Unit {
    override fun invoke(text: String) {
        SelectProductActivity.updateButtonSave(buttonSave, customerName, customerPhone)
    }
}
