/*
 * Filters a fixed customer list by a search query and hands the matches to the activity's
 * CustomerAdapter through update.
 */
package xyz.fenrelia.professionalpos

import xyz.fenrelia.professionalpos.adapter.CustomerAdapter
import xyz.fenrelia.professionalpos.database.Customer

class CustomerSearchFilter(private val activity: SelectProductActivity, private val list: List<Customer>) : (String) -> Unit {
    override fun invoke(query: String) {
        // The cast throws if the RecyclerView currently holds any adapter other than a
        // CustomerAdapter.
        val adapter = activity.binding.recyclerViewItems.adapter as CustomerAdapter

        adapter.update(list.mapNotNull { customer ->
            when {
                // A customer is kept when eachWordExist accepts its name or its phone contains the
                // query as a case-sensitive substring.
                activity.eachWordExist(customer.name, query) || customer.phone.contains(query) -> customer
                else -> null
            }
        })
    }
}
