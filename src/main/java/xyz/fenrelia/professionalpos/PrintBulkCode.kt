package xyz.fenrelia.professionalpos

import com.dantsu.escposprinter.EscPosPrinter
import xyz.fenrelia.professionalpos.lib.Config
import xyz.fenrelia.professionalpos.lib.Struk
import xyz.fenrelia.professionalpos.lib.centered
import xyz.fenrelia.professionalpos.lib.genBulkCode
import xyz.fenrelia.professionalpos.lib.getBarcodeEAN13
import xyz.fenrelia.professionalpos.lib.currencyFormatWithLable
import xyz.fenrelia.professionalpos.lib.uncountableFormat

internal suspend fun printBulkCode(position: Int) {
    // Does nothing when no paired printer is found; the connection is closed after the print.
    POSActivity.getConnection()?.let {connection ->
        try {
            // 203 dpi printer, 48 mm printable width
            val printer = EscPosPrinter(connection, 203, 48f, Config.printerCharacterLength)
            // A wrong index throws and ends the print through the catch below.
            val itemDetail = Struk.list[position]
            val code = genBulkCode(itemDetail.productCode, itemDetail.qty)
            val bulkCode = mutableListOf<String>()
            bulkCode.add(code.getBarcodeEAN13())
            bulkCode.add(itemDetail.productName.centered())
            // Two [C] markers centre the price and the quantity on one line.
            bulkCode.add("[C]${itemDetail.subTotalPrice.currencyFormatWithLable}[C]${itemDetail.qty.uncountableFormat} ${itemDetail.unit}")
            // Feeds 15 mm of paper before cutting.
            printer.printFormattedTextAndCut(
                bulkCode.joinToString("\n"),
                15F
            )
        } catch (_: Exception) {
        } finally {
            connection.disconnect()
        }
    }
}
