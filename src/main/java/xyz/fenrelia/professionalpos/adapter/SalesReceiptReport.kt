/*
 * Shows a sales report in a RecyclerView, one row per Receipt in list order, with sales total,
 * totalValue and profit beside the date. Rows come from receipt_report_item. ItemViewHolder looks
 * up its five text views once, and onBindViewHolder fills them for each position. Rows have no
 * click handling.
 */
package xyz.fenrelia.professionalpos.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import xyz.fenrelia.professionalpos.R
import xyz.fenrelia.professionalpos.database.Receipt
import xyz.fenrelia.professionalpos.lib.currencyFormat
import xyz.fenrelia.professionalpos.lib.simpleDateFormat

class SalesReceiptReport(val list: List<Receipt>): RecyclerView.Adapter< SalesReceiptReport.ItemViewHolder>()
{
    inner class ItemViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        val receiptNumber: TextView = view.findViewById(R.id.textViewItemCode)
        val textViewDate: TextView = view.findViewById(R.id.textViewDate)
        val textViewSales: TextView = view.findViewById(R.id.textViewTotalPrice)
        val textViewGOCS: TextView = view.findViewById(R.id.textViewGOCS)
        val textViewProfit: TextView = view.findViewById(R.id.textViewProfit)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val adapterLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.receipt_report_item, parent, false)

        return ItemViewHolder(adapterLayout)
    }

    override fun getItemCount(): Int  = list.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val receipt = list[position]

        // Receipts with id 1 or more show a number built as prefixDate-id, e.g. prefixDate P and
        // id 7 give "P-7". Rows with id 0, such as those from getDailyReceiptSummary, hide it.
        if(receipt.id>=1){
            holder.receiptNumber.visibility = View.VISIBLE
        (receipt.prefixDate+"-"+receipt.id).also { holder.receiptNumber.text = it }
        }else{
            // Visibility is set in both branches because a reused holder may still carry the state
            // of another row.
            holder.receiptNumber.visibility = View.GONE

        }
        holder.textViewDate.text = simpleDateFormat.format(receipt.time)

        holder.textViewSales.text = receipt.total.currencyFormat
        // totalValue fills the textViewGOCS column, and profit is read from the receipt rather
        // than computed here.
        holder.textViewGOCS.text = receipt.totalValue.currencyFormat
        holder.textViewProfit.text = receipt.profit.currencyFormat

    }

}
