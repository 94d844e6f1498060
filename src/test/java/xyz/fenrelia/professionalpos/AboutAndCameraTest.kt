/*
 * Drives the about screen and the three camera screens under Robolectric. The intents a screen
 * starts are read back through started(), which empties the recorded queue, so each call sees only
 * what was started after the previous call. The camera tests pair the scanners list with the
 * matching Config fields by position. They rely on the app-level camera grant made partway through
 * a test still holding for the activities built after it.
 */
package xyz.fenrelia.professionalpos

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import com.google.android.gms.vision.CameraSource
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import xyz.fenrelia.professionalpos.lib.Config

class AboutAndCameraTest : AppTest() {
    /**
     * Order matters: eachScannerAsksForTheCameraWhenMissing destructures this list into pos,
     * scanNew and scanStock, and the flip test zips it with the three Config facing getters.
     */
    private val scanners = listOf(POSActivity::class.java, ScanNewProduct::class.java, ScanStockOpname::class.java)

    /** The intents started, latest first. */
    private fun started(activity: Activity): List<Intent> = generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    /**
     * A runtime permission request shows up among the started intents, with the asked names in
     * this extra; the check is true only when the camera is among them.
     */
    private fun requestsCamera(intents: List<Intent>) = intents.any {
        it.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")?.contains(Manifest.permission.CAMERA) == true
    }

    @Test
    fun aboutShowsTheAppAndDatabaseInfo() {
        TestHost.register()
        val pos = Robolectric.buildActivity(POSActivity::class.java).setup().get()
        // The about entry lives in this button's popup; its listener is then called through the
        // shadow with the about item.
        pos.findViewById<ImageButton>(R.id.imageButtonPL).performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.action_about))
        // Permission requests from the start may be queued too, so the about intent is picked by
        // class.
        val intent = started(pos).first { it.component?.className == AboutActivity::class.java.name }
        val about = Robolectric.buildActivity(AboutActivity::class.java, intent).setup().get()

        // Offline the messaging token fails: no QR image, the info rows stay.
        val token = FirebaseMessaging.getInstance().token
        TestHost.waitUntil { token.isComplete }
        assertFalse(token.isSuccessful)
        val info = about.findViewById<LinearLayout>(R.id.layoutInformation)
        val children = (0 until info.childCount).map { info.getChildAt(it) }
        assertTrue(children.none { it is ImageView })
        // Each child is one row; the ':' separators are dropped so a row reads as label, then
        // value.
        val rows = children.map { TestHost.shownTexts(it).filter { t -> t != ":" } }
        assertEquals(listOf("App name", "Professional POS"), rows[0])
        assertEquals(listOf("App Version", "1.1"), rows[1])
        assertEquals(listOf("DB Version", "2"), rows[2])
        assertEquals(listOf("DB File", "PosDB"), rows[3])
        // Every row after the fourth is a size row: a label, then a byte count with thousands
        // commas, such as '12,288 bytes'.
        assertEquals(listOf("Writeable Size", "Readable Size"), rows.drop(4).map { it[0] })
        assertTrue(rows.drop(4).all { it[1].matches(Regex("[\\d,]+ bytes")) })
    }

    @Test
    fun eachScannerAsksForTheCameraWhenMissing() {
        TestHost.register()
        // Each screen is built without the camera permission and must have requested it on start;
        // the type name labels a failing assertion.
        val (pos, scanNew, scanStock) = scanners.map { type ->
            Robolectric.buildActivity(type).setup().get().also { assertTrue(type.simpleName, requestsCamera(started(it))) }
        }
        val camera = arrayOf(Manifest.permission.CAMERA)
        // POS: a denial is told, a grant sets up the camera detection.
        pos.onRequestPermissionsResult(1001, camera, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast())
        // The app-level grant comes before the granted result is delivered, so the screen finds
        // the permission actually held; it also holds for every screen built later in this test.
        shadowOf(TestHost.app).grantPermissions(Manifest.permission.CAMERA)
        pos.onRequestPermissionsResult(1001, camera, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // The wait ends only when POS reacts to the detected code with its unregistered-product
        // text, which shows the grant led to a working detector.
        TestHost.detect("8991234567890")
        TestHost.waitUntil { pos.getString(R.string.unregistered_good) in TestHost.shownTexts(pos) }
        // A permanent denial of Bluetooth is not asked again.
        val asked = shadowOf(pos).lastRequestedPermission
        pos.onRequestPermissionsResult(1002, arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT),
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        assertSame(asked, shadowOf(pos).lastRequestedPermission)
        // The other two restart themselves on a grant.
        for (scanner in listOf(scanNew, scanStock)) {
            scanner.onRequestPermissionsResult(1001, camera, intArrayOf(PackageManager.PERMISSION_GRANTED))
            // started() gives the latest intent first, and it must name the scanner's own class.
            assertEquals(scanner.javaClass.name, started(scanner).first().component!!.className)
            assertTrue(scanner.isFinishing)
        }
        // With the permission there, no screen asks again.
        for (type in scanners) assertFalse(type.simpleName, requestsCamera(started(Robolectric.buildActivity(type).setup().get())))
    }

    @Test
    fun flipCameraIsKeptInConfigOnEachScanner() {
        TestHost.register()
        shadowOf(TestHost.app).grantPermissions(Manifest.permission.CAMERA)
        // Getters rather than values, so each read after a click sees the field's current value.
        val facings = listOf({ Config.cameraFacing }, { Config.cameraFacingAddProduct }, { Config.cameraFacingEditStock })
        for ((type, facing) in scanners.zip(facings)) {
            var activity = Robolectric.buildActivity(type).setup().get()
            // Two clicks per screen: the first is expected to select the front camera, the second
            // the back one again.
            for (expected in listOf(CameraSource.CAMERA_FACING_FRONT, CameraSource.CAMERA_FACING_BACK)) {
                activity.findViewById<View>(R.id.floatingActionButtonFlipCam).performClick()
                assertEquals(type.simpleName, expected, facing())
                assertTrue(activity.isFinishing)
                val restart = started(activity).first() // the screen restarts to open that camera
                assertEquals(type.name, restart.component!!.className)
                // The next click runs on the restarted instance, built from the intent the old
                // instance started.
                activity = Robolectric.buildActivity(type, restart).setup().get()
            }
        }
    }

    @Test
    fun updateCheckOnResumeWithoutPlayStoreLeavesPosOpen() {
        TestHost.register()
        val controller = Robolectric.buildActivity(POSActivity::class.java).setup()
        started(controller.get()) // the permission requests of the start
        // Pausing and resuming runs POS's resume path, where the test expects the update check.
        controller.pause().resume()
        // A lookup made by the test itself; without the Play Store it ends unsuccessfully, as the
        // one started by the resume is expected to.
        val info = AppUpdateManagerFactory.create(TestHost.app).appUpdateInfo
        TestHost.waitUntil { info.isComplete }
        assertFalse(info.isSuccessful)
        // The start's intents were drained by the earlier started() call, so any intent with a
        // component here would have come from the update path.
        assertTrue(started(controller.get()).none { it.component != null })
        assertFalse(controller.get().isFinishing)
    }
}
