/*
 * Lets the user create a product or change the stock of an existing one, keyed by a barcode passed
 * in the launching intent. onCreate reads the barcode, format and action extras, then fixes two
 * switches: uncountable or countable, and add or edit mode. It fills the form from the database on
 * an IO coroutine while another coroutine draws the barcode image. Each edit to a number field
 * refreshes the margin hint and the Save button. Saving merges the form with the loaded product
 * into a new Product and shows a summary dialog; only that dialog's Save button writes to the
 * database.
 */
package xyz.fenrelia.professionalpos

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.vision.barcode.Barcode
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import xyz.fenrelia.professionalpos.database.PosDB
import xyz.fenrelia.professionalpos.database.Product
import xyz.fenrelia.professionalpos.database.Units
import xyz.fenrelia.professionalpos.databinding.ActivityAddNewProductBinding
import xyz.fenrelia.professionalpos.lib.Config
import xyz.fenrelia.professionalpos.lib.TAG
import xyz.fenrelia.professionalpos.lib.afterTextChanged
import xyz.fenrelia.professionalpos.lib.confirmationDialog
import xyz.fenrelia.professionalpos.lib.generateBarcode
import xyz.fenrelia.professionalpos.lib.barcodeProductFormat
import xyz.fenrelia.professionalpos.lib.currencyFormat
import xyz.fenrelia.professionalpos.lib.getEAN13Number
import xyz.fenrelia.professionalpos.lib.editable
import xyz.fenrelia.professionalpos.lib.getFloatFromEditText
import xyz.fenrelia.professionalpos.lib.qtyFormat
import xyz.fenrelia.professionalpos.lib.signSymbol
import xyz.fenrelia.professionalpos.lib.uncountableFormat
import xyz.fenrelia.professionalpos.lib.setEditTextForFloatInput

class AddNewProductActivity : AppCompatActivity() {
    lateinit var binding: ActivityAddNewProductBinding
    lateinit var db: PosDB
    /**
     * Stays null until the IO lookup in onCreate finishes, and stays null when no stored product
     * has this barcode; on save, null means insert and non-null means update.
     */
    var product: Product? = null
    lateinit var barcode: String
    var barcodeFormat = Barcode.EAN_13 // mapped by barcodeProductFormat
    private var itemIndex = 0
    private lateinit var intentAction: IntentAction
    /**
     * Filled by the background coroutine in onCreate and reused as the image in the summary
     * dialog.
     */
    var barcodeBitmap: Bitmap? = null
    /**
     * Chooses the unit list, the quantity input type and whether quantities are shown with
     * uncountableFormat or qtyFormat.
     */
    var uncountable = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Config.init(this.applicationContext)
        db = PosDB.getDatabase(this)
        binding = ActivityAddNewProductBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        barcode = intent.extras?.getString("barcode") ?: getEAN13Number("201234567890")
        // Codes starting with "21" are weighed (uncountable) items
        uncountable = barcode.take(2) == Config.bulkCodePrefix
        barcodeFormat = intent.extras?.getInt("format") ?: Barcode.EAN_13
        val stockAction = intent.extras?.getString("action")
        // Only the exact action "editStock" selects edit mode; any other action, or none, means
        // add mode.
        if (stockAction!=null && stockAction == "editStock") {
            itemIndex = intent.extras?.getInt("itemIndex") ?: 0
            intentAction = IntentAction.EDIT_STOCK
        }else{
            intentAction = IntentAction.ADD_STOCK
        }
        binding.editTextItemCode.setText(barcode)
        // Both scan buttons open their screen as a fresh task and finish this one;
        // closeThisActivity reuses them through performClick.
        binding.imageButtonScanAddStock.setOnClickListener {
            val intent = Intent(this, ScanNewProduct::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        }
        binding.imageButtonScanEditStock.setOnClickListener {
            val intent = Intent(this, SelectProductActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK + Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("activity_type", "productList")
            startActivity(intent)
            finish()
        }
        // Set Number for each input field (EditTexts)
        setNumberEditTextNumber(binding.editTextCoGS)
        setNumberEditTextNumber(binding.editTextQTY)
        setNumberEditTextNumber(binding.editTextPrice)

        // Disable the Save button if the item name is blank, also disable if the price is zero.

        binding.editTextItemName.afterTextChanged {
            updateButtonEnable()
        }
        // Run once at start so Save begins disabled when the name is empty or the price is zero.
        updateButtonEnable()

        // The barcode image is generated off the main thread, and the image view is set back on
        // the UI thread.
        CoroutineScope(Dispatchers.Default).async {
            barcodeBitmap = generateBarcode(barcode, barcodeFormat.barcodeProductFormat)
            runOnUiThread {
                binding.imageViewBarcode.setImageBitmap(barcodeBitmap)
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            val foundItem: Product? = db.dao().getProduct(barcode)
            if (foundItem != null) {
                runOnUiThread{
                    binding.editTextItemName.text = foundItem.name.editable
                    // Price is shown with grouping separators and no decimals, the same format the
                    // number fields use after losing focus.
                    binding.editTextPrice.text = String.format("%,.0f", foundItem.price).editable
                    binding.buttonUnit.text = foundItem.unit
                    // In edit mode the stored quantity and value are loaded so the user edits the
                    // totals; in add mode those fields hold only the amount being added.
                    if (intentAction == IntentAction.EDIT_STOCK) {
                        binding.editTextQTY.text = (if (uncountable) { foundItem.qty.uncountableFormat}else{foundItem.qty.qtyFormat}).editable
                        binding.editTextCoGS.text = foundItem.value.currencyFormat.editable
                        setTitle(R.string.edit_product)
                    }
                    else{
                        setTitle(R.string.purchase_product_title)
                    }
                    binding.editTextQTY.requestFocus()
                    binding.editTextQTY.setSelection(binding.editTextQTY.text.length)
                }
            }
            // Assigned on the IO thread after the form update has been posted to the UI thread.
            product = foundItem
            if (product == null) {
                runOnUiThread {
                    setTitle(R.string.add_new_product_title)
                }
            }
        }

        //PoSUnits Selection

        binding.buttonSave.setOnClickListener {
            saveOrAddProduct()
        }

        // Default unit for a new product; when the lookup finds a product, its stored unit
        // replaces this text once the posted UI update runs.
        binding.buttonUnit.text = if (uncountable) "Kg" else "Pcs"

        val unitListAdapter =
            ArrayAdapter<String>(this, androidx.appcompat.R.layout.select_dialog_item_material)
        // Rows show name and description, but the click handler maps the index back into
        // unitList(), so the button text holds only the name.
        unitListAdapter.addAll(unitList().map { "${it.name} (${it.description})" })

        // Uncountable quantities accept decimals; countable ones accept only whole numbers.
        if (uncountable) setEditTextForFloatInput(binding.editTextQTY)
        else binding.editTextQTY.inputType = InputType.TYPE_CLASS_NUMBER

        binding.buttonUnit.setOnClickListener {
            AlertDialog.Builder(this)
                .setAdapter(unitListAdapter) { _, i: Int ->
                    binding.buttonUnit.text = unitList()[i].name
                }
                .show()
        }
        binding.currencyLabel1.text = Config.currencyLabel
        binding.currencyLabel2.text = Config.currencyLabel
    }

    private fun unitList() = if (uncountable) Units.uncountableList else Units.countableList

    private fun saveOrAddProduct() {
        val qty = getFloatFromEditText(binding.editTextQTY)
        Log.d(TAG , "Quantity Save Or Add Product: $qty")
        // Keeping only digits undoes the grouping separators added when a field loses focus, so
        // "12,500" reads as 12500; an empty field gives 0.
        val cogs =
            binding.editTextCoGS.text.filter { it.isDigit() }.toString().toFloatOrNull() ?: 0f
        val price =
            binding.editTextPrice.text.filter { it.isDigit() }.toString().toFloatOrNull() ?: 0f
        // In edit mode the field is the new total, so the change is typed minus stored, e.g.
        // stored 10 and typed 7 gives -3. In add mode the typed amount is the change itself.
        val diffInQty: Float = when (intentAction) {
            IntentAction.EDIT_STOCK -> {
                qty.minus(product?.qty ?: 0f)
            }
            else -> qty
        }

        // An edit counts as a stock check and is stamped with the current time; adding keeps the
        // previous check time, or uses the current time for a new product.
        val lastQtyCheck = when (intentAction) {
            IntentAction.EDIT_STOCK -> System.currentTimeMillis()
            else -> product?.lastQtyCheck ?: System.currentTimeMillis()
        }
        val unit = binding.buttonUnit.text.toString()
        var stockQty = qty
        var stockCOGS = cogs
        // Adding to an existing product sums quantity and cost, e.g. stored 10 units worth 50000
        // plus 5 units costing 30000 gives 15 units worth 80000. In edit mode the typed value
        // replaces the stored one, and stored plus difference equals the typed quantity.
        if (product != null) {
            if (intentAction != IntentAction.EDIT_STOCK) {
                stockCOGS += product!!.value
            }
            stockQty = product!!.qty + diffInQty
        }
        // Arguments are positional, so their order must match Product's constructor.
        val newItem = Product(
            barcode,
            barcodeFormat,
            binding.editTextItemName.text.toString().trim(),
            stockQty,
            uncountable,
            0f,
            unit,
            stockCOGS,
            price,
            lastQtyCheck,
        )
        // The dialog only summarises the result; nothing is stored unless its Save button is
        // pressed.
        val dialog = Dialog(this)
            dialog.setContentView(R.layout.dialog_product_adding)
            val textViewCodeNumber = dialog.findViewById<TextView>(R.id.textViewCodeNumber)
            val textViewProductName = dialog.findViewById<TextView>(R.id.textViewProductName)
            val imageViewBarcode = dialog.findViewById<ImageView>(R.id.imageViewBarcode)
            val buttonDialogSave = dialog.findViewById<Button>(R.id.buttonDialogSave)
            val dialogButtonDialogCancel = dialog.findViewById<Button>(R.id.buttonDialogCancel)
            val textViewInitialStock = dialog.findViewById<TextView>(R.id.textViewInitialStock)
            val textViewAdditionalStock = dialog.findViewById<TextView>(R.id.textViewAdditionalStock)
            val finalStock = dialog.findViewById<TextView>(R.id.textViewFinalStock)
            val textViewFinalPrice = dialog.findViewById<TextView>(R.id.textViewFinalPrice)
            val textViewFinalGoCS = dialog.findViewById<TextView>(R.id.textViewFinalGoCS)
            val textViewFinalProfitMargin = dialog.findViewById<TextView>(R.id.textViewFinalProfitMargin)

            imageViewBarcode.setImageBitmap(barcodeBitmap)
            textViewCodeNumber.text = barcode
            textViewProductName.text = newItem.name
        // Initial, change and final stock use the same formatter; the change is shown as
        // signSymbol of the difference followed by its absolute value, e.g. -3 becomes the sign
        // then 3.
        if (uncountable) {
            val initialStockText =  "${(product?.qty ?: 0f).uncountableFormat} ${newItem.unit}"
            val additionalStockText = "${diffInQty.signSymbol}${abs(diffInQty).uncountableFormat} ${newItem.unit}"
            val finalStockText = "${stockQty.uncountableFormat} ${newItem.unit}"
            textViewInitialStock.text = initialStockText
            textViewAdditionalStock.text = additionalStockText
            finalStock.text = finalStockText
        }
        else{
            val initialStockText =  "${(product?.qty ?: 0f).qtyFormat} ${newItem.unit}"
            val additionalStockText = "${diffInQty.signSymbol}${abs(diffInQty).qtyFormat} ${newItem.unit}"
            val finalStockText = "${stockQty.qtyFormat} ${newItem.unit}"
            textViewInitialStock.text = initialStockText
            textViewAdditionalStock.text = additionalStockText
            finalStock.text = finalStockText
        }
        val finalPriceText = Config.currencyLabel + " " + newItem.price.currencyFormat + " / " + newItem.unit
        // Cost per item and margin come from Product; a null cost per item shows "-", and a null
        // margin shows as 0 %. The margin is multiplied by 100 before display as a percentage.
        val finalGoCSText = Config.currencyLabel + " " + "${newItem.valuePerItem?.currencyFormat ?: "-"}" + " / " + newItem.unit
        val finalMargin = "${(newItem.margin ?: 0f).times(100).uncountableFormat } %"
            textViewFinalPrice.text = finalPriceText
            textViewFinalGoCS.text = finalGoCSText
            textViewFinalProfitMargin.text = finalMargin

            buttonDialogSave.setOnClickListener {
                // The write runs on an IO coroutine, and closeThisActivity is called right after
                // it is launched, without waiting for it to finish.
                CoroutineScope(Dispatchers.IO).launch {
                    if (product != null) {
                        db.dao().updateProduct(newItem)
                    } else {
                        db.dao().addNewProduct(newItem)
                    }
                }
                closeThisActivity()
            }
            dialogButtonDialogCancel.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
    }

    // Whether the form differs from the loaded product, or from an empty form when there is none.
    private fun dataHasBeenChanged(): Boolean {
        val quantityEdited = getFloatFromEditText(binding.editTextQTY)
        Log.d(TAG , "Quantity Data Has Been Changed: $quantityEdited")
        val cogsEdited = binding.editTextCoGS.text.filter { it.isDigit() }.toString().toFloatOrNull() ?: 0f
        val priceEdited = binding.editTextPrice.text.filter { it.isDigit() }.toString().toFloatOrNull() ?: 0f

        val product = product
        return !(
        product?.let {
            if (intentAction == IntentAction.EDIT_STOCK) {
                binding.editTextItemName.text.toString().trim() == it.name &&
                        priceEdited == it.price && quantityEdited == it.qty &&
                        cogsEdited == it.value
                }
            else{
                    // In add mode, quantity and cost are new amounts, so the form counts as
                    // unchanged only when both are zero and the name and price match the stored
                    // ones.
                    binding.editTextItemName.text.toString().trim() == it.name &&
                            priceEdited == it.price && quantityEdited == 0f &&
                            cogsEdited == 0f
                }
            } ?: (binding.editTextItemName.text.isEmpty() && priceEdited == 0f &&
                    quantityEdited == 0f && cogsEdited == 0f)
                )
    }
    /**
     * On focus the field shows bare digits for editing; on losing focus it is rewritten with
     * grouping separators, e.g. 1500 becomes "1,500". Both rewrites fire afterTextChanged, so the
     * margin hint and the Save button update again.
     */
    private fun setNumberEditTextNumber(editText: EditText){
        editText.setOnFocusChangeListener { _, hasFocus: Boolean ->

            if (hasFocus) {

                editText.text = editText.text.toString().filter {it.isDigit()}.editable

            } else {
                val enteredText = editText.text.toString().toFloatOrNull() ?: 0f

                editText.text = String.format("%,.0f", enteredText).editable
            }
        }

        editText.afterTextChanged {
            updateUI()
            updateButtonEnable()
        }
    }

    // Shows the profit margin, or the minimum price per item when no price is set.
    private fun updateUI() {
        val quantityAdded = getFloatFromEditText(binding.editTextQTY)
        Log.d(TAG , "Quantity Update UI: $quantityAdded")
        val addedCOGS =
            binding.editTextCoGS.text.filter { it.isDigit() }.toString().toFloatOrNull() ?: 0f
        val addedPrice =
            binding.editTextPrice.text.filter { it.isDigit() }.toString().toFloatOrNull() ?: 0f
        if (quantityAdded > 0 && addedCOGS > 0) {
            if (addedPrice > 0) {
                // Margin is measured against cost, e.g. price 2000, quantity 10, cost 15000 gives
                // (20000 - 15000) * 100 / 15000, about 33.3.
                val margin = (((addedPrice * quantityAdded) - addedCOGS) * 100 / addedCOGS)
                binding.textViewMargin.text = getString(R.string.profit_margin, margin)
            } else {
                // With cost and quantity but no price, the hint is the break-even price per item,
                // e.g. 15000 / 10 = 1500.
                binding.textViewMargin.text = getString(R.string.minimum_price, addedCOGS / quantityAdded)
            }
        } else {
            binding.textViewMargin.text = ""
        }
    }
    private fun updateButtonEnable(){
        val priceEdited = binding.editTextPrice.text.filter { it.isDigit() }.toString().toFloatOrNull() ?: 0f
        // The name only has to be non-empty here; spaces alone pass, although the saved name is
        // trimmed.
        binding.buttonSave.isEnabled = binding.editTextItemName.text.isNotEmpty() && priceEdited > 0
    }
    private fun closeThisActivity(){
        when (intentAction) {
            // Goes back to the product list in edit mode or the scanner in add mode by clicking
            // the matching button, whose handler also calls finish.
            IntentAction.EDIT_STOCK -> binding.imageButtonScanEditStock.performClick()
            IntentAction.ADD_STOCK -> binding.imageButtonScanAddStock.performClick()
        }
        finish()
    }
    // Asks for confirmation before leaving when the form has unsaved changes.
    override fun onBackPressed() {
        if (dataHasBeenChanged()) {
            // The lambda passed to confirmationDialog is what closes the screen once the user
            // confirms.
            confirmationDialog(this, R.string.has_been_changed) {closeThisActivity()}
        }else {
            // Nothing changed, leave right away.
            closeThisActivity()
        }
    }
}
