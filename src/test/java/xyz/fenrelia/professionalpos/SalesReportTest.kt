/*
 * Seeds two products and five receipts and checks every report that SalesReportActivity offers
 * from its toolbar menu: by receipt and by product for today, this month and this year, and the
 * daily report. Each sale gets the current time, so every row shows today's date; the receipt
 * prefix alone sets a sale apart as today, this month, this year or last year. The report helper
 * picks a menu item, waits for the totals, lays out the list and turns the title, each row and the
 * totals row into strings. Sales, costs and profits are worked out from each product's price and
 * cost per item.
 */
package xyz.fenrelia.professionalpos

import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import xyz.fenrelia.professionalpos.database.Customer
import xyz.fenrelia.professionalpos.database.Product
import xyz.fenrelia.professionalpos.database.Receipt
import xyz.fenrelia.professionalpos.database.ReceiptDetail
import xyz.fenrelia.professionalpos.lib.prefixNumber
import xyz.fenrelia.professionalpos.lib.today

class SalesReportTest : AppTest() {
    /**
     * Set in the test before report() is first called.
     */
    private lateinit var activity: SalesReportActivity
    /**
     * Cost per item is 150,000 / 50 = 3,000 against a 5,000 price, a profit of 2,000 each.
     */
    private val coffee = Product("8991234567890", 32, "Kopi", 50f, unit = "Pcs", value = 150000f, price = 5000f, lastQtyCheck = 0)
    /**
     * Cost per item is 100,000 / 50 = 2,000 against a 3,000 price, a profit of 1,000 each.
     */
    private val tea = Product("8990000000011", 32, "Teh", 50f, unit = "Pcs", value = 100000f, price = 3000f, lastQtyCheck = 0)

    // Room refuses queries on the main thread, which is the test's thread.
    private fun sale(id: Long, prefix: String, vararg lines: Pair<Product, Float>, customer: Long? = 1) = onDb {
        // Each line holds price × qty and cost per item × qty, with its index as the line's
        // position; 2 coffees give 10,000 and 6,000.
        val details = lines.mapIndexed { i, (p, qty) -> ReceiptDetail(id, p.code, qty, p.price * qty, p.valuePerItem!! * qty, i) }
        // The receipt totals are the sums of its lines, added as Doubles and stored as Floats.
        addNewReceipt(Receipt(id, customer, prefix, System.currentTimeMillis(), details.sumOf { it.subTotalPrice.toDouble() }.toFloat(),
            details.sumOf { it.subTotalValue.toDouble() }.toFloat(), 0f))
        addNewReceiptDetail(*details.toTypedArray())
    }

    /** Picks a report from the toolbar menu (none: the one shown on opening): its title, rows and totals row. */
    private fun report(item: Int? = null): List<String> {
        // With no item, the report shown on opening is read.
        item?.let { activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(it, 0) }
        val summary = activity.findViewById<ViewGroup>(R.id.summaryLayout)
        // Waits until the summary layout has four children, taken as the sign that the report has
        // loaded.
        TestHost.waitUntil { summary.childCount == 4 }
        val list = activity.findViewById<RecyclerView>(R.id.reportList)
        // Measuring and laying out the list makes it create its row views; with no layout,
        // childCount stays 0.
        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) } + summary
        // The title comes first, then the texts of each row and of the totals joined by single
        // spaces.
        return listOf(activity.title.toString()) + rows.map { TestHost.shownTexts(it).joinToString(" ") }
    }

    @Test
    fun salesReportsByReceiptProductAndDay() {
        TestHost.register()
        // Customer 1 is the default customer of sale().
        onDb { addNewCustomer(Customer(1, "Umum", "000000000")); addNewProduct(coffee); addNewProduct(tea) }
        // Two sales today; one on another day of this month and one in another month of this
        // year (day 99 and month 99 never fall on today); one last year.
        val (p, m, y) = listOf(prefixNumber, prefixNumber.take(6) + "99", prefixNumber.take(4) + "9999")
        sale(1, p, coffee to 2f, tea to 1f)
        sale(2, m, coffee to 1f)
        sale(3, y, tea to 2f)
        // The prefix's first four characters, read as a year and lowered by one, plus "1231": a
        // last-year sale that no report here shows.
        sale(4, "${prefixNumber.take(4).toInt() - 1}1231", coffee to 10f)
        sale(5, p, tea to 1f, customer = null) // a sale without a customer
        activity = Robolectric.buildActivity(SalesReportActivity::class.java).setup().get()

        // 2 × 5,000 + 1 × 3,000 = 13,000 in sales, 2 × 3,000 + 1 × 2,000 = 8,000 in cost, 5,000
        // profit.
        val r1 = "$p-1 $today 13,000 8,000 5,000"
        val r2 = "$m-2 $today 5,000 3,000 2,000"
        val r3 = "$y-3 $today 6,000 4,000 2,000"
        val r5 = "$p-5 $today 3,000 2,000 1,000"
        // Today is receipts 1 and 5: 13,000 + 3,000 = 16,000 in sales.
        assertEquals(listOf("By receipt: today", r1, r5, "Total 16,000 10,000 6,000"), report())
        assertEquals(listOf("By receipt: this month", r1, r2, r5, "Total 21,000 13,000 8,000"), report(R.id.reportByReceiptThisMonth))
        assertEquals(listOf("By receipt: this year", r1, r2, r3, r5, "Total 27,000 17,000 10,000"), report(R.id.reportByReceiptThisYear))
        // Going back to today after the other reports gives the same rows as opening did.
        assertEquals(listOf("By receipt: today", r1, r5, "Total 16,000 10,000 6,000"), report(R.id.reportByReceiptToday))
        // Tea adds up over both of today's receipts: 1 + 1 = 2.
        assertEquals(listOf("By product: today", "8991234567890 Kopi 2 Pcs 10,000 6,000 4,000", "8990000000011 Teh 2 Pcs 6,000 4,000 2,000",
            "Total 16,000 10,000 6,000"), report(R.id.reportByProductToday))
        assertEquals(listOf("By product: this month", "8991234567890 Kopi 3 Pcs 15,000 9,000 6,000", "8990000000011 Teh 2 Pcs 6,000 4,000 2,000",
            "Total 21,000 13,000 8,000"), report(R.id.reportByProductThisMonth))
        assertEquals(listOf("By product: this year", "8991234567890 Kopi 3 Pcs 15,000 9,000 6,000", "8990000000011 Teh 4 Pcs 12,000 8,000 4,000",
            "Total 27,000 17,000 10,000"), report(R.id.reportByProductThisYear))
        // One row a day from seven days ago on: date, sales, cost, profit; no receipt number.
        assertEquals(listOf("Daily report: last 7 days", "$today 16,000 10,000 6,000", "$today 5,000 3,000 2,000",
            "$today 6,000 4,000 2,000", "Total 27,000 17,000 10,000"), report(R.id.dailyReportLastSevenDaysItem))
    }
}
