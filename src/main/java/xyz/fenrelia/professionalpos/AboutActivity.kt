/*
 * Builds an about screen of caption, colon and value rows for app and database details, then adds
 * a tappable QR image of the Firebase messaging token once it arrives. onCreate must inflate the
 * binding first, because addInfo and addImage both append into binding.layoutInformation. addInfo
 * builds each row with addLinearLayout and three addTextView calls, and getDp turns dp margins
 * into pixels.
 */
package xyz.fenrelia.professionalpos

import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import xyz.fenrelia.professionalpos.database.PosDB
import xyz.fenrelia.professionalpos.databinding.ActivityAboutBinding
import xyz.fenrelia.professionalpos.lib.TAG
import xyz.fenrelia.professionalpos.lib.generateQRCode
import xyz.fenrelia.professionalpos.lib.format
import xyz.fenrelia.professionalpos.lib.shareBitmap

class AboutActivity : AppCompatActivity() {
  /**
   * Set in onCreate before anything is added, so any helper that touched it earlier would throw.
   */
  lateinit var binding: ActivityAboutBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityAboutBinding.inflate(layoutInflater)
    setContentView(binding.root)

    val db = PosDB.getDatabase(this)
    val openHelper = db.openHelper

    // The token arrives asynchronously, so the QR image is appended whenever the task completes,
    // not at a fixed place among the rows.
    checkTokenFirebase()

    // App Name
    val appName = getString(R.string.app_name)
    addInfo("App name", appName)

    // App Version
    val appVersion = "1.1"
    addInfo("App Version", appVersion)

    // DB Version
    val dbVersion = openHelper.writableDatabase.version
    addInfo("DB Version", dbVersion.toString())

    // DB Name
    val dbName = openHelper.databaseName
    // databaseName is nullable, and a null name shows as the text null.
    addInfo("DB File", dbName.toString())

    // DB Writable Size
    val dbSize = openHelper.writableDatabase.maximumSize
    addInfo("Writeable Size", "${dbSize.format} bytes")

    // DB Readable Size
    val readableSize = openHelper.readableDatabase.maximumSize
    addInfo("Readable Size", "${readableSize.format} bytes")

  }

  private fun checkTokenFirebase() {
    FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
      if (!task.isSuccessful) {
        Log.d(TAG, "Gagal registrasi FCM")
        return@OnCompleteListener
      }
      // A successful task with a null result still yields a QR code, which then encodes the text
      // No Token.
      val token = task.result ?: "No Token"
      val scope = CoroutineScope(Dispatchers.Main)
      // Dispatchers.Main keeps the bitmap and view work on the UI thread, which adding views to
      // the layout requires.
      scope.async {
        val qrCode = generateQRCode(token, 512)

        val view = addImage(binding.layoutInformation, qrCode)
        view.setOnClickListener {
          shareBitmap(this@AboutActivity, qrCode)
        }
      }
      Log.d(TAG, "Token: $token")
    })
  }

  private fun addTextView(
    layout: LinearLayout,
    text: String,
    weight: Float = 1f,
    textAlignment: Int = View.TEXT_ALIGNMENT_TEXT_START
  ) {
    // Zero width lets weight set each view's share: in an addInfo row, weights 1, 0.2 and 2 split
    // the width into 1/3.2, 0.2/3.2 and 2/3.2, about 31%, 6% and 63%.
    val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight)
    val textView = TextView(this).apply {
      this.text = text
      layoutParams = params
      this.textAlignment = textAlignment
      setTypeface(null, Typeface.BOLD)
    }
    layout.addView(textView)
  }

  /**
   * Height 0 with weight 1 gives the image the parent's leftover height when the parent is
   * vertical.
   */
  fun addImage(layout: LinearLayout, image: Bitmap): ImageView {
    val params = LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.MATCH_PARENT,
      0,
      1f
    )
    params.gravity = Gravity.CENTER
    params.topMargin = getDp(16)
    val imageView = ImageView(this).apply {
      layoutParams = params
    }
    layout.addView(imageView)
    imageView.setImageBitmap(image)
    return imageView
  }

  private fun addLinearLayout(layout: LinearLayout): LinearLayout {
    val params = LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.MATCH_PARENT,
      LinearLayout.LayoutParams.WRAP_CONTENT
    ).apply {
      layoutDirection = View.LAYOUT_DIRECTION_LTR
      topMargin = getDp(8)
    }
    // A LinearLayout is horizontal by default, so the row's text views sit side by side.
    val rowLayout = LinearLayout(this@AboutActivity).apply {
      layoutParams = params
    }
    layout.addView(rowLayout)
    return rowLayout
  }

  private fun addInfo(caption: String, content: String) {
    val rowLayout = addLinearLayout(binding.layoutInformation)
    addTextView(rowLayout, caption)
    addTextView(rowLayout, ":", 0.2f, View.TEXT_ALIGNMENT_CENTER)
    addTextView(rowLayout, content, 2f)
  }

  private fun getDp(dp: Int): Int {
    val density = resources.displayMetrics.density
    // Rounds to the nearest pixel, so 16 dp at density 2.75 gives 44.
    val res = (dp * density).roundToInt()
    return  res
  }
}
