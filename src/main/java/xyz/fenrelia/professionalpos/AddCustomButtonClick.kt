/*
 * Singleton no-argument callback whose invoke performs no action.
 */
package xyz.fenrelia.professionalpos

object AddCustomButtonClick : () -> Unit {
    override fun invoke() {
    }
}
