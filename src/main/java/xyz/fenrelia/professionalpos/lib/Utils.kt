/*
 * Shared helpers for the point-of-sale screens: modal dialogs that report back through callbacks,
 * sharing of images, text, CSV and gzip data through the Android chooser, a short beep, and number
 * and date formatting and parsing extensions. Currency output follows Config's label, decimal
 * places and separator, and the dialogs show their figures through the same currencyFormat,
 * qtyFormat and uncountableFormat extensions. The quantity editor reads its field through
 * getFloatFromEditText, which parses differently by focus state. This matches
 * setEditTextForFloatInput, which shows a plain number while the field is focused and a grouped
 * two-decimal form otherwise. The product confirmation dialog writes to PosDB off the main thread
 * before reporting back.
 */
package xyz.fenrelia.professionalpos.lib

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.zip.GZIPOutputStream
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import xyz.fenrelia.professionalpos.AddNewProductActivity
import xyz.fenrelia.professionalpos.R
import xyz.fenrelia.professionalpos.database.PosDB
import xyz.fenrelia.professionalpos.database.Product

val TAG = "KasirProfessional"
val simpleDateFormat = SimpleDateFormat("dd MMM yyyy")
val dateTimeFormat = SimpleDateFormat("dd MMMM yyyy hh:mm:ss")
/**
 * Eight digits in year, month, day order, for example 20240315 style, with no separators.
 */
val prefixNumberFormat = SimpleDateFormat("yyyyMMdd")
/**
 * today and prefixNumber are computed once, when these top-level properties are first initialised,
 * so a process that stays alive past midnight keeps the earlier day's values.
 */
val today: String = simpleDateFormat.format(System.currentTimeMillis())
val prefixNumber = prefixNumberFormat.format(System.currentTimeMillis())
/**
 * Formatter for the default locale, used to read grouped text such as "1,250.50" back into a
 * number.
 */
private val nf = NumberFormat.getInstance()

/**
 * Resolves the string resource and delegates to the String overload, so both overloads behave the
 * same.
 */
fun confirmationDialog(
    context: Context,
    message: Int,
    onDismiss: () -> Unit = {},
    onYes: () -> Unit = {}
) {
    confirmationDialog(context, context.getString(message), onDismiss, onYes)
}

fun confirmationDialog(
    context: Context,
    message: String,
    onDismiss: () -> Unit = {},
    onYes: () -> Unit = {}
) {
    // onDismiss runs however the dialog closes, including after Cancel or Yes, so a Yes tap calls
    // onYes and then onDismiss.
    AlertDialog.Builder(context)
        .setTitle(R.string.confirmation_title)
        .setMessage(message)
        .setNegativeButton(R.string.cancel) { _: DialogInterface, _: Int ->
        }
        .setPositiveButton(R.string.yes) { _: DialogInterface, _: Int ->
            onYes()
        }
        .setOnDismissListener {
            onDismiss()
        }
        .show()
}

/**
 * The change is purchase minus totalPrice: a purchase of 50000 against a total of 42500 shows
 * 7,500, and an underpayment shows a negative figure.
 */
fun purchasingConfirmation(
    context: Context,
    totalItem: Int,
    totalPrice: Float,
    purchase: Float,
    onDismiss: () -> Unit = {},
    onSave:() -> Unit
) {
    val dialog = Dialog(context)
    dialog.setContentView(R.layout.dialog_purchasing_confirmation)
    dialog.findViewById<TextView>(R.id.totalItem).text = totalItem.toString()
    dialog.findViewById<TextView>(R.id.totalPrice).text = totalPrice.currencyFormat
    dialog.findViewById<TextView>(R.id.purchase).text = purchase.currencyFormat
    dialog.findViewById<TextView>(R.id.change).text = (purchase - totalPrice).currencyFormat
    val btnCancel = dialog.findViewById<Button>(R.id.buttonCancel)
    btnCancel.setOnClickListener {
        dialog.dismiss()
    }
    val btnSave = dialog.findViewById<Button>(R.id.buttonSave)
    // onSave runs before dismiss, so the caller's save work has returned before onDismiss is
    // called.
    btnSave.setOnClickListener {
        onSave()
        dialog.dismiss()
    }
    dialog.setOnDismissListener {
        onDismiss()
    }
    dialog.show()
}

/**
 * Same flow as confirmationDialog, with a warning title and icon; onDismiss also follows onYes
 * here.
 */
fun warningDialog(
    context: Context,
    message: Int,
    onDismiss: () -> Unit = {},
    onYes: () -> Unit = {}
) {
    warningDialog(context, context.getString(message), onDismiss, onYes)
}

fun warningDialog(
    context: Context,
    message: String,
    onDismiss: () -> Unit = {},
    onYes: () -> Unit = {}
) {
    AlertDialog.Builder(context)
        .setTitle(R.string.warning_title)
        .setIcon(R.drawable.ic_baseline_warning_24)
        .setMessage(message)
        .setNegativeButton(R.string.cancel) { _: DialogInterface, _: Int ->
        }
        .setPositiveButton(R.string.yes) { _: DialogInterface, _: Int ->
            onYes()
        }
        .setOnDismissListener {
            onDismiss()
        }
        .show()
}

/**
 * Only an acknowledgement button is offered, and no callback is reported back.
 */
fun errorDialog(
    context: Context,
    message: Int,
) {
    errorDialog(context, context.getString(message))
}

fun errorDialog(
    context: Context,
    message: String
) {
    AlertDialog.Builder(context)
        .setTitle(R.string.error_title)
        .setMessage(message)
        .setPositiveButton(R.string.yes) { _: DialogInterface, _: Int ->
        }
        .show()
}

fun infoDialog(
    context: Context,
    message: String
) {
    AlertDialog.Builder(context)
        .setTitle(R.string.information_title)
        .setMessage(message)
        .setPositiveButton(R.string.yes) { _: DialogInterface, _: Int ->
        }
        .show()
}

/**
 * The PNG is always written to the same temporary.png in the app's pictures folder, so each share
 * overwrites the previous image. Any failure, from writing to launching the chooser, is shown as a
 * plain dialog with the exception message.
 */
fun shareBitmap(
    context: Context,
    bitmap: Bitmap,
    text: String = ""
) {
    val path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    val file = File(path, "temporary.png")
    try {
        val stream = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        stream.close()
        // getUriForFile throws unless this authority names a FileProvider that can serve this
        // folder; that exception ends up in the catch below.
        val contentUri = FileProvider.getUriForFile(
            context,
            "xyz.fenrelia.professionalpos.fileprovider",
            file
        )
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, contentUri)
        // NEW_TASK lets startActivity work when context is not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (text.isNotEmpty()) {
            intent.putExtra(Intent.EXTRA_TEXT, text)
        }
        context.startActivity(Intent.createChooser(intent, "Share Image"))
    } catch (e: Exception) {
        AlertDialog.Builder(context)
            .setTitle("Error")
            .setMessage(e.message)
            .show()
    }
}

/**
 * Only text is sent; when text is empty no EXTRA_TEXT is attached and the chooser opens with no
 * content.
 */
fun shareText(
    context: Context,
    text: String = ""
) {
    val path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    val file = File(path, "temporary.png")
    try {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (text.isNotEmpty()) {
            intent.putExtra(Intent.EXTRA_TEXT, text)
        }
        context.startActivity(Intent.createChooser(intent, "Share Information"))
    } catch (e: Exception) {
        AlertDialog.Builder(context)
            .setTitle("Error")
            .setMessage(e.message)
            .show()
    }
}

/**
 * Rows are joined with "\n", with no trailing newline, and written as UTF-8 to fileName in the
 * app's documents folder, replacing any existing file of that name. The authority is built from
 * the package name.
 */
fun shareCSV(
    context: Context,
    data: List<String>,
    fileName: String,
    text: String = ""
) {
    val path = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
    val file = File(path, fileName)
    try {
        val stream = FileOutputStream(file)
        stream.write(data.joinToString("\n").toByteArray())
        stream.close()
        val contentUri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            file
        )
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "application/vnd.ms-excel"
        intent.putExtra(Intent.EXTRA_STREAM, contentUri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (text.isNotEmpty()) {
            intent.putExtra(Intent.EXTRA_TEXT, text)
        }
        context.startActivity(Intent.createChooser(intent, "Share CSV"))
    } catch (e: Exception) {
        AlertDialog.Builder(context)
            .setTitle("Error")
            .setMessage(e.message)
            .show()
    }
}

/**
 * The joined text is compressed as a single gzip stream, not a multi-entry archive, and shared as
 * application/gzip.
 */
fun shareZipFile(
    context: Context,
    data: List<String>,
    fileName: String
) {
    val path = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
    val file = File(path, fileName)
    try {
        val fileOutputStream = FileOutputStream(file)
        val zipOutputStream = GZIPOutputStream(fileOutputStream)
        zipOutputStream.write(data.joinToString("\n").toByteArray())
        // Closing the gzip stream writes the final block and trailer and also closes the file
        // stream; if this step were skipped, the shared file would be cut short.
        zipOutputStream.close()
        fileOutputStream.close()
        val contentUri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            file
        )
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "application/gzip"
        intent.putExtra(Intent.EXTRA_STREAM, contentUri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(Intent.createChooser(intent, "Share ZIP"))
    } catch (e: Exception) {
        AlertDialog.Builder(context)
            .setTitle("Error")
            .setMessage(e.message)
            .show()
    }
}

fun playBeep() {
    try {
        // Full volume for 150 ms; any failure to create or play the tone is ignored so the caller
        // is never interrupted. The generator is released once the tone has ended.
        val toneGenerator = ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME)
        toneGenerator.startTone(ToneGenerator.TONE_CDMA_PIP, 150)
        // 200 ms leaves a 50 ms margin after the 150 ms tone before the generator is freed.
        Handler(Looper.getMainLooper()).postDelayed({ toneGenerator.release() }, 200)
    } catch (e: Exception) {
        return
    }
}

/**
 * CLEAR_TASK together with NEW_TASK starts the registration screen in a cleared task, so Back does
 * not return to the screens that were open before.
 */
fun registeringProduct(
    context: Context,
    code: String,
    format: Int
) {
    val intent = Intent(context, AddNewProductActivity::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    intent.putExtra("barcode", code)
    intent.putExtra("format", format)
    context.startActivity(intent)
}

/**
 * For example, 150.toStringOfCount(99) gives "99+", while 99 gives "99".
 */
fun Int.toStringOfCount(max: Int): String {
    if (this > max) return "$max+"
    return this.toString()
}

/**
 * Only the after-change event is forwarded; a null Editable reaches the callback as the text
 * "null".
 */
fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    })
}

val String.editable: Editable
    get() {
        return Editable.Factory.getInstance().newEditable(this)
    }

val Int.timeFormat: String
    get() {
        // Milliseconds to HH:MM:SS with hours not wrapped at 24: 3,725,000 gives 01:02:05 and
        // 90,000,000 gives 25:00:00.
        return String.format("%02d:%02d:%02d", this / 3600000, this / 60000 % 60, this % 60000 / 1000)
    }

/**
 * Calendar.add rolls across month and year boundaries, and the result uses the same pattern as
 * today, so the two can be compared as strings.
 */
fun getYesterday(): String {
    val yesterdayCalendar = Calendar.getInstance()
    yesterdayCalendar.add(Calendar.DATE, -1)
    val yesterday = simpleDateFormat.format(yesterdayCalendar.time)
    return yesterday
}

val currencyLabel: String get() {
    return Config.currencyLabel
}

val Float.currencyFormat: String
    get() {
        // The decimal count comes from Config and grouping follows the default locale; with 2
        // decimals, 1234.5 gives "1,234.50" in an English locale.
        return "%,.${Config.currencyDecimalPont}f".format(this)
    }

val Float.currencyFormatWithLable: String
    get() {
        // Config.currencyFormat is itself used as the format pattern, so it must contain exactly
        // one floating-point conversion.
        return "${Config.currencyFormat}".format(this)
    }

val Float.qtyFormat: String
    get() {
        // Whole-number display: 2.6 gives "3".
        return "%,.0f".format(this)
    }

val Float.uncountableFormat: String
    get() {
        return "%,.2f".format(this)
    }

val Long.format: String
    get() {
        return "%,d".format(this)
    }

/**
 * Cuts toward zero at digit decimal places, with no rounding; 3.789f.truncate(2) scales by 100 to
 * 378.9, truncates to 378 and gives about 3.78. digit 0 leaves only the fractional part removed,
 * and a negative digit works on tens, hundreds and so on.
 */
fun Float.truncate(digit: Int): Float {
    var multiplier = 1f
    if (digit > 0) {
        for (i in 0 until digit) {
            multiplier *= 10f
        }
    } else {
        for (i in 0 until abs(digit)) {
            multiplier /= 10f
        }
    }
    return kotlin.math.truncate(this * multiplier) / multiplier
}

/**
 * Double version of the same steps: 1234.0.truncate(-2) uses a multiplier of 0.01, giving 12.34,
 * then 12.0, then 1200.0.
 */
fun Double.truncate(digit: Int): Double {
    var multiplier = 1.0
    if (digit > 0) {
        for (i in 0 until digit) {
            multiplier *= 10
        }
    } else {
        for (i in 0 until abs(digit)) {
            multiplier /= 10
        }
    }
    return kotlin.math.truncate(this * multiplier) / multiplier
}

/**
 * The current text is first read with the locale formatter and redisplayed with two decimals, or
 * as 0.00 if it cannot be read. While the field has focus it holds a plain number, for example
 * "1,250.50" becomes "1250.5". When focus leaves, that plain text is parsed back and regrouped, so
 * "1250.5" becomes "1,250.50" and unreadable text becomes 0.00. Setting this listener replaces any
 * earlier focus listener on the field.
 */
fun setEditTextForFloatInput(editText: EditText) {
    try {
        var amount  = nf.parse(editText.text.toString())?.toFloat() ?: 0f
        editText.setText(amount.uncountableFormat.editable)
    } catch (_: Exception) { editText.setText(0f.uncountableFormat.editable) }
    editText.setOnFocusChangeListener { _, hasfocus ->
        val amoutStr = editText.text.toString()
        Log.d("KasirPro", "Text edit text: ${amoutStr}")
        if (hasfocus) {
            val amount = nf.parse(amoutStr)
            editText.setText(amount?.toFloat().toString().editable)
        }
        else {
            val amount = amoutStr.toFloatOrNull() ?: 0f
            editText.setText(amount.uncountableFormat.editable)
        }
    }
}

fun getFloatFromEditText(editText: EditText, defaultValue: Float = 0f): Float {
    var value = defaultValue
    // Empty text falls back to the default's own string, so an empty field yields defaultValue.
    val textValue = editText.text.toString().ifEmpty { defaultValue.toString() }
    if (editText.hasFocus()) {
        // While focused the text is expected to be plain: "12.5" is read directly, and "1,250.5"
        // fails toFloatOrNull and goes through the locale formatter to give 1250.5.
        value = textValue.toFloatOrNull() ?: nf.parse(textValue)?.toFloat() ?: return defaultValue
    } else {
        // keep the digits and the decimal separator of the displayed text: "1,250" reads 1250, "1.50" 1.5
        value = textValue.filter { it.isDigit() || it == Config.decimalSeparator }.replace(Config.decimalSeparator, '.').toFloatOrNull() ?: 0f
    }
    return value
}

fun openEditQty(
    context: Context,
    itemName: String,
    currentQty: Float,
    stockQty: Float?,
    unit: String,
    editTitleId: Int,
    uncountable: Boolean = false,
    showDeleteButton: Boolean = false,
    onRemove: () -> Unit = {},
    onDismiss: () -> Unit = {},
    onOk:(Float) -> Unit
) {
    // Each step button reads the field's current value, with currentQty as the fallback. The minus
    // button stops at 0, and the plus button stops at stockQty when it is given; a null stockQty
    // means no upper limit. Only the plus button clamps, so OK passes on whatever the field reads.
    val dialog = Dialog(context)
    dialog.setContentView(R.layout.dialog_cart_item_edit)
    val textViewTitle = dialog.findViewById<TextView>(R.id.textViewTitle)
    val textViewProductName = dialog.findViewById<TextView>(R.id.textViewProductName)
    val textViewUnit = dialog.findViewById<TextView>(R.id.textViewUnit)
    val editTextQTY = dialog.findViewById<EditText>(R.id.editTextQTY)
    val buttonOk = dialog.findViewById<Button>(R.id.buttonOk)
    val buttonRemove = dialog.findViewById<Button>(R.id.buttonRemove)
    val imageButtonDec = dialog.findViewById<ImageButton>(R.id.imageButtonDec)
    val imageButtonInc = dialog.findViewById<ImageButton>(R.id.imageButtonInc)
    textViewTitle.text = context.getString(editTitleId)
    textViewUnit.text = unit
    textViewProductName.text = itemName
    // Whole units show no decimals; uncountable items show two, for example 1.25.
    var format = "%,.0f"
    if (uncountable) format = "%,.2f"

    editTextQTY.text = format.format(currentQty).editable
    imageButtonDec.setOnClickListener {
        var qty = getFloatFromEditText(editTextQTY, currentQty) - 1f
        if (qty < 0) qty = 0f
        editTextQTY.setText(format.format(qty).editable)
    }
    imageButtonInc.setOnClickListener {
        var qty = getFloatFromEditText(editTextQTY, currentQty) + 1f
        if (stockQty != null && qty > stockQty) qty = stockQty
        editTextQTY.setText(format.format(qty).editable)
    }
    if (uncountable) {
        setEditTextForFloatInput(editTextQTY)
    } else {
        editTextQTY.inputType = InputType.TYPE_CLASS_NUMBER
    }

    buttonOk.setOnClickListener {
        val qty = getFloatFromEditText(editTextQTY, currentQty)
        Log.d("KasirPro", "QTY $itemName: $qty (${editTextQTY.text})")
        onOk(qty)
        // hide is used rather than dismiss, so onDismiss does not run after OK or Remove; it runs
        // only when the dialog is dismissed some other way, such as with Back.
        dialog.hide()
    }

    if (showDeleteButton) {
        buttonRemove.setOnClickListener {
            onRemove()
            dialog.hide()
        }
    } else {
        buttonRemove.visibility = View.GONE
    }

    dialog.setOnDismissListener {
        onDismiss()
    }

    // The field starts focused with the cursor at the end, which matters because
    // getFloatFromEditText and the float-input focus listener both branch on focus.
    editTextQTY.requestFocus()
    editTextQTY.setSelection(editTextQTY.text.length)
    dialog.show()
}

val String.htmlformat: Spanned
    get() {
        // The flags overload exists only from API 24; older devices use the single-argument form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
        else @Suppress("DEPRECATION") Html.fromHtml(this)
    }

/**
 * A null oldProduct means a new product: initial stock shows "-", the whole new quantity counts as
 * added, and Save inserts instead of updating. The margin is stored as a fraction, so 0.25 is
 * shown as "25.00 %".
 */
fun stockOpnameConfirmation(
    context: Context,
    oldProduct: Product?,
    newProduct: Product,
    barcodeBitmap: Bitmap? = null,
    onDismiss: () -> Unit = {},
    onOk: () -> Unit = {}
) {
    val dialog = Dialog(context)
    dialog.setContentView(R.layout.dialog_product_adding)
    val textViewCodeNumber = dialog.findViewById<TextView>(R.id.textViewCodeNumber)
    val textViewProductName = dialog.findViewById<TextView>(R.id.textViewProductName)
    val imageViewBarcode = dialog.findViewById<ImageView>(R.id.imageViewBarcode)
    val buttonSave = dialog.findViewById<Button>(R.id.buttonDialogSave)
    val buttonCancel = dialog.findViewById<Button>(R.id.buttonDialogCancel)
    val textViewInitialStock = dialog.findViewById<TextView>(R.id.textViewInitialStock)
    val textViewFinalStock = dialog.findViewById<TextView>(R.id.textViewFinalStock)
    val textViewAdditionalStock = dialog.findViewById<TextView>(R.id.textViewAdditionalStock)
    val textViewFinalPrice = dialog.findViewById<TextView>(R.id.textViewFinalPrice)
    val textViewFinalGoCS = dialog.findViewById<TextView>(R.id.textViewFinalGoCS)
    val textViewFinalProfitMargin = dialog.findViewById<TextView>(R.id.textViewFinalProfitMargin)

    imageViewBarcode.setImageBitmap(barcodeBitmap)
    textViewCodeNumber.text = newProduct.code
    textViewProductName.text = newProduct.name
    // For example, an old qty of 10 and a new qty of 7 give -3, which is shown as " - 3 pcs" for a
    // unit of pcs.
    val additionalStock = newProduct.qty - (oldProduct?.qty ?: 0f)
    textViewAdditionalStock.text = (if (newProduct.uncountable) {
        additionalStock.signSymbol + abs(additionalStock).uncountableFormat + " " + newProduct.unit
    } else {
        additionalStock.signSymbol + abs(additionalStock).qtyFormat + " " + newProduct.unit
    })
    textViewInitialStock.text = oldProduct?.qtyFormat ?: "-"
    textViewFinalStock.text = newProduct.qtyFormat
    val priceText = "${Config.currencyLabel} ${newProduct.price.currencyFormat} / ${newProduct.unit}"
    // A missing valuePerItem is shown as "-" between the currency label and the unit.
    val goCSText = "${Config.currencyLabel} ${newProduct.valuePerItem?.currencyFormat ?: "-"} / ${newProduct.unit}"
    val profitMarginText = "${((newProduct.margin ?: 0f) * 100f).uncountableFormat} %"
    textViewFinalPrice.text = priceText
    textViewFinalGoCS.text = goCSText
    textViewFinalProfitMargin.text = profitMarginText
    buttonSave.setOnClickListener {
        // The database write runs on an IO thread, and onOk runs on that same thread after the
        // write completes; the dialog is hidden on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val db = PosDB.getDatabase(context)
            if (oldProduct != null) db.dao().updateProduct(newProduct)
            else db.dao().addNewProduct(newProduct)
            onOk()
            // Because hide does not fire the dismiss listener, onDismiss runs only after Cancel or
            // Back, not after a save.
            dialog.window?.decorView?.post { dialog.hide() }
        }
    }
    dialog.setOnDismissListener {
        onDismiss()
    }
    buttonCancel.setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

val Float.signSymbol: String
    get() {
        // The sign is padded with spaces for display; zero gives an empty string, so no change
        // reads as "0 pcs".
        return if (this > 0f) " + " else if (this < 0f) " - " else ""
    }
