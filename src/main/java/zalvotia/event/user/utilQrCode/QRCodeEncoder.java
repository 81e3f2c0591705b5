/*
 * Turns a text into a bitmap of a 2D code using zxing. The constructor settles the format and
 * whether there is anything to draw, and encodeAsBitmap later renders it at a square size.
 * encodeAsBitmap returns null whenever encoding was refused. The character-set hint is chosen from
 * the text itself.
 */
package zalvotia.event.user.utilQrCode;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws a ticket's code as a QR code or a barcode (the format is a {@link BarcodeFormat} name), on zxing.
 * Only the text type ({@code "TEXT_TYPE"}) is encoded; the bundle is for the other content types and is unused.
 */
public class QRCodeEncoder {
    /**
     * Opaque ARGB colours for the bitmap: set modules are drawn black and the rest white.
     */
    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;

    /**
     * Used as both the width and the height, so the writer is asked for a square; the bitmap then
     * takes the size of the matrix the writer returns.
     */
    private final int dimension;
    private String contents;
    private BarcodeFormat format;
    private boolean encoded;

    public QRCodeEncoder(String data, Bundle bundle, String type, String format, int dimension) {
        this.dimension = dimension;
        encoded = encodeContents(data, type, format);
    }

    private boolean encodeContents(String data, String type, String formatString) {
        format = null;
        // A null name, or one that BarcodeFormat.valueOf rejects, falls back to QR_CODE below.
        if (formatString != null) {
            try {
                format = BarcodeFormat.valueOf(formatString);
            } catch (IllegalArgumentException e) {
                format = null;
            }
        }
        if (format == null) {
            format = BarcodeFormat.QR_CODE;
        }
        // The format is set even when this returns false; only a non-empty text of type TEXT_TYPE
        // gets encoded.
        if (!"TEXT_TYPE".equals(type) || data == null || data.length() == 0) {
            return false;
        }
        contents = data;
        return true;
    }

    public Bitmap encodeAsBitmap() throws WriterException {
        if (!encoded) {
            return null;
        }
        Map<EncodeHintType, Object> hints = null;
        String encoding = guessAppropriateEncoding(contents);
        if (encoding != null) {
            hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }
        BitMatrix result;
        try {
            result = new MultiFormatWriter().encode(contents, format, dimension, dimension, hints);
        } catch (IllegalArgumentException e) {
            // Contents the format can't hold
            return null;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Returns UTF-8 only when some char is above 0xFF, such as a CJK character. A text like "Café"
     * yields null, so no hint is passed and the writer keeps its default character set.
     */
    private static String guessAppropriateEncoding(CharSequence contents) {
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }
}
