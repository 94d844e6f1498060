/*
 * Turns one screen into one of six pickers or lists, chosen by the "activity_type" extra:
 * customers, items for sale, products, receipts, stock opname and stock input. Each setup method
 * creates a full list and a filtered list, hands them to a loader running on Dispatchers.IO, and
 * puts the filtered list behind a RecyclerView adapter and the search box listener. The full and
 * filtered lists are shared by reference between the loader, the adapter and the search lambda.
 * Product edits store productModified before startActivityForResult, and onActivityResult checks
 * it to rebuild the list.
 */
package xyz.fenrelia.professionalpos

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import xyz.fenrelia.professionalpos.abstracts.SwipeToDeleteCallback
import xyz.fenrelia.professionalpos.adapter.CustomerAdapter
import xyz.fenrelia.professionalpos.adapter.ItemOnDialog
import xyz.fenrelia.professionalpos.adapter.ProductItemAdapter
import xyz.fenrelia.professionalpos.adapter.ReceiptList
import xyz.fenrelia.professionalpos.database.Customer
import xyz.fenrelia.professionalpos.database.PosDB
import xyz.fenrelia.professionalpos.database.Product
import xyz.fenrelia.professionalpos.database.Receipt
import xyz.fenrelia.professionalpos.databinding.ActivitySelectProductBinding
import xyz.fenrelia.professionalpos.lib.CountryPhoneCode
import xyz.fenrelia.professionalpos.lib.Struk
import xyz.fenrelia.professionalpos.lib.afterTextChanged
import xyz.fenrelia.professionalpos.lib.errorDialog
import xyz.fenrelia.professionalpos.lib.editable
import xyz.fenrelia.professionalpos.lib.openEditQty
import xyz.fenrelia.professionalpos.lib.playBeep
import xyz.fenrelia.professionalpos.lib.registeringProduct

class SelectProductActivity : AppCompatActivity() {

    lateinit var db: PosDB
    lateinit var binding: ActivitySelectProductBinding
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        // db is assigned before any setup runs, because the setup coroutines and the customer
        // loader call db.dao().
        super.onCreate(savedInstanceState); db = PosDB.getDatabase(this)
        binding = ActivitySelectProductBinding.inflate(layoutInflater); setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // A missing extra or an unknown value falls through to setupSelectItem, so starting this
        // activity without extras opens item selection for a sale.
        when (intent.extras?.getString("activity_type")) {
            "editStock" -> setupStockList()
            "inputStock" -> setupInputStockList()
            "productList" -> setupProductList()
            "receiptList" -> setupReceiptList()
            "selectCustomer" -> setupCustomerList()
            else -> setupSelectItem()
        }
    }

    /**
     * Resolves the string resource and delegates to the String overload.
     */
    private fun addCustomButton(captionId: Int, onClick: () -> Unit = {}) {
        addCustomButton(getString(captionId), onClick)
    }

    /**
     * Each call appends a new Button to linearLayoutAdditionalButtons; nothing here removes
     * earlier ones.
     */
    private fun addCustomButton(caption: String, onClick: () -> Unit = {}) {
        val button = Button(this).also { it.text = caption }
        binding.linearLayoutAdditionalButtons.addView(button)
        button.setOnClickListener { onClick() }
    }

    /**
     * A null customer means a new entry. A non-null customer pre-fills the fields and switches the
     * title to editing. Saving assumes the recycler's adapter is a CustomerAdapter, so this
     * belongs to customer mode.
     */
    fun openCustomerEditor(customer: Customer? = null) {
        val dialog = Dialog(this).also { it.setContentView(R.layout.dialog_new_customer) }
        val buttonSave = dialog.findViewById<Button>(R.id.buttonSave)
        val editTextCustomerName = dialog.findViewById<EditText>(R.id.editTextCustomerName)
        val editTextPhoneNumber = dialog.findViewById<EditText>(R.id.editTextPhoneNumber)
        if (customer != null) { // Only when editing customer
            editTextCustomerName.text = customer.name.editable; editTextPhoneNumber.text = customer.phone.editable
            dialog.findViewById<TextView>(R.id.textViewCustomerDialogTitle).text = getString(R.string.edit_customer_title)
            // Called right away so the Save button matches the pre-filled text without waiting for
            // the user to type.
            updateButtonSave(buttonSave, editTextCustomerName, editTextPhoneNumber)
        }

        editTextCustomerName.afterTextChanged { updateButtonSave(buttonSave, editTextCustomerName, editTextPhoneNumber) }

        editTextPhoneNumber.afterTextChanged { updateButtonSave(buttonSave, editTextCustomerName, editTextPhoneNumber) }

        dialog.findViewById<Button>(R.id.buttonCancel).setOnClickListener { dialog.dismiss() }
        buttonSave.setOnClickListener {
            // The phone is normalized before the duplicate check, so two spellings of one number
            // compare equal only if normalizedPhoneNumber maps them to the same string.
            val phone = CountryPhoneCode.normalizedPhoneNumber(this, editTextPhoneNumber.text.toString().trim())
            val customerList = (binding.recyclerViewItems.adapter as CustomerAdapter).list
            // The edited customer is excluded first. Keeping your own unchanged number is allowed,
            // and only another customer with the same normalized phone blocks the save.
            val checkCustomer = customerList.filter { it != customer }.find { it.phone == phone }
            if (checkCustomer != null)
                errorDialog(this, "Nomor HP terdaftar! Silakan ganti!")
            else {
                // saveCustomer runs on the IO dispatcher while the dialog is dismissed at once.
                // The dismissal does not wait for the write.
                CoroutineScope(Dispatchers.IO).launch {
                    saveCustomer(customer, this@SelectProductActivity, editTextCustomerName, phone, dialog)
                }
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    companion object {
        fun updateButtonSave(
            button: Button,
            editTextCustomerName: EditText,
            editTextPhoneNumber: EditText
        ) {
            // Both fields are trimmed. "Budi" with "08123456789" (11 chars) enables Save;
            // "12345678" (8 chars) does not, since more than 8 characters are required.
            button.isEnabled =
                editTextCustomerName.text.trim().isNotEmpty() && editTextPhoneNumber.text.trim().length > 8
        }
    }

    private fun setupCustomerList() {
        // Swiping a row removes it through the adapter's deleteItem at the row's adapterPosition.
        val swipeHandler = object : SwipeToDeleteCallback() {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                (binding.recyclerViewItems.adapter as CustomerAdapter).deleteItem(viewHolder.adapterPosition)
            }
        }
        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(binding.recyclerViewItems)
        setTitle(R.string.select_customer_title); binding.editTextQueries.hint = getString(R.string.customer_name_and_phone_filter)

        // Views may only be touched on the main thread, so the adapter and search filter are set
        // inside runOnUiThread after the query returns.
        CoroutineScope(Dispatchers.IO).launch { // Load the Customer Dataset in coroutine
            val customers = db.dao().loadCustomers()
            runOnUiThread {
                binding.recyclerViewItems.let {
                    it.layoutManager = LinearLayoutManager(this@SelectProductActivity)
                    it.adapter = CustomerAdapter(this@SelectProductActivity, customers) { }
                }
                binding.editTextQueries.run {
                    requestFocus()
                    afterTextChanged(CustomerSearchFilter(this@SelectProductActivity, customers))
                }
            }
        }

        // The button is added synchronously, before the customer load finishes and the adapter
        // exists.
        addCustomButton(R.string.input_new_customer_title) { openCustomerEditor() }
    }

    private fun setupSelectItem() {
        setTitle(R.string.select_item_title)
        // filteredItems is what the adapter shows; items is the full set the search lambda filters
        // from.
        val filteredItems = arrayListOf<Product>()
        val items = arrayListOf<Product>()

        CoroutineScope(Dispatchers.IO).launch { SelectItemLoader(items, this@SelectProductActivity, filteredItems)(this) }

        binding.recyclerViewItems.let { rv ->
            rv.layoutManager = LinearLayoutManager(this)
            rv.adapter = ItemOnDialog(filteredItems) { product ->
                // Available stock is the product qty minus the qty already in Struk
                val availableQty = product.qty - Struk.qtyInCart(product.code)

                if (availableQty > 0) { // Stock is positive (available)
                    if (product.uncountable) // For uncountable products
                        // Uncountable goods open the quantity editor seeded with 0F and given
                        // availableQty. The entered amount goes to SelectItemQuantityLambda.
                        openEditQty(
                            this,
                            product.name,
                            0F,
                            availableQty,
                            product.unit,
                            R.string.edit_item_title,
                            true
                        ) {
                            SelectItemQuantityLambda(product, this)(it)
                        }
                    else { // For countable products
                        // Countable goods go straight to Struk with no prompt. CLEAR_TASK with
                        // NEW_TASK makes POSActivity the root of a fresh task.
                        Struk.addItem(product)
                        this.finish()
                        Intent(this, POSActivity::class.java).also {
                            it.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(it)
                        }
                    }
                } else { // Out of stock
                    val snackBar = Snackbar.make(binding.root, R.string.no_stock, Snackbar.LENGTH_SHORT)
                    // The snackbar action lets the user register stock for the product that was
                    // just refused.
                    snackBar.setAction(R.string.input_stock) {
                        registeringProduct(this, product.code, product.formatCode)
                    }
                    snackBar.show()
                }
            }
        }
        binding.editTextQueries.run {
            requestFocus()
            afterTextChanged(SelectItemSearchLambda(filteredItems, items, this@SelectProductActivity))
        }
    }

    /**
     * productModified doubles as a flag: onActivityResult rebuilds the list only when it is
     * non-null, then resets it.
     */
    private var productModified: Product? = null
    private var itemCode: String = ""
    /**
     * Passed to startActivityForResult; onActivityResult does not compare against it.
     */
    private val requestCode = 1011

    private fun setupProductList() {
        setTitle(R.string.product_list)
        val filteredItems = arrayListOf<Product>()
        val items = arrayListOf<Product>()

        CoroutineScope(Dispatchers.IO).launch { loadProductList(items, this@SelectProductActivity, filteredItems) }

        val productRV = binding.recyclerViewItems
        productRV.layoutManager = LinearLayoutManager(this)
        // The adapter takes the filtered list, a delete handler, an edit-stock handler and a
        // trailing open handler. Both handlers set productModified first so the returning result
        // triggers a reload.
        productRV.adapter = ProductItemAdapter(filteredItems,
            ProductListDeleteLambda(productRV, this, items, filteredItems), { product ->
                productModified = product
                Intent(this, AddNewProductActivity::class.java).also {
                    it.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    itemCode = product.code
                    it.putExtra("barcode", product.code)
                    it.putExtra("format", product.formatCode)
                    // The "action" extra set to "editStock" separates this path from the plain
                    // open path below, which sends no action.
                    it.putExtra("action", "editStock")
                    startActivityForResult(it, requestCode)
                }
            }) { product ->
            productModified = product
            itemCode = product.code
            // Open the existing product data
            Intent(this, AddNewProductActivity::class.java).also {
                it.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                it.putExtra("barcode", product.code)
                it.putExtra("format", product.formatCode)
                startActivityForResult(it, requestCode)
            }
        }
        binding.editTextQueries.run {
            requestFocus()
            afterTextChanged(ProductListSearchLambda(filteredItems, items, this@SelectProductActivity))
        }
    }

    /**
     * Receipts get no search listener and no extra buttons; the adapter shows whatever
     * ReceiptListLoader puts into receipts.
     */
    private fun setupReceiptList() {
        setTitle(R.string.receipt_list)
        val receipts = arrayListOf<Receipt>()

        CoroutineScope(Dispatchers.IO).launch { ReceiptListLoader(receipts, this@SelectProductActivity)(this) }

        binding.recyclerViewItems.also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = ReceiptList(receipts)
        }
    }

    private fun setupStockList() {
        setTitle(R.string.select_item_title)
        val filteredProducts = arrayListOf<Product>()
        val products = arrayListOf<Product>()

        CoroutineScope(Dispatchers.IO).launch {
            StockListLoader(products, this@SelectProductActivity, filteredProducts)(this)
        }

        binding.recyclerViewItems.let { rv ->
            rv.layoutManager = LinearLayoutManager(this)
            // Stock opname seeds the editor with the current product.qty and passes null where
            // item selection passes a stock limit. The result goes to StockListQuantityLambda,
            // which receives the list and rv to update the row.
            rv.adapter = ItemOnDialog(filteredProducts) { product ->
                openEditQty(this, product.name, product.qty, null,
                    unit = product.unit,editTitleId = R.string.stock_opname,
                    uncountable = product.uncountable, onOk = StockListQuantityLambda(product, this@SelectProductActivity, filteredProducts, rv)
                )
            }
        }
        binding.editTextQueries.run {
            requestFocus()
            afterTextChanged(StockListSearchLambda(filteredProducts, products, this@SelectProductActivity))
        }
    }

    private fun setupInputStockList() {
        setTitle(R.string.select_item_title); val filteredProducts = arrayListOf<Product>(); val products = arrayListOf<Product>()

        CoroutineScope(Dispatchers.IO).launch {
            loadInputStockList(products, this@SelectProductActivity, filteredProducts)
        }

        binding.recyclerViewItems.also { rv ->
            rv.layoutManager = LinearLayoutManager(this)
            rv.adapter = ItemOnDialog(filteredProducts) { product ->
                inputStock(product.code, product.formatCode)
            }
        }
        binding.editTextQueries.let { et ->
            et.requestFocus()
            et.afterTextChanged(InputStockSearchFilter(filteredProducts, products, this))
        }
    }

    /**
     * Same intent as inputStock plus the "editStock" action extra; the beep plays after the
     * activity is started.
     */
    private fun editStock(code: String, format: Int) {
        Intent(this, AddNewProductActivity::class.java).also {
            it.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            it.putExtra("barcode", code)
            it.putExtra("format", format)
            it.putExtra("action", "editStock")
            startActivity(it)
            playBeep()
        }
    }

    /**
     * Opens AddNewProductActivity for the code and format with no action extra, then beeps.
     */
    private fun inputStock(code: String, format: Int) {
        Intent(this, AddNewProductActivity::class.java).also {
            it.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            it.putExtra("barcode", code)
            it.putExtra("format", format)
            startActivity(it)
            playBeep()
        }
    }


    /**
     * True only if every whitespace-separated word of queries occurs in item, ignoring case.
     * Example: item "Indomie Goreng" with "goreng indo" gives true, and with "mie soto" gives
     * false. split always yields at least one element, so reduce never sees an empty list. An
     * empty query splits to [""], which every item contains.
     */
    internal fun eachWordExist(item: String, queries: String): Boolean {
        return queries.split("\\s+".toRegex()).map { item.contains(it, true) }.reduce { acc, b -> acc && b }
    }

    /**
     * requestCode and resultCode are ignored. Any return after a product was opened reruns the
     * setup for the current activity_type: productList reloads the product list, anything else
     * reloads item selection.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (productModified != null) {
            val activityType = intent.extras?.getString("activity_type")
            if (activityType == "productList")
                setupProductList()
            else
                setupSelectItem()
        }
        productModified = null; binding.recyclerViewItems.adapter?.notifyDataSetChanged()
    }
}
