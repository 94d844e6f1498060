/*
 * A no-argument click action that forwards to the activity's turnOnCam method.
 */
package xyz.fenrelia.professionalpos

internal class TurnOnCamClick(private val activity: POSActivity): () -> Unit {
    override fun invoke() {
        activity.turnOnCam()
    }
}
