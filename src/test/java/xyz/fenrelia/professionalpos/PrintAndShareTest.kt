/*
 * Tests printing a stored receipt to a paired Bluetooth printer, the toast shown when no printer
 * is paired, and sharing the receipt, the invoice and the product list through the app's file
 * provider. The Bluetooth tests capture what the app writes into the shadow socket's sink and
 * check the ESC/POS text and the final cut. The sharing tests read the shared stream back through
 * the content resolver: PNG headers for the images, and the whole gunzipped text for the CSV. The
 * helpers stream and assertPng hold the checks shared by the share tests.
 */
package xyz.fenrelia.professionalpos

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.content.Intent
import android.net.Uri
import java.util.UUID
import java.util.zip.GZIPInputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/**
 * Pins the screen of every test in the class to 360 by 800 dp.
 */
@Config(qualifiers = "w360dp-h800dp")
class PrintAndShareTest : AppTest() {
    @Test(timeout = 60000)
    fun printTheReceiptOnThePairedPrinter() {
        val device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
        shadowOf(device).setBluetoothClass(BluetoothClass(0x0680)) // an imaging device, a printer
        // Bonding the device lets the app find a paired printer; noPairedPrinterSaysCantPrint
        // leaves this out and gets the toast instead.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(setOf(device))
        // The standard Serial Port Profile UUID; the sink of the shadow socket made for it
        // captures the bytes the app sends.
        val spp = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
        val sink = shadowOf(device.createRfcommSocketToServiceRecord(spp)).outputStreamSink
        val pos = Till.storedReceipt()
        pos.binding.buttonPurchase.performClick()
        // The button stays disabled while printing runs in the background.
        assertFalse(pos.binding.buttonPurchase.isEnabled)
        // readBytes returns only once the stream is closed, and ISO-8859-1 maps each byte to one
        // char, so control bytes survive for the endsWith check.
        val printed = String(sink.readBytes(), Charsets.ISO_8859_1) // the app closes the connection after the cut
        // The button coming back on shows the print job has finished before the text is checked.
        TestHost.waitUntil { pos.binding.buttonPurchase.isEnabled }
        assertTrue(printed.contains("Toko Maju"))
        assertTrue(printed.contains("Teh Botol"))
        // An item line is 32 characters: 5 spaces and "2 pcs", 4 spaces and the unit price 5,000,
        // then 7 spaces and the line total 2 × 5,000 = 10,000.
        assertTrue(printed.contains("     2 pcs    5,000       10,000"))
        // "Total" (5) plus 21 spaces plus "10,000" (6) fills the same 32-character width.
        assertTrue(printed.contains("Total" + " ".repeat(21) + "10,000"))
        assertTrue(printed.endsWith("\u001dV\u0001")) // GS V: cut
    }

    @Test
    fun noPairedPrinterSaysCantPrint() {
        val pos = Till.storedReceipt()
        pos.binding.buttonPurchase.performClick()
        TestHost.waitUntil { pos.binding.buttonPurchase.isEnabled }
        // No bonded devices are set here, so the app reports that it has no printer instead of
        // trying a connection.
        assertEquals("Can't print: no paired printer", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareTheReceiptAndTheInvoiceAsImages() {
        val pos = Till.storedReceipt()
        pos.binding.buttonShareReceipt.performClick()
        assertPng(Till.shared(pos))
        // Sharing leaves the share button usable, unlike printing, which disables it while it
        // runs.
        assertTrue(pos.binding.buttonShareReceipt.isEnabled)
        pos.binding.floatingActionButtonShareInvoice.performClick()
        assertPng(Till.shared(pos))
    }

    @Test
    fun shareTheProductListAsGzippedCsv() {
        Till.shop(Till.tea, Till.rice)
        val pos = Till.open()
        pos.binding.imageButtonPL.performClick()
        // Runs the menu item directly on the popup opened from imageButtonPL, as a tap on it
        // would.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.action_share_product_csv, 0)
        val send = Till.shared(pos)
        assertEquals("application/gzip", send.type)
        // The shared file is read whole through the content resolver and unzipped before decoding.
        val csv = GZIPInputStream(TestHost.app.contentResolver.openInputStream(stream(send))).reader().readText()
        // Semicolon-separated, with a header row, rows numbered from 1 and no trailing newline;
        // the weighed product shows its quantity with two decimals and its unit, the counted one a
        // whole number.
        assertEquals(
            "Nomor;Kode;Nama Produk;Kategori;Harga;QTY\n" +
                "1;2100-010000002;Beras;;Rp. 12,000;10.00 Kg\n" +
                "2;8991-002101234;Teh Botol;;Rp. 5,000;5 pcs",
            csv
        )
    }

    /**
     * The one-argument getParcelableExtra is deprecated on newer APIs, hence the suppression.
     */
    @Suppress("DEPRECATION")
    private fun stream(send: Intent): Uri {
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared URI must come from the app's own file provider, which resetProcess and
        // startProviders prepare for each test.
        assertEquals("xyz.fenrelia.professionalpos.fileprovider", uri.authority)
        return uri
    }

    private fun assertPng(send: Intent) {
        // Checks the action and the MIME type in one assertion by comparing them as pairs.
        assertEquals(Intent.ACTION_SEND to "image/*", send.action to send.type)
        // Left open: closing a provider's stream needs java.io opened to Robolectric on this JVM.
        val head = TestHost.app.contentResolver.openInputStream(stream(send))!!.readNBytes(4)
        // The first four bytes of the PNG signature: 0x89 followed by "PNG".
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), head)
    }
}
