package xyz.fenrelia.professionalpos

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import xyz.fenrelia.professionalpos.database.PosDB
import xyz.fenrelia.professionalpos.database.PosDao
import xyz.fenrelia.professionalpos.lib.Config
import xyz.fenrelia.professionalpos.lib.Struk
import xyz.fenrelia.professionalpos.lib.clearScannedValue

/**
 * The host's part: what Android does for the app and Robolectric doesn't (starting the manifest's
 * content providers when the process starts, handing a camera detection to the detector's
 * processor), and a fresh process state for each test.
 */
object TestHost {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Starts the content providers that the manifest declares, in their init order. */
    @Suppress("UNCHECKED_CAST")
    fun startProviders() {
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        info.providers.orEmpty().sortedByDescending { it.initOrder }.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }

    /** A process starts with no cached preferences, database, file paths, cart or last scanned code. */
    fun resetProcess() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        Config::class.java.getDeclaredField("pref").apply { isAccessible = true }.set(null, null)
        PosDB::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.run {
            (get(null) as PosDB?)?.close()
            set(null, null)
        }
        Struk.list.clear()
        Struk.clearCustomerInfo()
        clearScannedValue()
    }

    fun launcherIntent(): Intent {
        val query = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val activity = app.packageManager.queryIntentActivities(query, 0).first().activityInfo
        return Intent(query).setClassName(activity.packageName, activity.name)
    }

    /** Hands one detected code to the processor that the app set on the barcode detector. */
    @Suppress("UNCHECKED_CAST")
    fun detect(rawValue: String, format: Int = Barcode.EAN_13) {
        val detector = Class.forName("xyz.fenrelia.professionalpos.lib.CodeUtilsKt")
            .getDeclaredField("barcodeDetector").apply { isAccessible = true }.get(null)
        val processor = Detector::class.java.declaredFields.first { it.type == Detector.Processor::class.java }
            .apply { isAccessible = true }.get(detector) as Detector.Processor<Barcode>
        val barcode = Barcode().also { it.rawValue = rawValue; it.displayValue = rawValue; it.format = format }
        processor.receiveDetections(Detector.Detections(SparseArray<Barcode>().apply { put(0, barcode) }, Frame.Metadata(), true))
    }

    /** Runs the main looper until the background work that the app started has shown its result. */
    fun waitUntil(timeoutMs: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** The texts of the shown views, in screen order. */
    fun shownTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun shownTexts(activity: Activity) = shownTexts(activity.window.decorView)

    /** The camera is set up once the scanner screen keeps its camera source. */
    fun cameraReady(scanner: Activity) =
        scanner.javaClass.getDeclaredField("cameraSource").apply { isAccessible = true }.get(scanner) != null

    fun register(shopName: String = "Toko Maju", subtitle: String = "Jl. Merdeka 1", firstNumber: Long = 1) {
        Config.init(app)
        Config.shopName = shopName
        Config.subtitle = subtitle
        Config.initialNumber = firstNumber
    }
}

/** Database work off the main thread, as the app does it. */
internal fun <T> onDb(work: PosDao.() -> T): T = runBlocking(Dispatchers.IO) { PosDB.getDatabase(TestHost.app).dao().work() }

/** The next screen of the app that was started (permission requests are started too). */
internal fun nextScreen(): Intent {
    var next: Intent? = null
    TestHost.waitUntil {
        next = generateSequence { shadowOf(TestHost.app).nextStartedActivity }
            .firstOrNull { it.component?.packageName == TestHost.app.packageName }
        next != null
    }
    return next!!
}

/** Each test starts as a new process of the app would. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @Before
    fun startProcess() {
        TestHost.resetProcess()
        TestHost.startProviders()
    }
}
