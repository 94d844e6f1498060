/*
 * Displays the cart held in Struk.list, numbering rows from 1 and formatting quantity, unit price
 * and subtotal. The adapter keeps no list of its own, so it reads Struk on every count and bind
 * and must be notified after Struk.list changes. Tapping a row of an unstored receipt opens the
 * quantity editor: the delete action or a zero quantity removes the item, any other value replaces
 * its qty, and the host POSActivity's summary is then recomputed. The camera is turned off when
 * the editor opens and turned on by the editor's other callback, both only while onCheckOut() is
 * false.
 */
package xyz.fenrelia.professionalpos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import xyz.fenrelia.professionalpos.POSActivity
import xyz.fenrelia.professionalpos.R
import xyz.fenrelia.professionalpos.lib.Struk
import xyz.fenrelia.professionalpos.lib.currencyFormatWithLable
import xyz.fenrelia.professionalpos.lib.openEditQty

class ItemOnCart(val context: Context): RecyclerView.Adapter<ItemOnCart.ItemViewHolder>() {
    inner class ItemViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        val itemName: TextView = view.findViewById(R.id.textViewName)
        val itemNo: TextView = view.findViewById(R.id.textViewNo)
        val qty: TextView = view.findViewById(R.id.textViewQTY)
        val price: TextView = view.findViewById(R.id.textViewPricePerUnit)
        val subtotal: TextView = view.findViewById(R.id.textViewSubTotal)
    }

    override fun getItemCount(): Int {
        return Struk.list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val adapterLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.chart_item, parent, false)
        return ItemViewHolder(adapterLayout)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val input = Struk.list[position]
        holder.itemName.text = input.productName
        holder.itemNo.text = (position + 1).toString()
        // With %,.2f, an uncountable quantity of 2.5 and unit kg shows "2.50 kg"; with %,.0f, a
        // countable 1234 shows "1,234" plus its unit, with grouping set by the locale.
        val qtyDisplayParam = if (input.uncountable) "%,.2f %s" else "%,.0f %s"
        holder.qty.text = String.format( qtyDisplayParam,
            input.qty, input.unit)
        val subTotal = input.subTotalPrice.currencyFormatWithLable
        val price = input.pricePerUnit.currencyFormatWithLable
        holder.subtotal.text = subTotal
        holder.price.text = price
        holder.view.setOnClickListener {
            // Once the receipt is stored, taps do nothing.
            if (!Struk.stored){
                // The cast throws ClassCastException unless the adapter was built with a
                // POSActivity context.
                val app = (context as POSActivity)
                openEditQty(context, input.productName, input.qty, input.stockQty, input.unit, R.string.edit_item_title,
                    input.uncountable, true  ,{
                        // Removes the item at the position captured at bind time, then redraws all
                        // rows so their numbers shift.
                        Struk.list.removeAt(position)
                        notifyDataSetChanged()
                        app.updateSummary()
                    },{
                        if (!context.onCheckOut()) {
                            app.turnOnCam()
                        }
                    }){ qty->
                    if (qty == 0f) {
                        Struk.list.removeAt(position)
                        notifyDataSetChanged()
                    } else {
                        Struk.list[position].qty=qty
                        notifyDataSetChanged()
                    }
                    // Totals are recomputed after either a removal or a quantity change.
                    app.updateSummary()
                }
                if (!context.onCheckOut()) {
                    app.turnOffCam()
                }
            }
        }
    }


}
