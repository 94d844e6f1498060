/*
 * Shows a per-product sales report, one row per ProductReport, with code, name, quantity sold with
 * its unit, and subTotalPrice, subTotalValue and profit as currency. The adapter only reads the
 * list it is given and has no click handling.
 */
package xyz.fenrelia.professionalpos.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import xyz.fenrelia.professionalpos.R
import xyz.fenrelia.professionalpos.database.ProductReport
import xyz.fenrelia.professionalpos.lib.currencyFormat
import xyz.fenrelia.professionalpos.lib.qtyFormat
import xyz.fenrelia.professionalpos.lib.uncountableFormat

class ProductSalesReport(val list: List<ProductReport>) :
    RecyclerView.Adapter<ProductSalesReport.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.product_sales_report_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = list[position]
        holder.itemCode.text = item.code
        holder.textViewItemName.text = item.name
        // Uncountable products use uncountableFormat for the quantity and others use qtyFormat.
        // The unit follows in both cases, so one row layout serves both kinds.
        holder.textViewQty.text =
            "${if (item.uncountable) item.qty.uncountableFormat else item.qty.qtyFormat} ${item.unit}"
        // Sales, value and profit arrive precomputed in ProductReport and are only formatted here.
        holder.textViewSales.text = item.subTotalPrice.currencyFormat
        holder.textViewGOCS.text = item.subTotalValue.currencyFormat
        holder.textViewProfit.text = item.profit.currencyFormat
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Views are looked up once per holder, so each bind only sets text.
     */
    inner class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val itemCode: TextView = view.findViewById(R.id.textViewItemCode)
        val textViewItemName: TextView = view.findViewById(R.id.textViewDate)
        val textViewQty: TextView = view.findViewById(R.id.textViewTotalPrice)
        val textViewSales: TextView = view.findViewById(R.id.textViewSales)
        val textViewGOCS: TextView = view.findViewById(R.id.textViewGOCS)
        val textViewProfit: TextView = view.findViewById(R.id.textViewProfit)
    }
}
