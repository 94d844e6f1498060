/*
 * Shows the product stock list, one row per product with its code, name, selling price per unit,
 * value per item, margin percentage and stock. Three of each row's buttons call caller-supplied
 * callbacks for stock input (buy), stock opname and removal. The fourth shares the name and
 * labelled price as text. The callbacks default to doing nothing, so a screen passes only the ones
 * it needs.
 */
package xyz.fenrelia.professionalpos.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import xyz.fenrelia.professionalpos.R
import xyz.fenrelia.professionalpos.database.Product
import xyz.fenrelia.professionalpos.lib.Config
import xyz.fenrelia.professionalpos.lib.currencyFormatWithLable
import xyz.fenrelia.professionalpos.lib.uncountableFormat
import xyz.fenrelia.professionalpos.lib.shareText

/**
 * Each bind reads list by index, so changes to it show only after the caller notifies the adapter.
 */
class ProductItemAdapter(
    val list: ArrayList<Product>,
    val onRemove: (Product) -> Unit = {},
    val opname: (Product) -> Unit = {},
    val buy: (Product) -> Unit = {},
) : RecyclerView.Adapter<ProductItemAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.product_stock_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = list[position]
        val textPrice = "${String.format(Config.currencyFormat, item.price)} / ${item.unit}"
        // A missing valuePerItem or margin is shown as 0 rather than left blank.
        val textGoCs =
            "${String.format(Config.currencyFormat, item.valuePerItem ?: 0f)} / ${item.unit}"
        // Margin is held as a fraction: 0.25 becomes 25 before formatting and then gets a percent
        // sign.
        val textMargin = "${(item.margin ?: 0f).times(100f).uncountableFormat} %"

        // Row numbers start at 1, so position 0 shows as 1.
        holder.itemNo.text = (position + 1).toString()
        holder.itemCode.text = item.code
        holder.itemText.text = item.name
        holder.priceText.text = textPrice
        holder.gocsText.text = textGoCs
        holder.marginText.text = textMargin
        holder.stockText.text = item.qtyFormat
        holder.buttonInputStock.setOnClickListener {
            buy(item)
        }
        holder.buttonStockOpname.setOnClickListener {
            opname(item)
        }
        holder.buttonDelete.setOnClickListener {
            onRemove(item)
        }

        // The share text is built at bind time from this row's product, so the message sent
        // matches the row whose button was tapped.
        val textShare = "${item.name}\n${item.price.currencyFormatWithLable} / ${item.unit}"
        holder.buttonShare.setOnClickListener {
            shareText(holder.view.context, textShare)
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val itemNo: TextView = view.findViewById(R.id.textViewNo)
        val itemCode: TextView = view.findViewById(R.id.textViewCode)
        val itemText: TextView = view.findViewById(R.id.textViewName)
        val priceText: TextView = view.findViewById(R.id.textViewPrice)
        val gocsText: TextView = view.findViewById(R.id.textViewGoCS)
        val stockText: TextView = view.findViewById(R.id.textViewStock)
        val marginText: TextView = view.findViewById(R.id.textViewMargin)
        val buttonInputStock: ImageButton = view.findViewById(R.id.buttonInputStock)
        val buttonStockOpname: ImageButton = view.findViewById(R.id.buttonStockOpname)
        val buttonDelete: ImageButton = view.findViewById(R.id.buttonDelete)
        val buttonShare: ImageButton = view.findViewById(R.id.buttonSharePrice)
    }
}
