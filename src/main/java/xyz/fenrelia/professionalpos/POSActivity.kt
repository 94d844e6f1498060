/*
 * Runs the point-of-sale screen. A camera scanner either loads a stored receipt or hands a product
 * barcode to processBarcode. The cart and customer live in the shared Struk object and are listed
 * with swipe-to-delete. A checkout view takes the paid amount, saves the purchase, and prints or
 * shares the receipt. The screen switches between scan mode and checkout mode only by layout
 * visibility: checkIn and checkOut flip it, and onCheckOut reads it back. Struk.stored decides
 * whether the cart can still be edited, and updateSummary must run after any Struk change so
 * totals and buttons match. onCreate also sends the user to RegisterActivity when shop details are
 * missing, asks for camera and Bluetooth permissions, and onResume starts a Play in-app update
 * check.
 */
package xyz.fenrelia.professionalpos

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dantsu.escposprinter.EscPosPrinter
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection
import com.dantsu.escposprinter.connection.bluetooth.BluetoothPrintersConnections
import com.dantsu.escposprinter.textparser.PrinterTextParserImg
import com.google.android.gms.vision.CameraSource
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import xyz.fenrelia.professionalpos.abstracts.SwipeToDeleteCallback
import xyz.fenrelia.professionalpos.adapter.ItemOnCart
import xyz.fenrelia.professionalpos.database.PosDB
import xyz.fenrelia.professionalpos.databinding.ActivityPosactivityBinding
import xyz.fenrelia.professionalpos.lib.Config
import xyz.fenrelia.professionalpos.lib.Struk
import xyz.fenrelia.professionalpos.lib.TAG
import xyz.fenrelia.professionalpos.lib.afterTextChanged
import xyz.fenrelia.professionalpos.lib.autoLine
import xyz.fenrelia.professionalpos.lib.centered
import xyz.fenrelia.professionalpos.lib.checkCameraPermission
import xyz.fenrelia.professionalpos.lib.clearScannedValue
import xyz.fenrelia.professionalpos.lib.confirmationDialog
import xyz.fenrelia.professionalpos.lib.currencyLabel
import xyz.fenrelia.professionalpos.lib.getBarcode128
import xyz.fenrelia.professionalpos.lib.getBold
import xyz.fenrelia.professionalpos.lib.currencyFormat
import xyz.fenrelia.professionalpos.lib.currencyFormatWithLable
import xyz.fenrelia.professionalpos.lib.editable
import xyz.fenrelia.professionalpos.lib.getFull
import xyz.fenrelia.professionalpos.lib.qtyFormat
import xyz.fenrelia.professionalpos.lib.uncountableFormat
import xyz.fenrelia.professionalpos.lib.infoDialog
import xyz.fenrelia.professionalpos.lib.itemFormat
import xyz.fenrelia.professionalpos.lib.labelAndValueFormat
import xyz.fenrelia.professionalpos.lib.purchasingConfirmation
import xyz.fenrelia.professionalpos.lib.setupControls
import xyz.fenrelia.professionalpos.lib.shareZipFile

class POSActivity : AppCompatActivity() {
    lateinit var binding: ActivityPosactivityBinding
    /**
     * Scanner source, rebuilt by setupControls after releasing the old one, and stopped and
     * released before leaving for another scanning screen or flipping the camera.
     */
    private var cameraSource: CameraSource? = null
    /**
     * Request codes that onRequestPermissionsResult uses to tell the camera answer from the
     * Bluetooth answer.
     */
    private val requestCodeCameraPermission = 1001
    private val PERMISSION_BLUETOOTH = 1002
    /**
     * Assigned inside an IO coroutine started in onCreate; shareProductCSV reads it to export
     * products.
     */
    lateinit var db: PosDB
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Request code handed to both startUpdateFlowForResult calls in checkUpdate.
     */
    private val MY_UPDATE_CODE = 101
    val handler = Handler(Looper.getMainLooper())

    companion object {
        // Uses the escpos library to pick the first paired Bluetooth printer, or null when none is
        // paired; printReceipt treats null as "cannot print".
        fun getConnection(): BluetoothConnection? {
            return BluetoothPrintersConnections.selectFirstPaired()
        }
    }

    /**
     * Redraws totals, the customer button and the floating buttons from Struk. With one unsaved
     * cart line, clear, share and checkout all show; once Struk.stored is true, checkout hides
     * because the receipt is already saved; an empty cart hides all three.
     */
    fun updateSummary() {
        binding.textViewTotalPrice.text = String.format(Config.currencyFormat, Struk.totalPrice)
        binding.textViewTotalItem.text = String.format("%d Items", Struk.itemCount)
        val hasItems = Struk.list.size > 0
        binding.floatingActionButtonClearCart.visibility = if (hasItems) View.VISIBLE else View.GONE
        binding.floatingActionButtonShareInvoice.visibility = if (hasItems) View.VISIBLE else View.GONE
        binding.floatingActionButtonCheckOut.visibility = if (hasItems && !Struk.stored) View.VISIBLE else View.GONE

        // Falls back to the "select customer" title when no customer is set, so clearing the
        // customer also resets the button label.
        binding.buttonCustomer.text = Struk.customerInfo?.name ?: getString(R.string.select_customer_title)

        binding.textViewCustomerInfo.visibility = if (Struk.customerInfo == null) View.GONE else View.VISIBLE
        binding.textViewCustomerInfo.text = Struk.customerInfo?.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Config is initialised before anything else because shopName, subtitle and currencyFormat
        // are read further down and in updateSummary.
        Config.init(applicationContext)
        binding = ActivityPosactivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Database and analytics instances are created off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            db = PosDB.getDatabase(applicationContext)
            firebaseAnalytics = FirebaseAnalytics.getInstance(this@POSActivity)
        }
        super.onCreate(savedInstanceState)
        // Registration must be finished first: an empty shop name or subtitle clears the task and
        // opens RegisterActivity.
        if (Config.shopName.isEmpty() || Config.subtitle.isEmpty()) {
            val intent = Intent(this, RegisterActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }

        checkCameraPermission()
        updateSummary()
        clearScannedValue()
        checkTokenFirebase()
        checkBluetoothPermission()
        // Change is recalculated on every edit of the paid-amount field.
        binding.editTextPurchase.afterTextChanged { calculateChange() }
        initButtonClick()

        // A cart that is already stored opens straight in the checkout view instead of scan mode.
        if (Struk.stored) checkOut()
    }

    /**
     * Parses the typed amount; empty or non-numeric text counts as 0. With a total of 15000,
     * typing 20000 enables the purchase button and shows change 5000. Typing 10000 disables it and
     * shows 0, because negative change is clamped.
     */
    private fun calculateChange() {
        val purchase = binding.editTextPurchase.text.toString().toFloatOrNull() ?: 0F
        binding.buttonPurchase.isEnabled = purchase >= Struk.totalPrice
        val change = (purchase - Struk.totalPrice).coerceAtLeast(0F)
        binding.textViewChange.text = String.format(Config.currencyFormat, change)
    }

    private fun initButtonClick() {
        binding.imageButtonPL.setOnClickListener { showPopUpMenu(it) }
        binding.dataShoppingCart.apply {
            layoutManager = LinearLayoutManager(this@POSActivity)
            adapter = ItemOnCart(this@POSActivity)
        }

        // Lines of a stored receipt cannot be removed. The adapter is notified in both branches,
        // so a refused swipe redraws the row back in place instead of leaving it swiped away.
        val swipeToDeleteCallback = object : SwipeToDeleteCallback() {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                if (Struk.stored) {
                    Toast.makeText(this@POSActivity, R.string.cant_remove_printed_item, Toast.LENGTH_SHORT).show()
                } else {
                    val position = viewHolder.adapterPosition
                    Struk.list.removeAt(position)
                    updateSummary()
                }
                binding.dataShoppingCart.adapter?.notifyDataSetChanged()
            }
        }

        val itemTouchHelper = ItemTouchHelper(swipeToDeleteCallback)
        itemTouchHelper.attachToRecyclerView(binding.dataShoppingCart)

        // The camera is hidden while the dialog is open. The first callback only shows it again;
        // the second clears the lines and customer, refreshes the list and totals, then shows the
        // camera.
        binding.floatingActionButtonClearCart.setOnClickListener {
            confirmationDialog(this, R.string.clear_cart_confirmation, {
                turnOnCam()
            }, {
                Struk.list.clear()
                Struk.clearCustomerInfo()
                binding.dataShoppingCart.adapter?.notifyDataSetChanged()
                updateSummary()
                turnOnCam()
            })
            turnOffCam()
        }

        binding.floatingActionButtonCheckOut.setOnClickListener { checkOut() }
        binding.floatingActionButtonFlipCam.setOnClickListener { flipCam() }
        // The same button acts as "print" once the receipt is stored, since checkOut relabels it.
        // It is disabled here and re-enabled at the end of printReceipt. For an unsaved cart,
        // purchasingConfirmation gets count, total and paid amount; on confirm the purchase is
        // saved and checkOut redraws the view from Struk.
        binding.buttonPurchase.setOnClickListener {
            if (Struk.stored) {
                it.isEnabled = false
                printReceipt()
            } else {
                val purchase = binding.editTextPurchase.text.toString().toFloatOrNull() ?: 0F
                purchasingConfirmation(this, Struk.itemCount, Struk.totalPrice, purchase) {
                    SavePurchaseClick(this)()
                    checkOut()
                }
            }
        }

        // shareInvoice runs on the main dispatcher; the returned Deferred is not awaited.
        binding.floatingActionButtonShareInvoice.setOnClickListener {
            CoroutineScope(Dispatchers.Main).async {
                shareInvoice(this@POSActivity)
            }
        }

        // Sharing acts only for a stored receipt. The button is disabled first and the view is
        // handed to shareReceipt.
        binding.buttonShareReceipt.setOnClickListener {
            if (Struk.stored) {
                it.isEnabled = false
                CoroutineScope(Dispatchers.Main).async {
                    shareReceipt(this@POSActivity, it)
                }
            }
        }

        binding.floatingActionButtonManualSelect.setOnClickListener { selectDialog() }
        binding.floatingActionButtonInputProduct.setOnClickListener { scanNewProduct() }
        binding.floatingActionButtonStockOpname.setOnClickListener { scanStockOpname() }
        binding.buttonCustomer.setOnClickListener { buttonCustomerClicked() }
        // The message button is hidden, and its handler only shows a placeholder dialog.
        binding.imageButtonMessage.visibility = View.GONE
        binding.imageButtonMessage.setOnClickListener {
            infoDialog(this, "Still under construction!")
        }
    }

    /**
     * With no customer, the click opens customer selection. Otherwise a popup offers to remove the
     * customer, with an immediate summary refresh, or to pick another.
     */
    private fun buttonCustomerClicked() {
        if (Struk.customerInfo == null) {
            selectDialog("selectCustomer")
        } else {
            val popupMenu = PopupMenu(this, binding.buttonCustomer, Gravity.CENTER)
            popupMenu.inflate(R.menu.customer_button_menu)
            popupMenu.show()
            popupMenu.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.action_remove_customer -> {
                        Struk.clearCustomerInfo()
                        updateSummary()
                    }
                    R.id.action_select_new_customer -> {
                        selectDialog("selectCustomer")
                    }
                }
                // Returning true marks every menu click as handled, including ids not listed
                // above.
                true
            }
        }
    }

    /**
     * Only logs whether a messaging token was obtained; the token itself is neither kept nor sent
     * anywhere here.
     */
    private fun checkTokenFirebase() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.d(TAG, "Gagal registrasi FCM")
                return@addOnCompleteListener
            }
            val token = task.result
            Log.d(TAG, if (token == null) "No Token" else "Token received")
        }
    }

    /**
     * Opens product selection with "activity_type" set only when an argument is given. The callers
     * here pass "selectCustomer", "productList" or nothing (manual product pick).
     */
    private fun selectDialog(activityType: String? = null) {
        val intent = Intent(this, SelectProductActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        activityType?.let { intent.putExtra("activity_type", it) }
        startActivity(intent)
    }

    /**
     * Same pattern for the time-based list; the receipt list passes "receiptList".
     */
    private fun selectDialogByTime(activityType: String? = null) {
        val intent = Intent(this, SelectByTimeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        activityType?.let { intent.putExtra("activity_type", it) }
        startActivity(intent)
    }

    /**
     * The fully qualified name is needed: an unqualified call would resolve to this member
     * function and recurse instead of reaching the package-level printBulkCode.
     */
    private fun printBulkCode(position: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            xyz.fenrelia.professionalpos.printBulkCode(position)
        }
    }

    /**
     * Builds the receipt as escpos formatted-text lines and prints it on an IO coroutine. When no
     * printer is paired, a "cannot print" toast appears. Exceptions from connecting or converting
     * images become a toast with the exception message. The purchase button is re-enabled in every
     * case.
     */
    private fun printReceipt() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // let runs only with a paired printer and then yields Unit from the try block, so
                // task is null exactly when getConnection returned null.
                val task = getConnection()?.let {
                    // Connecting the printer
                    if (!it.isConnected) {
                        Log.d(TAG, "Trying to connect to the printer ${it.device}")
                        it.connect()
                    }

                    // Defining printer config
                    Config.printerCharacterLength = 32
                    // Arguments are connection, 203 dpi, 48 mm print width and 32 characters per
                    // line, matching the width stored in Config just above.
                    val printer = EscPosPrinter(it, 203, 48f, Config.printerCharacterLength)
                    val lines = ArrayList<String>()

                    // Trying to get image from drawable to escpos image
                    val logo = PrinterTextParserImg.bitmapToHexadecimalString(
                        printer, applicationContext.resources.getDrawableForDensity(R.drawable.logo, DisplayMetrics.DENSITY_HIGH, theme)
                    )
                    val qrCode = PrinterTextParserImg.bitmapToHexadecimalString(
                        printer, applicationContext.resources.getDrawableForDensity(R.drawable.qrcode_link, DisplayMetrics.DENSITY_HIGH, theme)
                    )

                    // The [C] prefix centres the logo; the receipt number follows as a Code 128
                    // barcode line.
                    lines.add("[C]<img>$logo</img>")
                    lines.add(Struk.receiptNumber.getBarcode128())
                    lines.add(Config.shopName.centered())
                    lines.add(Config.subtitle.centered())
                    lines.add(Struk.dateStr.centered())

                    // Customer lines appear only when a customer is attached, framed by full-width
                    // rule lines.
                    Struk.customerInfo?.let { customerInfo ->
                        lines.add("=".getFull())
                        // Labels are padded to 12 characters, so after ": " the value starts at
                        // column 14, the same number handed to autoLine.
                        lines.add(String.format("%s: %s", getString(R.string.customer_name).padEnd(12, ' '), customerInfo.name).autoLine(14))
                        lines.add(String.format("%s: %s", getString(R.string.phone_number).padEnd(12, ' '), customerInfo.phone).autoLine(14))
                        lines.add("-".getFull())
                    }

                    lines.add(labelAndValueFormat(getString(R.string.item_name), getString(R.string.subtotal, currencyLabel)))
                    lines.add("-".getFull())

                    Struk.list.forEach { item ->
                        lines.add(item.productName.autoLine())
                        // Uncountable items format their quantity with uncountableFormat, others
                        // with qtyFormat; unit, unit price and subtotal are formatted the same way
                        // for both.
                        if (item.uncountable) lines.add(
                            itemFormat(
                                item.qty.uncountableFormat, item.unit,
                                item.pricePerUnit.currencyFormat, item.subTotalPrice.currencyFormat
                            )
                        ) else lines.add(
                            itemFormat(
                                item.qty.qtyFormat, item.unit,
                                item.pricePerUnit.currencyFormat, item.subTotalPrice.currencyFormat
                            )
                        )
                    }
                    lines.add("-".getFull())
                    lines.add(labelAndValueFormat("Total", Struk.totalPrice.currencyFormat).getBold())
                    lines.add(labelAndValueFormat(getString(R.string.purchase), Struk.purchase.currencyFormat).getBold())
                    lines.add(labelAndValueFormat(getString(R.string.change), Struk.change.currencyFormat).getBold())
                    lines.add("<img>$qrCode</img>")

                    // Failures while printing are shown by showConnectionBroken on the main thread.
                    // Connection and image errors reach the outer catch and show as a toast
                    // instead. The connection is closed after each print.
                    try {
                        val str = lines.joinToString("\n")
                        // Feeds 15 mm of paper after the text and then cuts.
                        printer.printFormattedTextAndCut(str, 15f)
                    } catch (e: Exception) {
                        CoroutineScope(Dispatchers.Main).launch {
                            showConnectionBroken(this@POSActivity)
                        }
                    } finally {
                        it.disconnect()
                    }
                }
                // No paired printer was found
                if (task == null) runOnUiThread { Toast.makeText(this@POSActivity, getString(R.string.cant_print), Toast.LENGTH_SHORT).show() }
            } catch (e: Exception) {
                runOnUiThread {
                    Log.d(TAG, "Error Printing Message: ${e.message}")
                    Toast.makeText(this@POSActivity, e.message, Toast.LENGTH_SHORT).show()
                }
            }
            // Runs after both success and failure, undoing the disable done in the purchase
            // button's click handler.
            runOnUiThread {
                binding.buttonPurchase.isEnabled = true
            }
        }
    }

    /**
     * Hides the scanner and shows the receipt header and payment area. A stored receipt gets its
     * saved paid amount and change as read-only values, a print button, a share button and a
     * refreshed summary. An unsaved cart gets an empty focused amount field. The return button is
     * hidden in both cases, and the camera is turned off last.
     */
    private fun checkOut() {
        binding.scannedLayout.visibility = View.GONE
        binding.cameraSurfaceView.visibility = View.GONE

        // For Receipt Title Layout
        binding.receiptTitleLayout.visibility = View.VISIBLE
        binding.purchasingLayout.visibility = View.VISIBLE
        binding.textViewDate.text = Struk.dateStr
        binding.textViewReceiptNumber.text = Struk.receiptNumber

        if (Struk.stored) {
            binding.editTextPurchase.text = Struk.purchase.currencyFormat.editable
            binding.editTextPurchase.isEnabled = false
            binding.buttonPurchase.text = getString(R.string.print)
            binding.buttonPurchase.isEnabled = true
            binding.textViewChange.text = Struk.change.currencyFormat
            binding.buttonShareReceipt.visibility = View.VISIBLE
            binding.buttonCustomer.text = Struk.customerInfo?.name ?: getString(R.string.select_customer_title)
            binding.buttonReturn.visibility = View.GONE
            updateSummary()
        } else {
            binding.editTextPurchase.text = "".editable
            binding.editTextPurchase.requestFocus()
            binding.buttonShareReceipt.visibility = View.GONE
            binding.buttonReturn.visibility = View.GONE
        }
        turnOffCam()
    }

    /**
     * Reverses checkOut and re-enables the amount field. Struk is left untouched, so an unsaved
     * cart survives going back to scanning.
     */
    private fun checkIn() {
        turnOnCam()
        binding.scannedLayout.visibility = View.VISIBLE
        binding.receiptTitleLayout.visibility = View.GONE
        binding.purchasingLayout.visibility = View.GONE
        binding.editTextPurchase.isEnabled = true
        binding.buttonPurchase.text = getString(R.string.purchase)
        clearScannedValue()
    }

    fun onCheckOut(): Boolean {
        // True while the checkout view is shown, i.e. the scan layout is hidden
        return (binding.scannedLayout.visibility == View.GONE)
    }

    /**
     * The failure callback shows "prefixDate-receiptId", the same form as the scanned code, in a
     * snackbar on the UI thread. The success callback refreshes the list and opens the checkout
     * view for the loaded receipt.
     */
    internal fun loadReceipt(receiptId: Long, prefixDate: String) {
        Struk.loadReceipt(this, receiptId, prefixDate, {
            // On Failure
            runOnUiThread {
                val message = this.getString(R.string.unknown_receipt, "$prefixDate-$receiptId")
                Snackbar.make(binding.floatingActionButtonManualSelect, message, Snackbar.LENGTH_SHORT)
                    .setAnchorView(binding.floatingActionButtonManualSelect)
                    .show()
            }
        }, {
            // On Success
            binding.dataShoppingCart.adapter?.notifyDataSetChanged()
            checkOut()
        })
    }

    private fun setupControls() {
        // The previous source is released before a new one is built, so repeated calls (permission
        // result, resume) do not hold two cameras. Resolution is 1080x960, and barcode formats and
        // facing come from Config.
        cameraSource?.release()
        cameraSource = setupControls(applicationContext, binding.cameraSurfaceView.holder, 1080, 960, Config.barcodeFormat, Config.cameraFacing) { product ->
            // Check if it is receipt
            if ("^[\\d]{8}-\\d+$".toRegex().matches(product.rawValue)) {
                val id = product.rawValue.substring(9).toLong()
                val prefixDate = product.rawValue.substring(0, 8)
                // A non-empty cart is not replaced silently. The camera is hidden during the
                // dialog and shown again on cancel, while confirm loads the receipt.
                if (Struk.itemCount > 0) {
                    runOnUiThread {
                        turnOffCam()
                        confirmationDialog(
                            this, R.string.load_receipt_confirmation,
                            { turnOnCam() }, { loadReceipt(id, prefixDate) }
                        )
                    }
                } else {
                    loadReceipt(id, prefixDate)
                }
            } else {
                // Any other code is treated as a product barcode and processed off the main
                // thread.
                CoroutineScope(Dispatchers.IO).launch {
                    processBarcode(product, this@POSActivity)
                }
            }
        }
    }

    /**
     * Requests scan and connect permissions only on Android 12 (S) and later, where they are
     * runtime permissions. On older versions the missing-permission check can be true, but nothing
     * is requested.
     */
    private fun checkBluetoothPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED ||
            ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT), PERMISSION_BLUETOOTH
                )
            }
        }
    }

    private fun checkCameraPermission() {
        // setupControls is passed as the callback for the camera permission check; answers to a
        // request arrive in onRequestPermissionsResult with code 1001.
        checkCameraPermission(this, requestCodeCameraPermission) {
            setupControls()
        }
    }

    /**
     * Visibility is changed on the main dispatcher, so this can be called from scanner callbacks
     * and background work. It only hides the preview surface and does not stop cameraSource.
     */
    fun turnOffCam() {
        CoroutineScope(Dispatchers.Main).async {
            binding.cameraSurfaceView.visibility = View.GONE
        }
    }

    fun turnOnCam() {
        CoroutineScope(Dispatchers.Main).async {
            binding.cameraSurfaceView.visibility = View.VISIBLE
        }
    }

    /**
     * The camera is stopped and released before the product-input scanner opens, so that screen
     * can open the camera itself.
     */
    private fun scanNewProduct() {
        cameraSource?.stop()
        cameraSource?.release()
        val intent = Intent(this, ScanNewProduct::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    private fun scanStockOpname() {
        cameraSource?.stop()
        cameraSource?.release()
        val intent = Intent(this, ScanStockOpname::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    /**
     * Each menu entry either opens another screen or starts an action; the settings entry reuses
     * RegisterActivity with the extra "action" = "setting".
     */
    private fun showPopUpMenu(view: View) {
        val popupMenu = PopupMenu(this, view)
        popupMenu.inflate(R.menu.menu_main)
        popupMenu.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.action_about -> {
                    val intent = Intent(this, AboutActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                }
                R.id.action_input_product -> {
                    scanNewProduct()
                }
                R.id.action_product_list -> {
                    selectDialog("productList")
                }
                R.id.action_receipt_list -> {
                    selectDialogByTime("receiptList")
                }
                R.id.action_sales_report -> {
                    val intent = Intent(this, SalesReportActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                }
                R.id.action_settings -> {
                    val intent = Intent(this, RegisterActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.putExtra("action", "setting")
                    startActivity(intent)
                }
                R.id.action_share_product_csv -> {
                    shareProductCSV()
                }
            }
            true
        }
        popupMenu.show()
    }

    /**
     * Inserts a dash after the fourth character: "12345678" becomes "1234-5678", and a code
     * shorter than five characters ends with the dash, e.g. "AB" becomes "AB-".
     */
    private fun getFormatCode(code: String): String {
        return code.take(4) + "-" + code.drop(4)
    }

    /**
     * Reads all products by name on IO and writes one ";"-separated row each, numbered from 1,
     * under a header row. The rows are then passed to shareZipFile on the UI thread under the name
     * "data.csv.gzip".
     */
    private fun shareProductCSV() {
        CoroutineScope(Dispatchers.IO).launch {
            val delimited = ";"
            val title = arrayOf("Nomor", "Kode", "Nama Produk", "Kategori", "Harga", "QTY")
            val list = db.dao().getAllProductOrderedByName()
            val content = list.mapIndexed { index, product ->
                arrayOf(index + 1, getFormatCode(product.code), product.name, product.category, product.price.currencyFormatWithLable, product.qtyFormat)
                    .joinToString(delimited)
            }
            runOnUiThread {
                shareZipFile(this@POSActivity, listOf(title.joinToString(delimited)) + content, "data.csv.gzip")
            }
        }
    }

    /**
     * Toggles the facing stored in Config and restarts this activity in a fresh task, so
     * setupControls rebuilds the source with the new facing. The cart is kept in the static Struk.
     */
    private fun flipCam() {
        cameraSource?.stop()
        cameraSource?.release()
        Config.cameraFacing = if (Config.cameraFacing == CameraSource.CAMERA_FACING_BACK) CameraSource.CAMERA_FACING_FRONT else CameraSource.CAMERA_FACING_BACK
        startActivity(Intent(this, POSActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK })
        finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array is ignored for both request codes.
        if (grantResults.isNotEmpty()) {
            if (requestCode == PERMISSION_BLUETOOTH) {
                // Bluetooth is checked again after an answer while the system would still ask, so a
                // permanent denial ends the requests.
                if (permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }) checkBluetoothPermission()
            } else if (requestCode == requestCodeCameraPermission) {
                // Only grantResults[0] decides; a denial just shows a toast and the scanner stays
                // unbuilt.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setupControls()
                } else {
                    Toast.makeText(applicationContext, R.string.permission_denied, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * In checkout with a stored receipt, leaving needs the snackbar's back action, which also
     * clears the cart and customer before returning to scanning. An unsaved cart returns to
     * scanning with its lines kept. In scan mode the activity finishes.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (onCheckOut()) {
            if (Struk.stored) {
                Snackbar.make(binding.buttonPurchase, R.string.do_u_wanna_back_to_scan, Snackbar.LENGTH_LONG)
                    .setAnchorView(binding.buttonPurchase)
                    .setAction(R.string.back) {
                        Struk.list.clear()
                        Struk.clearCustomerInfo()
                        checkIn()
                        updateSummary()
                    }
                    .show()
            } else {
                checkIn()
            }
        } else {
            finish()
        }
    }

    /**
     * Shows the unread envelope icon for a positive count; onResume currently passes 0.
     */
    private fun updateMessages(count: Int) {
        val image = if (count > 0) R.drawable.ic_baseline_envelope_unread_24 else R.drawable.ic_baseline_envelope_24
        binding.imageButtonMessage.setImageResource(image)
    }

    /**
     * Starts the update check off the main thread on every resume. For an unsaved cart, it redraws
     * the subtotal label with the current currency label, the list and the totals. A stored
     * receipt is left as checkOut drew it.
     */
    override fun onResume() {
        CoroutineScope(Dispatchers.IO).launch { checkUpdate() }
        updateMessages(0)
        if (!Struk.stored) {
            binding.subtotalLabel.text = getString(R.string.subtotal, currencyLabel)
            binding.dataShoppingCart.adapter?.notifyDataSetChanged()
            updateSummary()
        }
        super.onResume()
    }

    /**
     * Starts an immediate update when one is available and that type is allowed. An immediate
     * update already in progress is resumed with the other startUpdateFlowForResult overload. Any
     * other state does nothing.
     */
    private suspend fun checkUpdate() {
        val appUpdateManager = AppUpdateManagerFactory.create(this)

        // Returns a task that delivers the update info.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener {
            if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && it.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                appUpdateManager.startUpdateFlowForResult(
                    it, this, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), MY_UPDATE_CODE
                )
            } else if (it.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                appUpdateManager.startUpdateFlowForResult(it, AppUpdateType.IMMEDIATE, this, MY_UPDATE_CODE)
            }
        }
    }
}
