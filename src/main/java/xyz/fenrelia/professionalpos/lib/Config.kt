/*
 * Keeps the app's settings in one private SharedPreferences store, with each property reading or
 * writing a single key. Until init has run, every getter returns its default and every setter does
 * nothing, so init must be called before settings can persist. Writes go through apply, so they
 * are queued and not written at once. currencyFormat combines the stored label, its position and
 * the decimal count into one format string.
 */
package xyz.fenrelia.professionalpos.lib

import android.content.Context
import android.content.SharedPreferences

object Config {
    private var pref: SharedPreferences? = null

    /**
     * Only the first call opens the store; later calls keep it, whatever context they pass.
     */
    fun init(ctx: Context) {
        pref = pref ?: ctx.getSharedPreferences("Preferences", Context.MODE_PRIVATE)
    }

    /**
     * Each camera-facing value has its own key, so each scanner screen keeps its own choice; the
     * default is 0.
     */
    var cameraFacing: Int
        get() = pref?.getInt("cameraFacing", 0) ?: 0
        set(value) {
            pref?.edit()?.putInt("cameraFacing", value)?.apply()
        }
    var cameraFacingAddProduct: Int
        get() = pref?.getInt("cameraFacingAddProduct", 0) ?: 0
        set(value) {
            pref?.edit()?.putInt("cameraFacingAddProduct", value)?.apply()
        }
    var cameraFacingEditStock: Int
        get() = pref?.getInt("cameraFacingEditStock", 0) ?: 0
        set(value) {
            pref?.edit()?.putInt("cameraFacingEditStock", value)?.apply()
        }

    // Bit mask of the barcode formats enabled by default
    private const val defaultBarcodeFormat = 1633

    var barcodeFormat: Int
        get() = pref?.getInt("barcodeFormat", defaultBarcodeFormat) ?: defaultBarcodeFormat
        set(value) {
            pref?.edit()?.putInt("barcodeFormat", value)?.apply()
        }

    /**
     * Characters per printed line, 32 by default; StringUtils wraps, centres and pads every column
     * to this width.
     */
    var printerCharacterLength: Int
        get() = pref?.getInt("PrinterCharacterLength", 32) ?: 32
        set(value) {
            pref?.edit()?.putInt("PrinterCharacterLength", value)?.apply()
        }

    var shopName: String
        get() = pref?.getString("shopName", "") ?: ""
        set(value) {
            pref?.edit()?.putString("shopName", value)?.apply()
        }
    var subtitle: String
        get() = pref?.getString("subtitle", "") ?: ""
        set(value) {
            pref?.edit()?.putString("subtitle", value)?.apply()
        }
    var paymentMethod: String
        get() = pref?.getString("paymentMethod", "") ?: ""
        set(value) {
            pref?.edit()?.putString("paymentMethod", value)?.apply()
        }

    /**
     * Stored as a Long with a default of 0.
     */
    var initialNumber: Long
        get() = pref?.getLong("initialNumber", 0L) ?: 0L
        set(value) {
            pref?.edit()?.putLong("initialNumber", value)?.apply()
        }

    private const val defaultCurrencyDecimalPoint = 0
    /**
     * Defaults to 4 when nothing is stored.
     */
    var bulkCodeLength: Int
        get() = pref?.getInt("bulkCodeLength", 4) ?: 4
        set(value) {
            pref?.edit()?.putInt("bulkCodeLength", value)?.apply()
        }

    var currencyLabelOnPrefix: Boolean
        get() = pref?.getBoolean("currencyLabelOnPrefix", true) ?: true
        set(value) {
            pref?.edit()?.putBoolean("currencyLabelOnPrefix", value)?.apply()
        }

    /**
     * A null default makes "Rp." the result both when the key is missing and when the store is not
     * open.
     */
    var currencyLabel: String
        get() = pref?.getString("currencyLabel", null) ?: "Rp."
        set(value) {
            pref?.edit()?.putString("currencyLabel", value)?.apply()
        }

    /**
     * Stored under the key "currencyDecimalPoint", not under the property's name.
     */
    var currencyDecimalPont: Int
        get() = pref?.getInt("currencyDecimalPoint", defaultCurrencyDecimalPoint)
            ?: defaultCurrencyDecimalPoint
        set(value) {
            pref?.edit()?.putInt("currencyDecimalPoint", value)?.apply()
        }
    /**
     * These prefixes are fixed in code and are never written to the store.
     */
    val bulkCodePrefix = "21"
    val userDefinedBarcodePrefix = "22"

    private var _decimalSeparator: Char? = null
    // Decimal separator of the default locale, taken from a formatted 1.1 and cached
    val decimalSeparator: Char
        get() = _decimalSeparator ?: String.format("%,.1f", 1.1)[1].also {
            // Cached after the first read, so a later change of default locale is not picked up.
            _decimalSeparator = it
        }

    /**
     * With "Rp." as a prefix and 0 decimals this gives "Rp. %,.0f", so 1500.0 prints as "Rp.
     * 1,500" where the locale groups with commas.
     */
    val currencyFormat
        get() = if (currencyLabelOnPrefix) {
            "$currencyLabel %,.${currencyDecimalPont}f"
        } else {
            "%,.${currencyDecimalPont}f $currencyLabel"
        }
}
