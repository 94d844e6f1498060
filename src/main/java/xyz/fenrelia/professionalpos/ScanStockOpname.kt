/*
 * Runs a camera barcode scan for stock counting (stock opname). When a scanned code matches a
 * product in the local database, the preview is hidden and a quantity editor opens; the entered
 * quantity builds a replacement product record that goes to a confirmation step. Camera setup
 * starts only once the permission check succeeds, and it runs on an IO coroutine. Flipping the
 * camera changes the shared Config facing value and relaunches the activity, so the next
 * setupControls call opens the other camera.
 */
package xyz.fenrelia.professionalpos

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.vision.CameraSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

import xyz.fenrelia.professionalpos.database.PosDB
import xyz.fenrelia.professionalpos.databinding.ActivityScanStockBinding
import xyz.fenrelia.professionalpos.lib.Config
import xyz.fenrelia.professionalpos.lib.TAG
import xyz.fenrelia.professionalpos.lib.checkCameraPermission
import xyz.fenrelia.professionalpos.lib.clearScannedValue
import xyz.fenrelia.professionalpos.lib.generateBarcode
import xyz.fenrelia.professionalpos.lib.barcodeProductFormat
import xyz.fenrelia.professionalpos.lib.getOriginalBarcode
import xyz.fenrelia.professionalpos.lib.openEditQty
import xyz.fenrelia.professionalpos.lib.setupControls
import xyz.fenrelia.professionalpos.lib.stockOpnameConfirmation
import xyz.fenrelia.professionalpos.database.Product

import kotlin.system.exitProcess

class ScanStockOpname : AppCompatActivity() {

    private lateinit var db: PosDB
    private lateinit var binding: ActivityScanStockBinding
    /**
     * Matched in onRequestPermissionsResult so that only this activity's camera request is
     * handled.
     */
    private val requestCodeCameraPermission = 1001
    /**
     * Stays null until setupControls returns; the safe calls in flipCam and onBackPressed do
     * nothing before then.
     */
    private var cameraSource: CameraSource? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        db = PosDB.getDatabase(applicationContext)
        super.onCreate(savedInstanceState)

        binding = ActivityScanStockBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        binding.floatingActionButtonFlipCam.setOnClickListener {
            flipCam()
        }

        binding.floatingActionButtonGoToPOS.setOnClickListener {
            val intent = Intent(this, POSActivity::class.java)
            // CLEAR_TASK together with NEW_TASK leaves the POS screen alone in a fresh task, so
            // Back cannot return to this scanner.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }

        binding.floatingActionButtonSwitchToAddStock.setOnClickListener {
            val intent = Intent(this, ScanNewProduct::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }

        binding.floatingActionButtonManualSelect.setOnClickListener {
            // The "editStock" value is passed to the selection screen as its activity_type extra.
            selectDialog("editStock")
        }

        checkCameraPermission()
    }

    private fun selectDialog(activityType: String? = null) {
        val intent = Intent(this, SelectProductActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        // The extra is added only for a non-null type, so the default call sends none.
        if (activityType != null) intent.putExtra("activity_type", activityType)
        startActivity(intent)
    }

    fun setupControls() {
        Log.d(TAG, "Setup Control is run!")
        clearScannedValue()
        // The returned source is kept so it can be stopped and released later; the preview is
        // requested at 1080 by 960 with the configured barcode format and facing.
        cameraSource = setupControls(
            this@ScanStockOpname,
            binding.surfaceViewCam.holder,
            1080,
            960,
            Config.barcodeFormat,
            Config.cameraFacingEditStock,
        ) { barcode ->
            val barcodeValue = getOriginalBarcode(barcode)
            // The lookup runs inside the scan callback, not on the UI thread. An unknown code
            // gives null and is ignored, so the preview stays on and scanning continues.
            val product = db.dao().getProduct(barcodeValue)
            product?.let {
                val barcodeFormat = barcode.format.barcodeProductFormat
                // The bitmap is built from the stripped value and the format mapped from the
                // scanned one, for display in the confirmation.
                val barcodeBitmap = generateBarcode(barcodeValue, barcodeFormat)
                // Dialogs and view changes must run on the main thread.
                runOnUiThread {
                    turnOffCam()
                    clearScannedValue()
                    // The second callback re-shows the preview. The third receives the new
                    // quantity and copies the product with that quantity, a value of quantity
                    // times valuePerItem (0 when null; 12 at 2.5 gives 30) and the current time in
                    // milliseconds.
                    openEditQty(
                        this@ScanStockOpname,
                        product.name,
                        product.qty,
                        null,
                        product.unit,
                        R.string.stock_opname,
                        product.uncountable,
                        false,
                        {},
                        { turnOnCam() },
                        { newQty ->
                            val newProduct = Product(
                                product.code,
                                product.formatCode,
                                product.name,
                                newQty,
                                product.uncountable,
                                product.qtyLimit,
                                product.unit,
                                newQty.times(product.valuePerItem ?: 0F),
                                product.price,
                                System.currentTimeMillis(),
                                product.category
                            )
                            // Gets both the old and new records. Both of its callbacks bring the
                            // preview back, the last one through runOnUiThread.
                            stockOpnameConfirmation(
                                this,
                                product,
                                newProduct,
                                barcodeBitmap,
                                { turnOnCam() },
                            ) {
                                runOnUiThread {
                                    turnOnCam()
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    private fun turnOffCam() {
        // Posted to the Main dispatcher because callers may be on other threads; the Deferred
        // result is discarded.
        CoroutineScope(Dispatchers.Main).async {
            binding.surfaceViewCam.visibility = View.GONE
        }
    }

    fun turnOnCam() {
        CoroutineScope(Dispatchers.Main).async {
            binding.surfaceViewCam.visibility = View.VISIBLE
        }
    }

    private fun checkCameraPermission() {
        checkCameraPermission(this, requestCodeCameraPermission) {
            // Camera setup is moved off the main thread once the permission is held.
            CoroutineScope(Dispatchers.IO).async {
                setupControls()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        Log.d(TAG, "Request Code: $requestCode")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result, as when the request is interrupted, changes nothing.
        if (grantResults.isNotEmpty()) {
            if (requestCode == requestCodeCameraPermission) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(
                        applicationContext, R.string.permission_denied,
                        Toast.LENGTH_SHORT
                    ).show()
                    // A refusal ends the whole process, not only this activity.
                    exitProcess(0)
                } else {
                    // Runs setup on the main thread, then relaunches; the new instance checks the
                    // permission again in onCreate.
                    setupControls()
                    Log.d(TAG, "Request Cam is Granted!!")
                    // Restart the activity so the camera preview starts with the granted permission
                    val intent = Intent(this, ScanStockOpname::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    Log.d(TAG, "Activity is restarted")
                    finish()
                }
            }
        }
    }

    private fun flipCam() {
        // The current camera is released before relaunch so the new instance can open the device.
        cameraSource?.stop()
        cameraSource?.release()
        // Back becomes front and any other value becomes back. Config holds the value, so the
        // relaunched activity picks it up.
        if (Config.cameraFacingEditStock == CameraSource.CAMERA_FACING_BACK) {
            Config.cameraFacingEditStock = CameraSource.CAMERA_FACING_FRONT
            val reloadIntent =
                Intent(this@ScanStockOpname, ScanStockOpname::class.java)
            reloadIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(reloadIntent)
            finish()
        } else {
            Config.cameraFacingEditStock = CameraSource.CAMERA_FACING_BACK
            val reloadIntent =
                Intent(this@ScanStockOpname, ScanStockOpname::class.java)
            reloadIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(reloadIntent)
            finish()
        }
    }

    /**
     * Releases the camera before handing over to the POS screen in a fresh task.
     */
    override fun onBackPressed() {
        cameraSource?.stop()
        cameraSource?.release()
        val intent = Intent(this, POSActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }
}
