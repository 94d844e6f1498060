/*
 * Turns text into QR and linear barcode bitmaps with ZXing, builds EAN-13 numbers with check
 * digits (including bulk codes that hold a quantity after an item prefix), and runs camera
 * scanning through Mobile Vision. setupControls assigns the shared barcodeDetector before
 * startDetector attaches the processor that reads it. The processor reports each new code through
 * onDetected and remembers the last value and format in file-level state. clearScannedValue resets
 * that state so the same code can be reported again.
 */
package xyz.fenrelia.professionalpos.lib

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.Log
import android.view.SurfaceHolder
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import java.io.IOException

/**
 * toCodeFormat reads entry i as the name of the format flag 1 shl i, so the order of entries must
 * follow the flag bits.
 */
val formatBarcodeString = arrayOf("CODE-128","CODE-39","CODE-93","CODABAR","DATA MATRIX","EAN-13","EAN-8","ITF","QR-CODE","UPC A","UPCE","PDF417", "AZTEC")
/**
 * toContentFormat indexes this array by content type and clamps the index, so any out-of-range
 * value lands on an "Unknown" entry.
 */
val formatContentString = arrayOf("Unknown","CONTACT INFO","EMAIL","ISBN","PHONE","PRODUCT","SMS","TEXT","URL","WIFI","GEO","CALENDAR EVENT","DRIVER LICENSE", "Unknown")

/**
 * The writer scales the matrix to size by size, and each true cell is painted black on a white
 * background. With the default 512 that is 262,144 setPixel calls, and a WriterException is not
 * caught here.
 */
fun generateQRCode(text: String, size: Int = 512): Bitmap {
    val matrix = QRCodeWriter().encode(text,BarcodeFormat.QR_CODE,size,size)
    val bitmap = Bitmap.createBitmap(size,size,Bitmap.Config.RGB_565)
    Canvas(bitmap).drawColor(Color.WHITE)
    for (x in 0 until size) {
        for (y in 0 until size) {
            if (matrix[x,y]) bitmap.setPixel(x,y,Color.BLACK)
        }
    }
    return bitmap
}

/**
 * The vision EAN-13, EAN-8 and UPC-A flags map to the writer's formats. Anything else is written
 * as CODE-128.
 */
val Int.barcodeProductFormat get() = when(this) {
    Barcode.EAN_13 -> BarcodeFormat.EAN_13
    Barcode.EAN_8 -> BarcodeFormat.EAN_8
    Barcode.UPC_A -> BarcodeFormat.UPC_A
    else -> BarcodeFormat.CODE_128
}

fun generateBarcode(text: String, format: BarcodeFormat, width: Int = 242, height: Int = 71): Bitmap? {
    val writer = MultiFormatWriter()
    return try {
        // The code is linear, so a single row of height 1 holds every bar; each true column is
        // then drawn as a full-height line.
        val matrix = writer.encode(text,format,width,1)
        val bitmap = Bitmap.createBitmap(width,height,Bitmap.Config.RGB_565)
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            Paint().apply {
                color = Color.BLACK
            }.let {
                for (x in 0 until width) {
                    if (matrix[x,0]) drawLine(x.toFloat(),0f,x.toFloat(),height.toFloat(),it)
                }
            }
        }
        bitmap
    } catch (e: WriterException) {
        // Any encoding failure gives null, so callers must handle a missing bitmap.
        e.printStackTrace()
        null
    } catch (e: IllegalArgumentException) {
        // The writer refuses text that its format can't hold, such as a wrong EAN-13 check digit.
        null
    }
}

// Takes the first 12 digits and appends the EAN-13 check digit
fun getEAN13Number(string: String): String {
    // Non-digits are dropped. With fewer than 12 digits, the check digit is computed over the
    // shorter string.
    val data = string.filter { it.isDigit() }.take(12)
    val dataOdd = data.filterIndexed { index, _ -> index % 2 == 1 }.sumOf { it.toString().toInt() } * 3
    val dataEven = data.filterIndexed { index, _ -> index % 2 == 0 }.sumOf { it.toString().toInt() }
    // The largest possible weighted sum is 216, so subtracting it from 220 never goes negative.
    // Example: for 400638133393 the even positions sum to 20 and the odd positions to 23, giving
    // 23*3+20=89, then (220-89)%10=1, which yields 4006381333931.
    return data + ((220 - (dataOdd + dataEven)) % 10)
}

// Bulk codes carry a quantity after the item code; strip it to get the item's own code
fun getOriginalBarcode(barcode: Barcode): String {
    if (barcode.format == Barcode.EAN_13) {
        return if (barcode.rawValue.take(2) != Config.bulkCodePrefix) {
            barcode.rawValue
        } else {
            // Keeps the prefix and item digits and zero-fills the quantity part; getEAN13Number
            // cuts this to 12 digits and recomputes the check digit.
            getEAN13Number(barcode.rawValue.take(2 + Config.bulkCodeLength) + "00000000000")
        }
    }
    return barcode.rawValue
}
fun genBulkCode(code: String, qty: Float): String {
    // Quantity is stored in hundredths and truncated: 1.239 becomes 123. It is zero-padded so that
    // prefix, item and quantity total 12 digits. A quantity too wide for its field lengthens the
    // string, and its last digits are cut by take(12).
    return getEAN13Number(String.format("%s%0"+(10-Config.bulkCodeLength)+"d", code.take(2+Config.bulkCodeLength), (qty * 100).toInt()))
}

fun clearScannedValue() {
    // Without this reset, scanning the same code again is ignored by the processor.
    scannedValue = ""
}

/**
 * Must be assigned by setupControls before startDetector reads it.
 */
private lateinit var barcodeDetector: BarcodeDetector

private var lastFormat = 0
private var scannedValue = ""
/**
 * Only the formats set in the codeFormat flags are detected. The camera starts when the surface is
 * created or changed and stops when it is destroyed.
 */
fun setupControls(context: Context, surfaceHolder: SurfaceHolder, width: Int, height: Int, codeFormat: Int = Barcode.EAN_13, cameraFacing: Int = 0, onDetected: (Barcode) -> Unit = {}): CameraSource {
    barcodeDetector = BarcodeDetector.Builder(context).setBarcodeFormats(codeFormat).build()
    Log.d(TAG, "Barcode Detector: $barcodeDetector")
    Log.d(TAG, "Camera Facing: $cameraFacing")
    val cameraSource = CameraSource.Builder(context, barcodeDetector)
        .setRequestedPreviewSize(height, width)
        .setAutoFocusEnabled(true)
        .setFacing(cameraFacing)
        .build()
    Log.d(TAG, "Camera Source: $cameraSource")
    surfaceHolder.addCallback(object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            try {
                cameraSource.start(holder)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        override fun surfaceChanged(
            holder: SurfaceHolder,
            format: Int,
            width: Int,
            height: Int
        ) {
            try {
                cameraSource.start(holder)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            cameraSource.stop()
        }
    })
    startDetector(onDetected)
    return cameraSource
}

private fun startDetector(onDetected: (Barcode) -> Unit) {
    barcodeDetector.setProcessor(object : Detector.Processor<Barcode> {
        override fun release() {}
        override fun receiveDetections(detections: Detector.Detections<Barcode>) {
            val sv = detections.detectedItems
            // Frames with no code or with several codes are ignored.
            if (sv.size() == 1) {
                val sc = sv.valueAt(0)
                val newScanValue = sc.rawValue
                // Only report a code when it differs from the last one reported
                if ((newScanValue != scannedValue) || (lastFormat != sc.format)) {
                    // The state is updated before the callback so that later frames showing the
                    // same code are dropped. The same value in a different format counts as new.
                    lastFormat = sc.format
                    scannedValue = newScanValue
                    onDetected(sc)
                }
            }
        }
    })
}

/**
 * When the permission is missing, this only sends the request; setupControls is not called, so the
 * caller must react to the result for that request code.
 */
fun checkCameraPermission(context: Activity, requestCodeCameraPermission: Int, setupControls: () -> Unit) {
    if ((ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
        ActivityCompat.requestPermissions(context, arrayOf(android.Manifest.permission.CAMERA), requestCodeCameraPermission)
    } else {
        setupControls()
    }
}

fun Int.toCodeFormat(): String {
    // Infix and binds before the comparison. Example: 32 or 256 gives "EAN-13, QR-CODE", and 0
    // gives an empty string.
    return formatBarcodeString.filterIndexed { index, _ -> 1 shl index and this > 0 }.joinToString(", ")
}

fun Int.toContentFormat(): String {
    // Example: -1 maps to index 0 and 20 maps to the last index, and both are "Unknown".
    return formatContentString[this.coerceAtLeast(0).coerceAtMost(formatContentString.size - 1)]
}
