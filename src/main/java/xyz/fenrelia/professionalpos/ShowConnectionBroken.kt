/*
 * Shows a short toast with the connection-is-broken message on the given activity.
 */
package xyz.fenrelia.professionalpos

import android.widget.Toast

internal suspend fun showConnectionBroken(activity: POSActivity) {
    Toast.makeText(
        activity,
        R.string.connection_is_broken,
        Toast.LENGTH_SHORT
    ).show()
}
