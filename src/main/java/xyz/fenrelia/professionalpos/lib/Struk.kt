/*
 * Keeps a single point-of-sale sale in memory, saves it to the Room-backed PosDB, and draws it as
 * a receipt or invoice bitmap. One shared object serves two modes, switched by dataStored: an open
 * cart filled by addItem, or a fixed receipt set by saveToDatabase or loadReceipt. Derived values
 * such as the totals, change, receipt number and date are computed on each read from that state.
 * Database work runs in IO coroutines that change the shared fields off the main thread, so a
 * caller must wait, for example for loadReceipt's onSuccess, before reading or rendering. The
 * rendering methods feed their text rows into getReceiptBmp, which lays out the logo, barcode,
 * text and QR image on a canvas.
 */
package xyz.fenrelia.professionalpos.lib

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import com.google.zxing.BarcodeFormat
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import xyz.fenrelia.professionalpos.R
import xyz.fenrelia.professionalpos.database.Customer
import xyz.fenrelia.professionalpos.database.PosDB
import xyz.fenrelia.professionalpos.database.Product
import xyz.fenrelia.professionalpos.database.Receipt
import xyz.fenrelia.professionalpos.database.ReceiptDetail

/**
 * Only one sale exists at a time, and every caller reads and changes this same state.
 */
object Struk {
    data class ItemDetail(
        val productCode: String,
        val productName: String,
        var qty: Float,
        var stockQty: Float,
        val unit: String,
        val pricePerUnit: Float,
        val valuePerUnit: Float,
        val uncountable: Boolean
    ) {
        /**
         * Worked example: qty 2.5 at pricePerUnit 4000 gives 10000; subTotalValue applies the same
         * rule to valuePerUnit.
         */
        val subTotalPrice : Float get() { return qty * pricePerUnit }
        val subTotalValue : Float get() { return qty * valuePerUnit }
    }

    val list = arrayListOf<ItemDetail>()
    /**
     * False while the list is an open cart; true once it holds a saved or loaded receipt, which
     * makes the next addItem start a new cart.
     */
    private var dataStored = false
    private var prefix = ""
    private var receiptId : Long = 0
    private var valuePaid : Float = 0f
    private var receiptTime : Long = System.currentTimeMillis()
    private var privateCustomerInfo : Customer? = null

    /**
     * A stored receipt with no lines still reports false.
     */
    val stored: Boolean get() = dataStored && list.size > 0
    /**
     * Clamped so an underpayment shows 0 rather than a negative amount, e.g. paid 50000 on a 62000
     * total gives 0, not -12000.
     */
    val change : Float get() = (valuePaid - totalPrice).coerceAtLeast(0f)
    val purchase : Float get() = valuePaid
    /**
     * For an unsaved cart this previews the number the next saveToDatabase will assign, because
     * that method takes prefixNumber and the current Config.initialNumber before incrementing it.
     */
    val receiptNumber: String get() {
        val r = StringBuilder()
        r.append(
            if (dataStored) prefix
            else prefixNumber
        )
        r.append('-')
        r.append(
            if (dataStored) receiptId
            else Config.initialNumber
        )
        return r.toString()
    }
    val totalPrice : Float get() {
        return list.fold(0f) { acc, item ->
            acc + item.subTotalPrice
        }
    }
    val totalGoCS : Float get() {
        return list.fold(0f) { acc, item ->
            acc + item.subTotalValue
        }
    }
    /**
     * An unsaved cart shows the current time, so the date changes on each render until the sale is
     * saved.
     */
    val dateStr: String get() = dateTimeFormat.format(
        if (dataStored) receiptTime
        else System.currentTimeMillis()
    )

    val itemCount: Int get() = list.size
    /**
     * Summed over all of the product's lines, since weighed products get a line per addition.
     */
    fun qtyInCart(productCode: String): Float = list.filter { it.productCode == productCode }.map { it.qty }.sum()
    val customerInfo: Customer? get() = privateCustomerInfo

    /**
     * Countable products merge into their existing line, while uncountable ones always get a new
     * line. Returns the index of the affected line.
     */
    fun addItem(product: Product, additionalQty: Float = 1f): Int {
        if (dataStored) {
            list.clear()
            dataStored = false
        }
        // Adding to a stored receipt first clears it. A quantity added to an existing line is
        // capped at the stock recorded when the line was created: stockQty 5, qty 4, adding 3
        // gives 5. A new line takes additionalQty with no cap.
        var item = list.firstOrNull { it.productCode == product.code && !it.uncountable }
        // item != null -> increase qty but item.qty <= item.stockQty
        val qty = if (item != null) {
            val maxQty = item.stockQty
            var q = item.qty + additionalQty
            if (q > maxQty) q = maxQty
            q
        } else {
            additionalQty
        }
        // update or add new
        if (item != null) item.qty = qty
        else {
            item = ItemDetail(
                product.code,
                product.name,
                qty,
                product.qty,
                product.unit,
                product.price,
                product.valuePerItem ?: 0f,
                product.uncountable
            )
            list.add(item)
        }

        // Uses identity, because the data-class equality would also match another line with equal
        // fields, such as a second identical uncountable line.
        return list.indexOfFirst { it === item }
    }

    fun addItemByPrice(product: Product, price: Float = 1f): Int {
        // Turns a money amount into a quantity, e.g. 5000 of a product priced 20000 per unit adds
        // 0.25 units.
        return addItem(product, price / product.price)
    }

    fun setCustomer(customer: Customer) {
        privateCustomerInfo = customer
    }

    /**
     * Returns before the lookup finishes, and the customer is set later from an IO thread. An
     * unknown id leaves the previous customer in place.
     */
    fun setCustomerId(context: Context, customerId: Long) {
        val database = PosDB.getDatabase(context).dao()
        CoroutineScope(Dispatchers.IO).launch {
            val customer = database.getCustomerById(customerId)
            if (customer != null)
                privateCustomerInfo = customer
        }
    }

    fun clearCustomerInfo() {
        privateCustomerInfo = null
    }

    fun saveToDatabase(context: Context, purchase: Float) {
        // The in-memory fields change at once, before the coroutine runs, so rendering right after
        // this call already shows the new number, time and amount paid.
        valuePaid = purchase
        prefix = prefixNumber
        val database = PosDB.getDatabase(context)
        // Post-increment: this receipt takes the current counter value, and the counter moves on
        // for the next sale.
        receiptId = Config.initialNumber++
        dataStored = true
        receiptTime = System.currentTimeMillis()
        // The receipt and copies of its lines are taken at call time, so a next sale begun before
        // the coroutine runs doesn't change what is saved.
        val receipt = Receipt(
            receiptId,
            privateCustomerInfo?.id,
            prefix,
            receiptTime,
            totalPrice,
            totalGoCS,
            purchase
        )
        val lines = list.map { it.copy() }
        CoroutineScope(Dispatchers.IO).launch {
            // The receipt row is inserted before its lines, which point back to it through
            // receipt.id; idx keeps the line order for reloading.
            database.dao().addNewReceipt(receipt)

            lines.forEachIndexed { idx, it ->
                database.dao().addNewReceiptDetail(
                    ReceiptDetail(
                        receipt.id,
                        it.productCode,
                        it.qty,
                        it.subTotalPrice,
                        it.subTotalValue,
                        idx
                    )
                )

                // The DAO subtracts the sold qty from the stored stock.
                database.dao().updateProductSold(it.qty, it.productCode)
            }
        }
    }

    /**
     * Builds the shared body of receipts and invoices: header, an optional customer block, one
     * name row and one detail row per item, and the total. The final join and split turn any entry
     * with embedded newlines into separate rows, so each array element is one printed row.
     */
    private fun itemList(context: Context): Array<String> {
        val list = LinkedList<String>()

        list.add(Config.shopName.centered(false))

        list.add(Config.subtitle.centered(false))
        list.add(dateStr.centered(false))

        if (customerInfo != null) {
            list.add("=".getFull())
            // The label is padded to 12 characters and followed by ": ", so the value starts at
            // column 14, the same number passed to autoLine.
            list.add(
                context.getString(R.string.customer_name)
                    .padEnd(12, ' ')
                    .let { "%s: %s".format(it, customerInfo!!.name) }.autoLine(14)
            )
            list.add(
                context.getString(R.string.phone_number)
                    .padEnd(12, ' ')
                    .let { "%s: %s".format(it, customerInfo!!.phone) }.autoLine(14)
            )
            list.add("-".getFull())
        }
        // add details
        list.add(labelAndValueFormat(context.getString(R.string.item_name), context.getString(R.string.subtotal, currencyLabel)))
        list.add("-".getFull())
        // The local list shadows the cart here, so this.list is needed to reach the cart's lines.
        this.list.forEach {
            list.add(it.productName.autoLine())
            list.add(
                itemFormat(
                    if (it.uncountable) it.qty.uncountableFormat
                    else it.qty.qtyFormat,
                    it.unit,
                    it.pricePerUnit.currencyFormat,
                    it.subTotalPrice.currencyFormat
                )
            )
        }
        list.add("-".getFull())
        list.add(labelAndValueFormat(context.getString(R.string.total), totalPrice.currencyFormat))

        return list.joinToString("\n").split("\n").toTypedArray()
    }

    private fun getPlainLineReceipt(context: android.content.Context): Array<String> {
        val list = LinkedList<String>()
        // Spaces out the receipt number, e.g. "A-12" becomes "A - 1 2".
        list.add(receiptNumber.toCharArray().joinToString(" ").centered(false))
        list.addAll(itemList(context))
        list.add(labelAndValueFormat(context.getString(R.string.purchase), purchase.currencyFormat))
        list.add(labelAndValueFormat(context.getString(R.string.change), change.currencyFormat))
        return list.joinToString("\n").split("\n").toTypedArray()
    }

    private fun getPlainLineInvoice(context: android.content.Context): Array<String> {
        val list = LinkedList<String>()
        list.add(context.getString(R.string.invoice_title).centered(false))
        list.addAll(itemList(context))
        // The payment block is added only when a payment method text is configured, with each of
        // its lines passed through autoLine.
        if (Config.paymentMethod.isNotEmpty()) {
            list.add("=".getFull())
            list.add(context.getString(R.string.payment_method))
            Config.paymentMethod.lines().forEach { list.add(it.autoLine()) }
        }
        return list.joinToString("\n").split("\n").toTypedArray()
    }

    /**
     * "invoice" renders the invoice text and any other value renders the receipt text, but the
     * barcode is drawn only for exactly "receipt". Rows are 48 px apart, so 20 receipt rows give a
     * height of 350 + 320 + 960 = 1630; width is 19 px per printer character plus 24 px on each
     * side, e.g. 32 characters give 656.
     */
    fun getReceiptBmp(context: android.content.Context, type: String = "receipt"): Bitmap {
        val paint = Paint()
        paint.typeface = Typeface.MONOSPACE
        paint.textSize = 32f
        paint.color = Color.BLACK
        val barcodeHeight = 120
        val topMargin = if(type == "receipt") { 230+barcodeHeight }
            else { 110+160 }
        val data = if (type == "invoice") getPlainLineInvoice(context)
            else getPlainLineReceipt(context)
        val canvasHeight = topMargin +320+data.size*48f
        val canvasWidth = 19f * Config.printerCharacterLength +24f*2
        val bmp = Bitmap.createBitmap(canvasWidth.toInt(), canvasHeight.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        canvas.drawColor(Color.WHITE)
        // draw barcode print number
        if (type == "receipt") {
            // The barcode fills the full width between topMargin - 120 and topMargin - 40, leaving
            // a 40 px gap above the first text baseline.
            val barcode = generateBarcode(receiptNumber, BarcodeFormat.CODE_128)
            barcode?.let {
                canvas.drawBitmap(
                    it,
                    null,
                    Rect(
                        0,
                        topMargin - barcodeHeight,
                        canvasWidth.toInt(),
                        topMargin - 40
                    ),
                    null
                )
            }
        }
        // draw the logo
        val logo = BitmapFactory.decodeResource(context.resources, R.drawable.logo)
        // The logo is scaled to 200 px high with its aspect ratio kept, then centred: a 400x200
        // logo on a 656 px canvas gets a margin of 128.
        val logoMargin = ((canvasWidth - logo.width*200/logo.height)/2).toInt()
        canvas.drawBitmap(logo, null,
            Rect(logoMargin, 25, (canvasWidth-logoMargin).toInt(), 225),
            null)
        // draw link printer
        val link = BitmapFactory.decodeResource(context.resources, R.drawable.qrcode_link)
        // The QR image is scaled to 300 px high and sits 50 px above the bottom, inside the 320 px
        // that the height formula reserves below the text.
        val linkMargin = ((canvasWidth - link.width*300/link.height)/2).toInt()
        canvas.drawBitmap(link, null, Rect(
            linkMargin, (canvasHeight-300-50).toInt(),
            (canvasWidth-linkMargin).toInt(), (canvasHeight-50).toInt()
        ), null)
        // draw receipt text render
        data.forEachIndexed { i, it ->
            canvas.drawText(it, 24f, topMargin+48*i.toFloat(), paint)
        }

        return bmp
    }

    // load data stored
    fun loadReceipt(
        context: android.content.Context,
        receiptId: Long,
        prefixDate: String,
        onFail: () -> Unit = {},
        onSuccess: () -> Unit = {}
    ) {
        // Runs the lookup on IO and overwrites every field, including clearing the customer when
        // the receipt has none, then calls onSuccess on the main thread. When nothing matches, the
        // state is left untouched and onFail runs.
        val db = PosDB.getDatabase(context)

        CoroutineScope(Dispatchers.IO).launch {
            val res = db.dao().getReceiptById(receiptId, prefixDate)
            res?.let {
                Struk.dataStored = true
                Struk.receiptId = it.id
                Struk.valuePaid = it.purchase
                Struk.prefix = it.prefixDate
                Struk.receiptTime = it.time

                Struk.privateCustomerInfo = it.customer_id?.let { id -> db.dao().getCustomerById(id) }

                Struk.list.clear()
                // Lines are fetched by receipt id alone, while the receipt lookup also uses
                // prefixDate.
                val details = db.dao().getReceiptDetailById(receiptId)
                details.forEach { data ->
                    Struk.list.add(ItemDetail(
                        data.code, data.name, data.qty, data.stockQty, data.unit, data.priceAvg,
                        data.valuePerUnit, data.uncountable
                    ))
                }

                CoroutineScope(Dispatchers.Main).launch { onSuccess() }
            } ?: kotlin.run {
                CoroutineScope(Dispatchers.Main).launch { onFail() }
            }
        }
    }
}
