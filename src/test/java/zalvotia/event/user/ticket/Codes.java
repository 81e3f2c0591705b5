/*
 * Decodes the code an ImageView shows using ZXing: the drawable's bitmap goes through an RGB
 * luminance source and a hybrid binarizer, and MultiFormatReader, given no hints, detects the
 * format itself. Any decode failure becomes an AssertionError.
 */
package zalvotia.event.user.ticket;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/** Reads the code an ImageView shows, as a scanner at the door would. */
final class Codes {
    private Codes() {
    }

    static Result read(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // One int per pixel with a row stride equal to the width, the layout RGBLuminanceSource
        // reads.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))));
        } catch (Exception e) {
            throw new AssertionError("no readable code", e);
        }
    }
}
