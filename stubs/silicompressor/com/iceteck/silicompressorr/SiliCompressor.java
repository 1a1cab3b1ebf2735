package com.iceteck.silicompressorr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Small replacement for SiliCompressor (com.iceteck.silicompressorr isn't served): scales an image
 * down with android.graphics so that neither side is longer than MAX_SIDE pixels, keeping its
 * proportions (a smaller image keeps its size), and writes it as a JPEG to the given file.
 */
public class SiliCompressor {
    private static final String TAG = "SiliCompressor";
    /** The longest side of a compressed image, in pixels. */
    private static final int MAX_SIDE = 1024;
    private static final int JPEG_QUALITY = 80;

    private SiliCompressor() {
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    /**
     * Compresses the image at imagePath into destination and returns destination's path, or null
     * when the image can't be read or the file can't be written.
     */
    public String compress(String imagePath, File destination) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            Log.e(TAG, "not an image: " + imagePath);
            return null;
        }
        // Decode at the largest power-of-two reduction that still leaves the image at least
        // MAX_SIDE long, then scale the rest of the way exactly.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        while (longest / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded = BitmapFactory.decodeFile(imagePath, options);
        if (decoded == null) {
            Log.e(TAG, "cannot decode " + imagePath);
            return null;
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(decoded.getWidth(), decoded.getHeight()));
        Bitmap scaled = scale < 1f
                ? Bitmap.createScaledBitmap(decoded,
                        Math.max(1, Math.round(decoded.getWidth() * scale)),
                        Math.max(1, Math.round(decoded.getHeight() * scale)), true)
                : decoded;
        File parent = destination.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            Log.e(TAG, "cannot make " + parent);
            return null;
        }
        try (OutputStream out = new FileOutputStream(destination)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + destination, e);
            return null;
        }
        return destination.getAbsolutePath();
    }
}
