/*
 * Shows receipts in a RecyclerView, one row per Receipt in the order of the given list.
 * onCreateViewHolder inflates receipt_item and keeps its three text views in ItemViewHolder.
 * onBindViewHolder fills them with the id, the formatted time and the formatted total. Tapping a
 * row passes the receipt's prefixDate and id to onSelect, which does nothing by default.
 */
package xyz.fenrelia.professionalpos.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import xyz.fenrelia.professionalpos.R
import xyz.fenrelia.professionalpos.database.Receipt
import xyz.fenrelia.professionalpos.lib.currencyFormat
import xyz.fenrelia.professionalpos.lib.simpleDateFormat

class ReceiptList (val list: List<Receipt>,
val onSelect:(prefixDate: String,id:Long) -> Unit= { _: String, _: Long -> }): RecyclerView.Adapter< ReceiptList.ItemViewHolder>()
{
    inner class ItemViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        val receiptNumber: TextView = view.findViewById(R.id.textViewItemCode)
        val textViewDate: TextView = view.findViewById(R.id.textViewDate)
        val textViewSales: TextView = view.findViewById(R.id.textViewTotalPrice)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val adapterLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.receipt_item, parent, false)

        return ItemViewHolder(adapterLayout)
    }

    override fun getItemCount(): Int  = list.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val receipt = list[position]

        // Only the bare id is shown here, without its prefixDate.
        holder.receiptNumber.text = receipt.id.toString()
        holder.textViewDate.text = simpleDateFormat.format(receipt.time)

        holder.textViewSales.text = receipt.total.currencyFormat
        // The listener is set again on every bind because holders are reused, so it must capture
        // this position's receipt rather than one bound earlier.
        holder.view.setOnClickListener { onSelect(receipt.prefixDate,receipt.id) }
        // alternate yellow and cyan row backgrounds
        holder.view.setBackgroundColor(
            if (position % 2 == 0) Color.parseColor("#33FFFF00") else Color.parseColor(
                "#3300FFFF"
            )
        )
    }


}
