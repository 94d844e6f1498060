// Stand-in for the ESC/POS printer library (com.dantsu.escposprinter), which no registry here
// serves: turns a drawable into the raster image hex that an <img> tag carries.
package com.dantsu.escposprinter.textparser;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import com.dantsu.escposprinter.EscPosPrinter;

public class PrinterTextParserImg {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    // Hex of the GS v 0 parameters: bytes per row and rows (little endian), then one bit a dot,
    // set for a dark pixel. Images wider than the printer are scaled down to its width.
    public static String bitmapToHexadecimalString(EscPosPrinter printer, Drawable drawable) {
        Bitmap bmp;
        if (drawable instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable) drawable).getBitmap();
        } else {
            int w = Math.max(1, drawable.getIntrinsicWidth()), h = Math.max(1, drawable.getIntrinsicHeight());
            bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(new Canvas(bmp));
        }
        int max = printer.getPrinterWidthPx();
        if (bmp.getWidth() > max) {
            bmp = Bitmap.createScaledBitmap(bmp, max, Math.max(1, bmp.getHeight() * max / bmp.getWidth()), true);
        }
        int w = bmp.getWidth(), h = bmp.getHeight(), rowBytes = (w + 7) / 8;
        int[] pixels = new int[w * h];
        bmp.getPixels(pixels, 0, w, 0, 0, w, h);
        StringBuilder hex = new StringBuilder();
        appendByte(hex, rowBytes & 0xFF);
        appendByte(hex, rowBytes >> 8);
        appendByte(hex, h & 0xFF);
        appendByte(hex, h >> 8);
        for (int y = 0; y < h; y++) {
            for (int xb = 0; xb < rowBytes; xb++) {
                int b = 0;
                for (int bit = 0; bit < 8 && xb * 8 + bit < w; bit++) {
                    int c = pixels[y * w + xb * 8 + bit];
                    int luma = (((c >> 16) & 0xFF) * 299 + ((c >> 8) & 0xFF) * 587 + (c & 0xFF) * 114) / 1000;
                    if ((c >>> 24) > 127 && luma < 128) b |= 0x80 >> bit;
                }
                appendByte(hex, b);
            }
        }
        return hex.toString();
    }

    private static void appendByte(StringBuilder hex, int b) {
        hex.append(HEX[(b >> 4) & 0xF]).append(HEX[b & 0xF]);
    }
}
