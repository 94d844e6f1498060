/*
 * Builds receipt text for a printer markup that uses [C] for centring and tags for barcodes, QR
 * codes and fonts. Each width comes from Config.printerCharacterLength. splitWord does the
 * wrapping, and autoLine and centered are built on it. The column helpers pad fields with
 * String.format so that each row fills one printed line.
 */
package xyz.fenrelia.professionalpos.lib

// Wraps the text to the printer line width, breaking at spaces where possible
fun String.splitWord(indent:Int=0): List<String> {
    val result = mutableListOf<String>()
    var text = this.trim()
    // Width 32 with a 40-character text whose last space before index 32 is at 28: the first line
    // is text[0,28), and the rest goes on with the indent in front, which counts against the
    // width.
    while (text.length > Config.printerCharacterLength) {
        var pos = Config.printerCharacterLength
        // The scan starts at index width, one past the line, so a space exactly at the limit still
        // splits cleanly.
        while (text[pos] != ' ' && pos > 0) {
            pos--
        }
        // With no usable space, the text is cut hard at the width so the loop still moves forward.
        if (pos == 0  || text.take(pos).trim() == "") {
            result.add(text.take(Config.printerCharacterLength))
            text = " ".repeat(indent) + text.drop(Config.printerCharacterLength).trim()
        } else {
            result.add(text.substring(0, pos).trimEnd())
            text = " ".repeat(indent) + text.drop(pos).trim()
        }
    }
    // An empty or blank input gives an empty list.
    if (text.isNotEmpty()) {
        result.add(text)
    }
    return result.toList()
}

fun String.getBarcode128(): String {
    return "[C]<barcode type='128' height='5' width='40'>${this}</barcode>"
}

fun String.getBarcodeUPCA(): String{
    return "[C]<barcode type='upca' height='5' width='40'>${this}</barcode>"
}
fun String.getBarcodeUPCE(): String{
    return "[C]<barcode type='upce' height='5' width='40'>${this}</barcode>"
}
fun String.getBarcodeEAN13(): String{
    return "[C]<barcode type='ean13' height='5' width='40'>${this}</barcode>"
}
fun String.getBarcodeEAN8(): String{
    return "[C]<barcode type='ean8' height='5' width='40'>${this}</barcode>"
}
fun String.getQrcode(): String {
    return "<qrcode size='15'>${this}</qrcode>"
}


fun String.getBold(): String {
    return "<b>${this}</b>"
}

fun String.getBig(): String {
    return "<font size='big'>${this}</font>"
}

fun String.getBgBlack(): String {
    return "<font color='bg-black'>${this}</font>"
}

fun String.autoLine(indent: Int = 0): String {
    return this.splitWord(indent).joinToString(separator ="\n")
}

// Repeats the text to fill exactly one printer line
fun String.getFull() : String {
    return if (this.isNotEmpty()) {
        // For "=-" at width 32 this repeats 17 times (34 chars), then trims to 32.
        this.repeat(Config.printerCharacterLength / this.length + 1)
            .take(Config.printerCharacterLength)
    } else {
        ""
    }
}

// Printing uses the printer's [C] alignment tag; otherwise lines are padded with spaces
fun String.centered(printing: Boolean = true): String {
    return if (printing)
    this.splitWord()
        .joinToString("\n") { "[C]${it.trim()}"  }
    else
        this.splitWord()
            .joinToString("\n"){
                    val txt = it.trim()
                    // Width 32 and a 10-character line give spacesLeft 11 and l 21, so
                    // right-aligning to 21 puts 11 spaces in front.
                    val spacesLeft = (Config.printerCharacterLength - txt.length) / 2
                    val l = Config.printerCharacterLength - spacesLeft
                    "%${l}s".format(it)
            }
}

fun labelAndValueFormat(label: String, value: String): String {
    val len = label.length
    // The label and its padding fill 14 columns, then one space, then the value right-aligned in
    // width-15. At width 32, "Total" gets 9 pad characters and the value gets 17.
    val fmt = "$label%${14-len}s %${Config.printerCharacterLength-15}s"
    return fmt.format(" ", value)
}

fun itemFormat(quantity: String, unit: String, price: String, subtotal: String): String {
    // The columns are 10 (quantity and unit), 9 (price), a space, then width-20 for the subtotal,
    // which adds up to the full width; at 32 the subtotal gets 12.
    return "%10s%9s %${Config.printerCharacterLength - 20}s".format("$quantity $unit",price,subtotal)
}
