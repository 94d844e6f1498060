/*
 * Shows sales reports as a list with a bold header row and a totals row, and the options menu
 * switches between them. Each report method clears both row layouts and adds header cells through
 * addTextView. It then queries the database on an IO coroutine and, back on the UI thread, sets
 * the RecyclerView adapter and appends three summed totals. onCreate assigns db and binding before
 * its first report call, so the screen opens on today's receipts. The weight of the leading total
 * cell matches the combined weight of the header cells to its left, so the sums line up under the
 * last three columns.
 */
package xyz.fenrelia.professionalpos

import android.graphics.Typeface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import xyz.fenrelia.professionalpos.adapter.ProductSalesReport
import xyz.fenrelia.professionalpos.adapter.SalesReceiptReport
import xyz.fenrelia.professionalpos.database.PosDB
import xyz.fenrelia.professionalpos.databinding.ActivitySalesReportBinding
import xyz.fenrelia.professionalpos.lib.confirmationDialog
import xyz.fenrelia.professionalpos.lib.currencyFormat
import xyz.fenrelia.professionalpos.lib.prefixNumber
import xyz.fenrelia.professionalpos.lib.prefixNumberFormat

class SalesReportActivity : AppCompatActivity() {
    /**
     * Set in onCreate and used by every report method to reach the title row, the summary row and
     * the list.
     */
    private lateinit var binding: ActivitySalesReportBinding
    /**
     * Assigned before any report starts, because the background coroutines read it.
     */
    private lateinit var db: PosDB
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        db = PosDB.getDatabase(applicationContext)
        binding = ActivitySalesReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Set once here, since the report methods only replace the adapter.
        binding.reportList.layoutManager = LinearLayoutManager(this)
        setReceiptReport()
    }

    /**
     * A width of 0 with a weight makes each cell take its weight's share of the row. For example,
     * the product header weights 1.5 + 3 + 4×1 = 8.5, and its summary of 5.5 + 3×1 = 8.5 puts the
     * three totals under sales, gocs and profit.
     */
    private fun addTextView(layout: LinearLayout, text: String, weight: Float = 1f, textAlignment: Int = TextView.TEXT_ALIGNMENT_TEXT_START) {
        val layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight)
        val textView = TextView(this)
        textView.text = text
        textView.layoutParams = layoutParams
        textView.textAlignment = textAlignment
        textView.setTypeface(null,Typeface.BOLD)
        textView.setBackgroundResource(R.drawable.rect_corner)

        layout.addView(textView)
    }

    // The prefix length of the receipt number selects the period: 4 = year, 6 = month, 8 = day
    private fun setReceiptReport(prefixSubstring: Int = 8) {
        // Any length other than 4 or 6 falls to the today title, including the default 8.
        title = when(prefixSubstring) {
            4 -> getString(R.string.by_receipt_this_year)
            6 -> getString(R.string.by_receipt_this_month)
            else -> getString(R.string.by_receipt_today)
        }
        val titleLayout = binding.titleLayout
        val summaryLayout = binding.summaryLayout
        // Each call appends new cells, so without clearing, switching reports would stack one
        // header on another.
        titleLayout.removeAllViews()
        summaryLayout.removeAllViews()

        // Header weights are 1+1 here plus 1+1+1 on the next line, a total of 5. The summary's 2f
        // total cell covers number and date.
        arrayOf(R.string.number, R.string.date).map{getString(it)}.forEach{addTextView(titleLayout, it)}
        arrayOf(R.string.sales, R.string.gocs, R.string.profit).map{getString(it)}.forEach{addTextView(titleLayout, it, textAlignment = TextView.TEXT_ALIGNMENT_TEXT_END)}
        addTextView(summaryLayout, getString(R.string.total), 2f)

        // Database work runs off the UI thread. The view updates are posted back below, because
        // views may only be changed on the UI thread.
        CoroutineScope(Dispatchers.IO).launch {
            // Passes the first prefixSubstring characters of prefixNumber followed by '%' as the
            // filter, so a shorter prefix covers a longer period.
            val receiptReportList = db.dao().getReceiptList(prefixNumber.take(prefixSubstring)+'%')
            runOnUiThread {
                binding.reportList.adapter = SalesReceiptReport(receiptReportList)
                // Each total is summed in Double and then narrowed to Float for currencyFormat. An
                // empty list gives 0.
                addTextView(summaryLayout, receiptReportList.sumOf {it.total.toDouble()}.toFloat().currencyFormat, textAlignment = TextView.TEXT_ALIGNMENT_TEXT_END)
                addTextView(summaryLayout, receiptReportList.sumOf {it.totalValue.toDouble()}.toFloat().currencyFormat, textAlignment = TextView.TEXT_ALIGNMENT_TEXT_END)
                addTextView(summaryLayout, receiptReportList.sumOf {it.profit.toDouble()}.toFloat().currencyFormat, textAlignment = TextView.TEXT_ALIGNMENT_TEXT_END)
            }
        }
    }

    /**
     * prefixLimit is a date formatted like the receipt prefix. It is the lower bound that the
     * filter below compares as text.
     */
    private fun setDailyReport(prefixLimit: String) {
        title = getString(R.string.daily_report_last_seven_days)
        val titleLayout = binding.titleLayout
        val summaryLayout = binding.summaryLayout
        titleLayout.removeAllViews()
        summaryLayout.removeAllViews()

        arrayOf(R.string.date).map{getString(it)}.forEach{addTextView(titleLayout, it)}
        arrayOf(R.string.sales, R.string.gocs, R.string.profit).map{getString(it)}.forEach{addTextView(titleLayout, it, textAlignment = TextView.TEXT_ALIGNMENT_TEXT_END)}
        // Weight 1 here matches the single date column, so the three totals fall under sales, gocs
        // and profit.
        addTextView(summaryLayout, getString(R.string.total))

        CoroutineScope(Dispatchers.IO).launch {
            // Each day's summary from the limit on; the dates sort as text.
            val receiptReportList = db.dao().getDailyReceiptSummary("%").filter { it.prefixDate >= prefixLimit }
            runOnUiThread {
                binding.reportList.adapter = SalesReceiptReport(receiptReportList)
                addTextView(summaryLayout, receiptReportList.sumOf {it.total.toDouble()}.toFloat().currencyFormat, textAlignment = TextView.TEXT_ALIGNMENT_TEXT_END)
                addTextView(summaryLayout, receiptReportList.sumOf {it.totalValue.toDouble()}.toFloat().currencyFormat, textAlignment = TextView.TEXT_ALIGNMENT_TEXT_END)
                addTextView(summaryLayout, receiptReportList.sumOf {it.profit.toDouble()}.toFloat().currencyFormat, textAlignment = TextView.TEXT_ALIGNMENT_TEXT_END)
            }
        }
    }

    /**
     * Same flow as the receipt report, but the rows are per-product lines and use the
     * ProductSalesReport adapter.
     */
    private fun setProductSalesReport(prefixSubstring: Int = 8) {
        title = when(prefixSubstring) {
            4 -> getString(R.string.report_by_product_this_year)
            6 -> getString(R.string.report_by_product_this_month)
            else -> getString(R.string.product_sales_report_today)
        }

        val titleLayout = binding.titleLayout
        val summaryLayout = binding.summaryLayout
        titleLayout.removeAllViews()
        summaryLayout.removeAllViews()

        // Code and name take 1.5 and 3 of the width, so names get the widest column.
        addTextView(titleLayout, getString(R.string.item_code), 1.5f)
        addTextView(titleLayout, getString(R.string.item_name), 3f)
        arrayOf(R.string.qty, R.string.sales, R.string.gocs, R.string.profit).map{getString(it)}.forEach{addTextView(titleLayout, it, textAlignment = TextView.TEXT_ALIGNMENT_TEXT_END)}
        addTextView(summaryLayout, getString(R.string.total), 5.5f)

        CoroutineScope(Dispatchers.IO).launch {
            val productSalesList = db.dao().getProductDetailReport(prefixNumber.take(prefixSubstring)+'%')
            runOnUiThread {
                binding.reportList.adapter = ProductSalesReport(productSalesList)
                // Product rows carry subTotalPrice and subTotalValue in place of the receipt's
                // total and totalValue.
                addTextView(summaryLayout, productSalesList.sumOf {it.subTotalPrice.toDouble()}.toFloat().currencyFormat, textAlignment = TextView.TEXT_ALIGNMENT_TEXT_END)
                addTextView(summaryLayout, productSalesList.sumOf {it.subTotalValue.toDouble()}.toFloat().currencyFormat, textAlignment = TextView.TEXT_ALIGNMENT_TEXT_END)
                addTextView(summaryLayout, productSalesList.sumOf {it.profit.toDouble()}.toFloat().currencyFormat, textAlignment = TextView.TEXT_ALIGNMENT_TEXT_END)
            }
        }
    }

    /**
     * Runs the same receipt query as setReceiptReport, shows the row count in a confirmation
     * dialog, then fills the list. Its title stays the same for every prefixSubstring.
     */
    private fun setDailySalesReport(prefixSubstring: Int = 8) {
        title = getString(R.string.product_sales_report_today)
        val titleLayout = binding.titleLayout
        val summaryLayout = binding.summaryLayout
        titleLayout.removeAllViews()
        summaryLayout.removeAllViews()

        arrayOf(R.string.number, R.string.date).map{getString(it)}.forEach{addTextView(titleLayout, it)}
        arrayOf(R.string.sales, R.string.gocs, R.string.profit).map{getString(it)}.forEach{addTextView(titleLayout, it, textAlignment = TextView.TEXT_ALIGNMENT_TEXT_END)}
        addTextView(summaryLayout, getString(R.string.total), 2f)

        CoroutineScope(Dispatchers.IO).launch {
            val receiptReportList = db.dao().getReceiptList(prefixNumber.take(prefixSubstring)+'%')
            runOnUiThread {
                // The dialog is shown before the adapter and totals are set, inside the same
                // UI-thread block.
                confirmationDialog(this@SalesReportActivity, "Product list: ${receiptReportList.size} product")
                binding.reportList.adapter = SalesReceiptReport(receiptReportList)
                addTextView(summaryLayout, receiptReportList.sumOf {it.total.toDouble()}.toFloat().currencyFormat, textAlignment = TextView.TEXT_ALIGNMENT_TEXT_END)
                addTextView(summaryLayout, receiptReportList.sumOf {it.totalValue.toDouble()}.toFloat().currencyFormat, textAlignment = TextView.TEXT_ALIGNMENT_TEXT_END)
                addTextView(summaryLayout, receiptReportList.sumOf {it.profit.toDouble()}.toFloat().currencyFormat, textAlignment = TextView.TEXT_ALIGNMENT_TEXT_END)
            }
        }
    }

    /**
     * Maps each menu id to a report method and prefix length. The result of super is returned for
     * every id, including the ones handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.dailyReportLastSevenDaysItem -> {
                val calendar: Calendar = Calendar.getInstance()
                calendar.timeInMillis = System.currentTimeMillis()
                // Calendar.add carries across month and year ends. For example, a date on the 3rd
                // moves to a late day of the previous month.
                calendar.add(Calendar.DATE, -7)
                // The shifted date is formatted with prefixNumberFormat, so it compares as text
                // against each summary's prefixDate.
                setDailyReport(prefixNumberFormat.format(calendar.time))
            }
            R.id.reportByProductThisMonth -> setProductSalesReport(6)
            R.id.reportByProductThisYear -> setProductSalesReport(4)
            // With no argument the default length 8 applies, which is the today report.
            R.id.reportByProductToday -> setProductSalesReport()
            R.id.reportByReceiptThisMonth -> setReceiptReport(6)
            R.id.reportByReceiptThisYear -> setReceiptReport(4)
            R.id.reportByReceiptToday -> setReceiptReport()
        }
        return super.onOptionsItemSelected(item)
    }
    /**
     * Inflates menu_report, which supplies the item ids that onOptionsItemSelected checks.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_report, menu)
        return super.onCreateOptionsMenu(menu)
    }
}
