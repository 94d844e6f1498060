package xyz.fenrelia.professionalpos.lib

import com.google.android.gms.vision.barcode.Barcode
import com.google.zxing.BarcodeFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import xyz.fenrelia.professionalpos.AppTest
import xyz.fenrelia.professionalpos.TestHost

class CodeUtilsTest : AppTest() {
    private fun scanned(rawValue: String, format: Int = Barcode.EAN_13) =
        getOriginalBarcode(Barcode().also { it.rawValue = rawValue; it.format = format })

    @Test
    fun ean13CheckDigit() {
        assertEquals("4006381333931", getEAN13Number("400638133393"))
        assertEquals("5901234123457", getEAN13Number("590123412345"))
        // A weighted sum that is a multiple of 10 gives 0.
        assertEquals("0000000000000", getEAN13Number("000000000000"))
        // Only the first 12 digits count; separators and an old check digit are dropped.
        assertEquals("4006381333931", getEAN13Number("4006-3813-3393-9"))
        // A code with a wrong check digit can't be drawn: no image, and no crash.
        assertNull(generateBarcode("4006381333932", BarcodeFormat.EAN_13))
    }

    @Test
    fun weighedBulkCodeLeadsBackToItsProduct() {
        TestHost.register()
        // A bulk product's code: 21, a 4-digit sequence (the default length), zeros, check digit.
        val rice = "2100120000008"
        // A label for 1.5 Kg of it carries the weight in hundredths, and scans back to the product.
        val label = genBulkCode(rice, 1.5f)
        assertEquals("2100120001500", label)
        assertEquals(rice, scanned(label))
        // Other EAN-13 codes, and a "21" code in another format, are kept as scanned.
        assertEquals("4006381333931", scanned("4006381333931"))
        assertEquals("2100120001500", scanned("2100120001500", Barcode.CODE_128))

        Config.bulkCodeLength = 5
        assertEquals("2100012002509", genBulkCode("2100012000000", 2.5f))
        assertEquals("2100012000000", scanned("2100012002509"))
    }
}
