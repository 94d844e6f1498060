/*
 * Lists the receipts of one day, starting with today, and lets a tapped receipt be loaded and
 * reopened in POSActivity. onCreate opens the database and binding, then setupReceiptList assigns
 * onPickADate and runs it once for today before initDatePicker wires the date button. The callback
 * is the shared link: the date dialog's listener calls it, and it queries the DAO on the IO
 * dispatcher and refills the list that the adapter holds. If initDatePicker ran first, its
 * listener would still work, because it reads onPickADate only when a date is set.
 */
package xyz.fenrelia.professionalpos

import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import xyz.fenrelia.professionalpos.adapter.ReceiptList
import xyz.fenrelia.professionalpos.database.PosDB
import xyz.fenrelia.professionalpos.database.Receipt
import xyz.fenrelia.professionalpos.databinding.ActivitySelectByTimeBinding
import xyz.fenrelia.professionalpos.lib.Struk
import xyz.fenrelia.professionalpos.lib.prefixNumberFormat
import xyz.fenrelia.professionalpos.lib.simpleDateFormat

class SelectByTimeActivity : AppCompatActivity() {
    lateinit var db: PosDB
    lateinit var binding: ActivitySelectByTimeBinding
    private lateinit var datePickerDialog: DatePickerDialog

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Starts as a no-op. setupReceiptList replaces it, and the date listener calls it with the
     * picked day.
     */
    var onPickADate: (Date) -> Unit = {  }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        db = PosDB.getDatabase(this)
        binding = ActivitySelectByTimeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // Both branches call setupReceiptList, so a missing or unknown activity_type extra still
        // gives the receipt list.
        when(intent.extras?.getString("activity_type")) {
            "receiptList" -> setupReceiptList()
            else -> setupReceiptList()
        }

        initDatePicker()
    }

    private fun initDatePicker() {
        val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            val calendar = Calendar.getInstance()
            // Only the date fields are set, so the time of day is kept from getInstance.
            // monthOfYear is zero-based, as Calendar expects.
            calendar.set(year, monthOfYear, dayOfMonth)
            binding.buttonPickADate.text = simpleDateFormat.format(calendar.time)
            onPickADate(calendar.time)
        }
        val cal = Calendar.getInstance()
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)
        val day = cal.get(Calendar.DAY_OF_MONTH)
        // The dialog opens preset to the current year, month and day.
        datePickerDialog = DatePickerDialog(
            this, dateSetListener, year, month, day
        )

        binding.buttonPickADate.setOnClickListener {
            datePickerDialog.show()
        }

        // No dates in the future can be picked
        val currentTime = System.currentTimeMillis()
        // Setting maxDate to the current instant stops later days from being chosen.
        datePickerDialog.datePicker.maxDate = currentTime
        binding.buttonPickADate.text = simpleDateFormat.format(currentTime)
    }

    private fun setupReceiptList() {
        setTitle(R.string.receipt_list)
        // The adapter holds this same list, so each load refills it in place on the main thread
        // instead of replacing it.
        val receipts = ArrayList<Receipt>()
        onPickADate = {
            CoroutineScope(Dispatchers.IO).launch {
                // The trailing "%" makes a LIKE pattern that matches every receipt whose key starts
                // with the day's formatted prefix.
                val found = db.dao().getReceiptList("${prefixNumberFormat.format(it)}%")
                // The adapter's list may only be changed and notified on the main thread. Clearing
                // first makes a newly picked day replace the list instead of adding to it.
                runOnUiThread {
                    receipts.clear()
                    receipts.addAll(found)
                    // The first load is posted from IO, while the adapter is assigned
                    // synchronously later in setupReceiptList on the main thread. That ordering
                    // means the posted block normally finds an adapter, and the safe call skips
                    // notifying if none is set.
                    binding.recyclerViewItems.adapter?.notifyDataSetChanged()
                }
            }
        }
        // Receipts of today are shown first
        onPickADate(Date())

        val linearHeader = binding.linearLayoutHeader
        // The weights 0.5, 1 and 1 split the header into 1/5, 2/5 and 2/5 of its width.
        addTextView(linearHeader, getString(R.string.number), 0.5f, View.TEXT_ALIGNMENT_TEXT_END)
        addTextView(linearHeader, getString(R.string.date))
        addTextView(linearHeader, getString(R.string.total_price), 1f, View.TEXT_ALIGNMENT_TEXT_END)
        binding.recyclerViewItems.apply {
            layoutManager = LinearLayoutManager(this@SelectByTimeActivity)
            // The adapter shares the receipts list refilled by onPickADate. Its click callback
            // receives the row's date and number.
            adapter = ReceiptList(receipts) { date, number ->
                Struk.loadReceipt(this@SelectByTimeActivity, number, date, {
                    // An unknown receipt is shown in the toast as "date-number".
                    Toast.makeText(this@SelectByTimeActivity, getString(R.string.unknown_receipt, "$date-$number"), Toast.LENGTH_SHORT).show()
                }) {
                    val intent = Intent(this@SelectByTimeActivity, POSActivity::class.java).apply {
                        // NEW_TASK with CLEAR_TASK empties the current task so POSActivity starts
                        // as its root, and finish also ends this screen.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    private fun Int.getDp(): Int {
        // Converts dp to pixels, rounded. For example, 8 at density 2.75 gives 22.
        return (this * resources.displayMetrics.density).roundToInt()
    }

    private fun addTextView(
        layout: LinearLayout, text: String,
        weight: Float = 1f,
        textAlignment: Int = View.TEXT_ALIGNMENT_TEXT_START
    ) {
        // A width of 0 with a weight lets the weight alone set each column's share of the row.
        val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight)

        TextView(this).apply {
            setPadding(8.getDp(), 0, 8.getDp(), 0)
            this.text = text
            layoutParams = params
            this.textAlignment = textAlignment
            setTypeface(null, Typeface.BOLD)
            setBackgroundResource(R.drawable.rect_corner)
            layout.addView(this)
        }
    }
}
