/*
 * Lists products in a RecyclerView for picking one, showing each product's price per unit and the
 * stock still free after subtracting what the current receipt already holds. onBindViewHolder gets
 * that free stock from Struk.qtyInCart, formats it by whether the product is uncountable, and
 * tints the row by it. Tapping a row passes the product to the caller's onSelect callback.
 */
package xyz.fenrelia.professionalpos.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import xyz.fenrelia.professionalpos.R
import xyz.fenrelia.professionalpos.database.Product
import xyz.fenrelia.professionalpos.lib.Config
import xyz.fenrelia.professionalpos.lib.Struk
import xyz.fenrelia.professionalpos.lib.uncountableFormat
import xyz.fenrelia.professionalpos.lib.qtyFormat

class ItemOnDialog(val list: ArrayList<Product>, val onSelect: (Product) -> Unit) :
    RecyclerView.Adapter<ItemOnDialog.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_select, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = list[position]
        val textPrice = "${String.format(Config.currencyFormat, item.price)} / ${item.unit}"
        // Available stock minus what is already in the current receipt
        val stock = item.qty - Struk.qtyInCart(item.code)

        holder.itemText.text = item.name
        holder.priceText.text = textPrice
        holder.qtyText.text =
            if (item.uncountable) stock.uncountableFormat else stock.qtyFormat
        holder.unitText.text = item.unit
        // The listener is set again on every bind because holders are recycled. The lambda
        // captures this position's item, so a reused row never reports the product it showed
        // before.
        holder.view.setOnClickListener {
            onSelect(item)
        }
        // With qty 10 and 3 in the cart, free stock is 7, so the row gets the faint green tint.
        // With all 10 in the cart the result is 0, and zero or below gives the translucent red
        // tint.
        val color = if (stock > 0) Color.parseColor("#1166FF66") else Color.parseColor("#66FF0000")
        holder.view.setBackgroundColor(color)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val itemText: TextView = view.findViewById(R.id.textViewItem)
        val priceText: TextView = view.findViewById(R.id.textViewPrice)
        val qtyText: TextView = view.findViewById(R.id.textViewTotalPrice)
        val unitText: TextView = view.findViewById(R.id.textViewUnit)
    }
}
