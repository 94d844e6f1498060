// Stand-in for the ESC/POS printer library (com.dantsu.escposprinter), which no registry here
// serves: turns the app's formatted text into ESC/POS commands and sends them to the printer.
package com.dantsu.escposprinter;

import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EscPosPrinter {
    private static final int ESC = 0x1B, GS = 0x1D;
    private static final Pattern GRAPHIC = Pattern.compile("<(img|barcode|qrcode)([^>]*)>(.*)</\\1>");
    private static final Pattern STYLE = Pattern.compile("<(/?)(b|font)([^>]*)>");

    private final BluetoothConnection connection;
    private final int dpi;
    private final int widthPx;
    private final int charsPerLine;

    public EscPosPrinter(BluetoothConnection connection, int dpi, float widthMm, int charsPerLine) {
        this.connection = connection;
        this.dpi = dpi;
        this.widthPx = mmToDots(widthMm);
        this.charsPerLine = charsPerLine;
    }

    public int getPrinterWidthPx() {
        return widthPx;
    }

    // One line of text a row. [L], [C] and [R] each open a column of an equal share of the line,
    // aligned that way; a line that starts without one is [L]. A line holding only an <img>,
    // <barcode> or <qrcode> prints that, aligned by its tag. The paper is fed feedMm, then cut.
    public void printFormattedTextAndCut(String text, float feedMm) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        put(out, ESC, '@');
        for (String line : text.split("\n")) {
            String[] parts = (line.matches("^\\[[LCR]\\].*") ? line : "[L]" + line).split("(?=\\[[LCR]\\])");
            Matcher graphic = GRAPHIC.matcher(parts[0].substring(3).trim());
            if (parts.length == 1 && graphic.matches()) {
                put(out, ESC, 'a', "LCR".indexOf(parts[0].charAt(1)));
                printGraphic(out, graphic.group(1), graphic.group(2), graphic.group(3));
                continue;
            }
            put(out, ESC, 'a', 0);
            int column = charsPerLine / parts.length;
            for (int i = 0; i < parts.length; i++) {
                String content = parts[i].substring(3);
                boolean last = i == parts.length - 1;
                int free = (last ? charsPerLine - column * i : column) - styled(null, content);
                int left = parts[i].charAt(1) == 'R' ? free : parts[i].charAt(1) == 'C' ? free / 2 : 0;
                spaces(out, left);
                styled(out, content);
                if (!last) spaces(out, free - left);
            }
            put(out, '\n');
        }
        for (int dots = mmToDots(feedMm); dots > 0; dots -= 255) put(out, ESC, 'J', Math.min(dots, 255));
        put(out, GS, 'V', 1);
        connection.write(out.toByteArray());
    }

    // Writes the text with <b> as bold, <font size='big'> as double size and
    // <font color='bg-black'> as reversed (to out unless null); returns its width in characters.
    private int styled(ByteArrayOutputStream out, String text) {
        int width = 0, from = 0;
        boolean big = false;
        Matcher tag = STYLE.matcher(text);
        while (true) {
            boolean found = tag.find();
            String plain = text.substring(from, found ? tag.start() : text.length());
            width += plain.length() * (big ? 2 : 1);
            if (out != null) write(out, plain.getBytes(StandardCharsets.ISO_8859_1));
            if (!found) return width;
            from = tag.end();
            boolean open = tag.group(1).isEmpty();
            if (tag.group(2).equals("b")) {
                put(out, ESC, 'E', open ? 1 : 0);
            } else if (!open) {
                big = false;
                put(out, GS, '!', 0);
                put(out, GS, 'B', 0);
            } else {
                if (attr(tag.group(3), "size", "").equals("big")) {
                    big = true;
                    put(out, GS, '!', 0x11);
                }
                if (attr(tag.group(3), "color", "").equals("bg-black")) put(out, GS, 'B', 1);
            }
        }
    }

    private void printGraphic(ByteArrayOutputStream out, String kind, String attrs, String data) {
        if (kind.equals("img")) {
            put(out, GS, 'v', '0', 0);
            for (int i = 0; i + 1 < data.length(); i += 2) put(out, Integer.parseInt(data.substring(i, i + 2), 16));
        } else if (kind.equals("qrcode")) {
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            int size = Math.max(1, Math.min(16, Integer.parseInt(attr(attrs, "size", "6"))));
            int length = bytes.length + 3;
            put(out, GS, '(', 'k', 4, 0, 49, 65, 50, 0);
            put(out, GS, '(', 'k', 3, 0, 49, 67, size);
            put(out, GS, '(', 'k', 3, 0, 49, 69, 49);
            put(out, GS, '(', 'k', length & 0xFF, length >> 8, 49, 80, 48);
            write(out, bytes);
            put(out, GS, '(', 'k', 3, 0, 49, 81, 48);
        } else {
            // height and width in millimetres; the bar module width makes the code about that wide
            String type = attr(attrs, "type", "128");
            int system, modules;
            if (type.equals("ean13") || type.equals("upca")) {
                system = type.equals("ean13") ? 67 : 65;
                modules = 95;
            } else if (type.equals("ean8")) {
                system = 68;
                modules = 67;
            } else if (type.equals("upce")) {
                system = 66;
                modules = 51;
            } else {
                system = 73;
                modules = 11 * (data.length() + 2) + 13;
                data = "{B" + data;
            }
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            int module = mmToDots(Float.parseFloat(attr(attrs, "width", "40"))) / modules;
            put(out, GS, 'h', Math.max(1, Math.min(255, mmToDots(Float.parseFloat(attr(attrs, "height", "10"))))));
            put(out, GS, 'w', Math.max(2, Math.min(6, module)));
            put(out, GS, 'k', system, bytes.length);
            write(out, bytes);
        }
    }

    private static String attr(String attrs, String name, String fallback) {
        Matcher m = Pattern.compile(name + "='([^']*)'").matcher(attrs);
        return m.find() ? m.group(1) : fallback;
    }

    private int mmToDots(float mm) {
        return Math.round(mm * dpi / 25.4f);
    }

    private static void spaces(ByteArrayOutputStream out, int count) {
        for (int i = 0; i < count; i++) put(out, ' ');
    }

    private static void put(ByteArrayOutputStream out, int... bytes) {
        if (out != null) for (int b : bytes) out.write(b);
    }

    private static void write(ByteArrayOutputStream out, byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }
}
