/*
 * Registers a new product from a camera-scanned barcode, or from a freshly generated packaging or
 * bulk code. Every path ends in openInputProductDetail, which beeps, passes the code to
 * registeringProduct and closes this screen. The camera is started through setupControls once
 * checkCameraPermission succeeds, and a granted permission result relaunches the activity. The
 * facing used for this screen is kept in Config.cameraFacingAddProduct, which flipCam toggles
 * before restarting the activity, so each new instance reads it.
 */
package xyz.fenrelia.professionalpos

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.barcode.Barcode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import xyz.fenrelia.professionalpos.database.PosDB
import xyz.fenrelia.professionalpos.databinding.ActivityScanNewProductBinding
import xyz.fenrelia.professionalpos.lib.Config
import xyz.fenrelia.professionalpos.lib.TAG
import xyz.fenrelia.professionalpos.lib.checkCameraPermission
import xyz.fenrelia.professionalpos.lib.clearScannedValue
import xyz.fenrelia.professionalpos.lib.getEAN13Number
import xyz.fenrelia.professionalpos.lib.getOriginalBarcode
import xyz.fenrelia.professionalpos.lib.playBeep
import xyz.fenrelia.professionalpos.lib.prefixNumber
import xyz.fenrelia.professionalpos.lib.registeringProduct
import xyz.fenrelia.professionalpos.lib.setupControls

class ScanNewProduct : AppCompatActivity() {
    private lateinit var binding: ActivityScanNewProductBinding
    private var cameraSource: CameraSource? = null
    private val requestCodeCameraPermission = 1001
    lateinit var db : PosDB

    override fun onCreate(savedInstanceState: Bundle?) {
        // The database is obtained before super.onCreate, and the click handlers below query it on
        // IO coroutines.
        db = PosDB.getDatabase(applicationContext)
        super.onCreate(savedInstanceState)
        binding = ActivityScanNewProductBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.floatingActionButtonFlipCam.setOnClickListener { flipCam() }

        binding.floatingActionButtonGoToPOS.setOnClickListener {
            val intent = Intent(this@ScanNewProduct, POSActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }

        binding.floatingActionButtonSwitchToEditStock.setOnClickListener {
            val intent = Intent(this@ScanNewProduct, ScanStockOpname::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }

        binding.buttonGenBarcodePackaging.setOnClickListener {
            CoroutineScope(Dispatchers.IO).launch {
                // The prefix ends in "%" and is passed to getLastCodeByPrefix as the search
                // pattern; that same "%" is reused below to build a format specifier.
                val prefix = Config.userDefinedBarcodePrefix + prefixNumber.drop(2) + "%"
                val minimumCode = db.dao().getLastCodeByPrefix(prefix)

                // Drops the last character and reads the four digits before it as the counter,
                // then adds 1, so "…00419" gives 41 + 1 = 42. No previous code or non-numeric
                // digits yield 1.
                val code = minimumCode?.dropLast(1)?.takeLast(4)?.toIntOrNull()?.plus(1) ?: 1
                // The trailing "%" of the prefix joins "04d" to form "%04d": prefix "X12%" with
                // code 42 gives "X120042".
                val formattedCode = String.format("$prefix" + "04d", code)
                val ean = getEAN13Number(formattedCode)

                openInputProductDetail(ean)
            }
        }

        binding.buttonGenBarcodeBulk.setOnClickListener {
            CoroutineScope(Dispatchers.IO).launch {
                val prefix = Config.bulkCodePrefix + "%"
                val minimumCode = db.dao().getLastCodeByPrefix(prefix)

                val lastNumber = if (minimumCode != null) {
                    Log.d(TAG, "Last Code: $minimumCode")
                    // The counter is read from the characters after the first two, up to
                    // Config.bulkCodeLength of them.
                    val afterDrop = minimumCode.drop(2)
                    Log.d(TAG, "After Drop: $afterDrop")
                    val afterTake = afterDrop.take(Config.bulkCodeLength)
                    Log.d(TAG, "After Taken: $afterTake")
                    afterTake.toIntOrNull() ?: 0
                } else {
                    0  // Default to 0 if no last code is found for the given prefix
                }

                val lastCount = lastNumber + 1

                Log.d(TAG, "Last Count: $lastCount")

                // The prefix's trailing "%" joins "0<len>d" into a zero-padded specifier followed
                // by ten literal zeros: prefix "2%", length 3 and count 5 give "20050000000000".
                val code = String.format("$prefix" + "0${Config.bulkCodeLength}d0000000000", lastCount)

                val ean = getEAN13Number(code)

                openInputProductDetail(ean)
            }
        }

        binding.floatingActionButtonManualSelect.setOnClickListener {
            selectDialog("inputStock")
        }

        // Camera setup runs asynchronously on an IO coroutine only when checkCameraPermission
        // invokes this callback.
        checkCameraPermission(this, requestCodeCameraPermission) {
            CoroutineScope(Dispatchers.IO).async {
                setupControls()
            }
        }
    }

    /**
     * The "activity_type" extra is added only when a type is given, so SelectProductActivity
     * receives nothing when it is null.
     */
    private fun selectDialog(activityType: String? = null) {
        val intent = Intent(this@ScanNewProduct, SelectProductActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK

        if (activityType != null) {
            intent.putExtra("activity_type", activityType)
        }

        startActivity(intent)
    }

    /**
     * Generated codes use the EAN-13 default, while scanned codes pass the format the detector
     * reported.
     */
    private fun openInputProductDetail(code: String, format: Int = Barcode.EAN_13) {
        playBeep()
        registeringProduct(this, code, format)
        finish()
    }

    /**
     * This no-argument method wraps the imported setupControls overload. It clears any stored
     * scan, then opens the camera at 1080x960 with the configured formats and facing. Each
     * detection is handled on the UI thread, is mapped through getOriginalBarcode and is
     * registered.
     */
    private fun setupControls() {
        Log.d(TAG, "Setup Control is run!")
        clearScannedValue()
        cameraSource = setupControls(
            this, binding.surfaceViewCam.holder, 1080, 960, Config.barcodeFormat, Config.cameraFacingAddProduct
        ) {
            this@ScanNewProduct.runOnUiThread {
                val originalValue = getOriginalBarcode(it)

                openInputProductDetail(originalValue, it.format)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        Log.d(TAG, "Request Code: $requestCode")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, as when the request is interrupted, is ignored.
        if (grantResults.isEmpty()) {
            return
        }

        if (requestCode == requestCodeCameraPermission) {
            // On grant, the camera is set up and the activity is relaunched and this instance
            // finished. On denial, a toast is shown and the process exits.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setupControls()
                Log.d(TAG, "Request Cam is Granted!!")
                val intent = Intent(this@ScanNewProduct, ScanNewProduct::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                Log.d(TAG, "Activity is restarted")
                finish()
            } else {
                Toast.makeText(applicationContext, R.string.permission_denied, Toast.LENGTH_SHORT)
                    .show()
                System.exit(0)
            }
        }
    }

    private fun flipCam() {
        // The current camera is stopped and released before the restart, so the new instance can
        // open a camera.
        cameraSource?.stop()
        cameraSource?.release()

        Config.cameraFacingAddProduct = if (Config.cameraFacingAddProduct == CameraSource.CAMERA_FACING_BACK) CameraSource.CAMERA_FACING_FRONT else CameraSource.CAMERA_FACING_BACK

        val intent = Intent(this@ScanNewProduct, ScanNewProduct::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    override fun onBackPressed() {
        // Releases the camera, then returns to the POS screen as a fresh task instead of the
        // default back navigation.
        cameraSource?.stop()
        cameraSource?.release()

        val posIntent = Intent(this, POSActivity::class.java)
        posIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(posIntent)
        finish()
    }
}
