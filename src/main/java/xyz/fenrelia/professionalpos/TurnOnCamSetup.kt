package xyz.fenrelia.professionalpos

/**
 * Same action as TurnOnCamClick, but kept as a separate handler type.
 */
internal class TurnOnCamSetup(private val activity: POSActivity): () -> Unit {
    override fun invoke() {
        activity.turnOnCam()
    }
}
