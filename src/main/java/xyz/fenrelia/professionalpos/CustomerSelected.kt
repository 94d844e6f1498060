/*
 * Singleton callback taking a Customer; its invoke performs no action.
 */
package xyz.fenrelia.professionalpos

import xyz.fenrelia.professionalpos.database.Customer

object CustomerSelected : (Customer) -> Unit {
    override fun invoke(customer: Customer) {
    }
}
