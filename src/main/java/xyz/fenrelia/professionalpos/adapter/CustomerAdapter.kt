/*
 * Shows customers in a RecyclerView, one row per customer with name and phone. Tapping a row, or
 * choosing select from its long-press menu, stores the customer in Struk and restarts POSActivity
 * as a fresh task. The edit icon and the edit menu entry pass the customer to the hosting
 * SelectProductActivity. Deletion counts receipts on an IO coroutine, then switches to the main
 * thread to either report the refusal or replace the list and clear Struk's customer if it was the
 * one removed.
 */
package xyz.fenrelia.professionalpos.adapter

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import xyz.fenrelia.professionalpos.POSActivity
import xyz.fenrelia.professionalpos.R
import xyz.fenrelia.professionalpos.SelectProductActivity
import xyz.fenrelia.professionalpos.database.Customer
import xyz.fenrelia.professionalpos.database.PosDB
import xyz.fenrelia.professionalpos.lib.Struk
import xyz.fenrelia.professionalpos.lib.errorDialog

class CustomerAdapter(val context: Context, var list: List<Customer>, val onSelect: (customer: Customer)->Unit) :
    RecyclerView.Adapter<CustomerAdapter.ItemViewHolder>() {

    class ItemViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        val customerName: TextView = view.findViewById(R.id.textViewCustomerName)
        val customerPhone: TextView = view.findViewById(R.id.textViewCustomerPhone)
        val editButton: ImageView = view.findViewById(R.id.imageButtonEdit)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val adapterLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_customer, parent, false)
        return ItemViewHolder(adapterLayout)    }

    /**
     * Listeners are set again on every bind, replacing the previous ones, so each closure captures
     * this row's customer and position.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val thisItem = list[position]
        holder.customerName.text = thisItem.name
        holder.customerPhone.text = thisItem.phone
        holder.editButton.setOnClickListener { editCustomer(thisItem) }
        holder.view.setOnLongClickListener {
            val popup = PopupMenu(context, holder.view, Gravity.CENTER)
            popup.inflate(R.menu.item_longclick_menu)
            popup.show()
            popup.setOnMenuItemClickListener{ item->
                when(item.itemId){
                    R.id.action_edit -> editCustomer(thisItem)
                    R.id.action_delete -> deleteCustomer(position)
                    R.id.action_select -> selectCustomer(thisItem)
                }
                return@setOnMenuItemClickListener true
            }
            return@setOnLongClickListener true
        }
        holder.view.setOnClickListener {
            selectCustomer(thisItem)
        }
    }
    private fun selectCustomer(customer: Customer){
        Struk.setCustomer(customer)
        val intent = Intent(context.applicationContext, POSActivity::class.java)
        // CLEAR_TASK only takes effect together with NEW_TASK; the pair clears the existing task
        // so POSActivity starts as its root.
        intent.flags =  Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
    }
    override fun getItemCount(): Int {
        return list.size
    }
    /**
     * Reports a refusal with a toast instead of a dialog; positions at or past the list end are
     * ignored.
     */
    fun deleteItem(position: Int){
        if (position<list.size){
            deleteCustomer(position, true)
        }
    }

    // A customer that already has receipts is kept; only customers without sales are deleted.
    private fun deleteCustomer(position: Int, toast: Boolean=false) {
        val selectedItem = this.list[position]
        val db=PosDB.getDatabase(context).dao()
        CoroutineScope(Dispatchers.IO).launch {
            // Only a count of zero lets the row be deleted; with a count of 3, nothing is deleted
            // and the error is shown.
            var saleCount = db.receiptCountByCustomer(selectedItem.id)
            if (saleCount == 0L) {
                db.deleteCustomer(selectedItem)

            }
            // Toasts, dialogs and adapter notifications must run on the main thread, so the result
            // is posted there.
            CoroutineScope(Dispatchers.Main).launch {
                if (saleCount > 0) {
                    if (toast){
                        Toast.makeText(context, R.string.error_delete_customer, Toast.LENGTH_SHORT).show()
                    } else {
                        errorDialog(context, R.string.error_delete_customer)
                    }
                    // Rebinds the kept row so it is drawn again at its position.
                    notifyItemChanged(position)
                }else{
                    // Rebuilds the list by equality with the deleted customer rather than by
                    // index.
                    update(this@CustomerAdapter.list.filter { it != selectedItem })
                    Struk.customerInfo?.let {
                            cust->
                        if (selectedItem.id==cust.id
                        ) {
                            // Drops the current receipt's customer when it is the deleted one.
                            Struk.clearCustomerInfo()
                        }
                    }
                }
            }
        }
    }

    fun update(newList: List<Customer>) {
        list = newList
        // Redraws every row, with no per-item change animations.
        notifyDataSetChanged()
    }
    private fun editCustomer (customer: Customer){
        (context as SelectProductActivity).openCustomerEditor(customer)
    }

}
