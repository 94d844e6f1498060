/*
 * Shows one screen in two modes, chosen by an "action" intent extra: first-time shop registration,
 * or editing saved settings when the extra equals "setting". Edits to the shop name, subtitle,
 * payment method and start number re-run updateButtonEnable, which gates the Next/Save button.
 * Currency and bulk-code-length controls write to Config at once, not on save, and refresh a
 * formatted price sample and a sample EAN-13 barcode. Registration saves the fields after a
 * confirmation dialog and opens ScanNewProduct; settings mode saves trimmed fields and closes.
 */
package xyz.fenrelia.professionalpos

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import com.google.zxing.BarcodeFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import xyz.fenrelia.professionalpos.databinding.ActivityRegisterBinding
import xyz.fenrelia.professionalpos.lib.Config
import xyz.fenrelia.professionalpos.lib.afterTextChanged
import xyz.fenrelia.professionalpos.lib.confirmationDialog
import xyz.fenrelia.professionalpos.lib.generateBarcode
import xyz.fenrelia.professionalpos.lib.currencyFormatWithLable
import xyz.fenrelia.professionalpos.lib.getEAN13Number
import xyz.fenrelia.professionalpos.lib.editable
import xyz.fenrelia.professionalpos.lib.htmlformat

class RegisterActivity : AppCompatActivity() {
    private lateinit var binding: ActivityRegisterBinding
    var barcodeBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and before any Config read or write in this method.
        Config.init(applicationContext)

        WindowCompat.setDecorFitsSystemWindows(window, true)
        super.onCreate(savedInstanceState)

        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        // Stays disabled until updateButtonEnable finds a non-blank name, a non-blank subtitle and
        // a positive start number.
        binding.buttonNext.apply {
            isEnabled = false
        }

        binding.editTextShopName.afterTextChanged {
            updateButtonEnable()
        }

        binding.editTextSubtitle.afterTextChanged {
            updateButtonEnable()
        }

        binding.editTextPaymentMethod.afterTextChanged {
            updateButtonEnable()
        }

        binding.editTextStartNumber.afterTextChanged {
            updateButtonEnable()
        }

        // Done on the keyboard acts like pressing Next, but only when Next is enabled; returning
        // false leaves the IME's default handling in place.
        binding.editTextStartNumber.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    if (binding.buttonNext.isEnabled) {
                        binding.buttonNext.callOnClick()
                    }
                }
            }
            false
        }

        // setting() fills the fields with setText, which fires the afterTextChanged listeners
        // above, so Next can already be enabled from stored values.
        if (isSetting())
            setting()
        else
            registration()

        updateCurrencyPreview()

        binding.buttonCurrencyPreview.setOnClickListener {
            // Flips whether the label goes before or after the amount; the change is written to
            // Config straight away.
            Config.currencyLabelOnPrefix = !Config.currencyLabelOnPrefix
            updateCurrencyPreview()
        }

        // Each keystroke assigns the label to Config, even in registration mode before confirming.
        binding.editCurrencyLabel.afterTextChanged {
            Config.currencyLabel = it
            updateCurrencyPreview()
        }

        binding.buttonCurrencyDecPointUp.setOnClickListener {
            // "Up" lowers the decimal count with a floor of 0, and "Down" raises it with a cap of
            // 3, so 2 goes to 1 here and 3 stays 3 below.
            Config.currencyDecimalPont = (Config.currencyDecimalPont - 1).coerceAtLeast(0)
            updateCurrencyPreview()
        }
        binding.buttonCurrencyDecPointDown.setOnClickListener {
            Config.currencyDecimalPont = (Config.currencyDecimalPont + 1).coerceAtMost(3)
            updateCurrencyPreview()
        }

        // for setting
        binding.editCurrencyLabel.setText(Config.currencyLabel.editable)
        // Progress is zero-based, so a code length of 3 sits at progress 2.
        binding.seekBarCodeLength.progress = Config.bulkCodeLength - 1
        binding.textBulkCodeLength.setText(Config.bulkCodeLength.toString())
        updatePreviewBarcode()
        binding.seekBarCodeLength.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags change Config, so the programmatic progress set above does not
                // write back.
                if (fromUser) {
                    Config.bulkCodeLength = progress + 1
                    binding.textBulkCodeLength.setText(Config.bulkCodeLength.toString())
                    updatePreviewBarcode()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
    }

    private fun updatePreviewBarcode() {
        // Runs on the main dispatcher, so the image and text views can be updated inside it.
        CoroutineScope(Dispatchers.Main).async {
            // Generate barcode bitmap
            val bcPersonalNumberLeadingZero = "0".repeat(Config.bulkCodeLength - 1)
            val mod = 7
            val sb = bcPersonalNumberLeadingZero + mod
            val maxPrice = 150
            // The price fills the rest of 10 digits, so with "007" len is 7 and 150 becomes
            // "0000150".
            val len = 10 - sb.length
            val fmtStr = "%0${len}d"
            val priceStr = String.format(fmtStr, maxPrice)
            val barcode = getEAN13Number("${Config.bulkCodePrefix}$sb$priceStr")
            barcodeBitmap = generateBarcode(barcode, BarcodeFormat.EAN_13)
            binding.barcodePreview.setImageBitmap(barcodeBitmap)

            // Red marks the code part and blue the price; the last character of the generated
            // barcode is appended after them.
            val html = """${Config.bulkCodePrefix}<font color=red>$sb</font><font color=blue>$priceStr</font>${barcode.last()}"""
            binding.textViewBarcode.text = html.htmlformat
            binding.textViewPriceLabel.text = (20000f).currencyFormatWithLable
        }
    }

    private fun updateCurrencyPreview() {
        // A fixed amount with three decimals shows the current decimal count and label position;
        // the barcode preview is refreshed too, since its price label uses the same settings.
        binding.buttonCurrencyPreview.text = (8765.432f).currencyFormatWithLable
        updatePreviewBarcode()
    }

    private fun isSetting(): Boolean {
        val bundle = intent.extras
        // Missing extras give null, which does not equal "setting", so the screen falls back to
        // registration.
        return bundle?.getString("action") == "setting"
    }

    private fun getNomorAwalStruk(): Int {
        // Empty or non-numeric text gives 0, which keeps Next disabled.
        return binding.editTextStartNumber.text.toString().toIntOrNull() ?: 0
    }

    private fun registration() {
        setTitle(R.string.registration)
        binding.welcomeTextView.text = getString(R.string.welcome_title, getString(R.string.app_name))

        binding.buttonNext.setOnClickListener {
            confirmationDialog(
                this,
                R.string.registration_confirmation
            ) {
                Config.shopName = binding.editTextShopName.text.toString()
                Config.subtitle = binding.editTextSubtitle.text.toString()
                Config.paymentMethod = binding.editTextPaymentMethod.text.toString()
                // An unparsable value becomes 1, and coerceAtLeast keeps the stored number from
                // going down: with 50 stored and 10 typed, 50 is kept.
                val nomorAwalStruk = binding.editTextStartNumber.text.toString().toLongOrNull() ?: 1L
                Config.initialNumber = nomorAwalStruk.coerceAtLeast(Config.initialNumber)


                val i = Intent(this, ScanNewProduct::class.java)
                // The new screen starts with FLAG_ACTIVITY_NEW_TASK, and finish() then removes
                // this screen.
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(i)
                finish()
            }
        }

        binding.editTextShopName.requestFocus()
    }

    private fun setting() {
        setTitle(R.string.action_settings)
        // The start number is hidden but still filled from Config below, so the enable check
        // passes when the stored number is positive.
        binding.editTextStartNumber.visibility = View.GONE
        binding.textViewProlog.visibility = View.GONE
        binding.textLabel3.visibility = View.GONE
        binding.textLabel5.visibility = View.GONE
        binding.welcomeTextView.visibility = View.GONE
        binding.textLabel1.text = getString(R.string.shop_name)
        binding.textLabel2.text = getString(R.string.subitle)

        binding.editTextShopName.setText(Config.shopName.editable)
        binding.editTextSubtitle.setText(Config.subtitle.editable)
        binding.editTextPaymentMethod.setText(Config.paymentMethod.editable)
        binding.editTextStartNumber.setText(Config.initialNumber.toString().editable)

        // Fields are trimmed here, unlike in registration, and initialNumber is not written in
        // this mode.
        binding.buttonNext.setOnClickListener {
            Config.shopName = binding.editTextShopName.text.toString().trim()
            Config.subtitle = binding.editTextSubtitle.text.toString().trim()
            Config.paymentMethod = binding.editTextPaymentMethod.text.toString().trim()
            Config.currencyLabel = binding.editCurrencyLabel.text.toString().trim()
            finish()
        }
        binding.buttonNext.text = getString(R.string.save)

        binding.editTextShopName.requestFocus()

        // Toolbar taps feed the seven-tap counter only in settings mode.
        binding.toolbar.setOnClickListener {
            titleSevenClicks()
        }
    }

    private fun updateButtonEnable() {
        binding.buttonNext.apply {
            // Payment method is not required for the button to be enabled.
            isEnabled = binding.editTextShopName.text.trim().isNotEmpty() &&
                    binding.editTextSubtitle.text.trim().isNotEmpty() &&
                    getNomorAwalStruk() > 0
        }
    }

    override fun onBackPressed() {
        // Settings close directly; registration asks first, since closing it leaves the shop
        // unregistered.
        if (isSetting()) {
            finish()
        } else {
            confirmationDialog(
                this,
                R.string.asking_for_close_the_app
            ) {
                finish()
            }
        }
    }

    /**
     * Tap timestamps in milliseconds, oldest first, because each one is appended as it happens.
     */
    val sevenClicks = ArrayList<Long>()

    // Seven toolbar taps within 10 seconds clear the shop name and close the screen
    private fun titleSevenClicks() {
        val now = System.currentTimeMillis()
        val ago = now - 10000
        // Because the list is in time order, dropping from the front until the first entry is
        // recent leaves only taps from the last 10 seconds.
        while (sevenClicks.size > 0 && sevenClicks.first() < ago) {
            sevenClicks.removeFirst()
        }
        sevenClicks.add(now)

        // A seventh tap within 10 seconds of the oldest kept tap reaches the threshold; the list
        // is not cleared because the screen finishes.
        if (sevenClicks.size >= 7) {
            Config.shopName = ""
            finish()
        }
    }
}
