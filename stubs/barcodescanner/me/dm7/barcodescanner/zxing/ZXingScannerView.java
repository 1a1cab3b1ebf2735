package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Small replacement for the barcode scanner view (me.dm7.barcodescanner:zxing isn't served). This
 * host has no camera, so no frame comes by itself and the view finds no code until a frame is
 * handed to it with {@link #handleFrame(Bitmap)}. While the preview runs, a frame is decoded with
 * zxing core's QR reader; a code found pauses the preview (until resumeCameraPreview) and goes to
 * the result handler.
 */
public class ZXingScannerView extends FrameLayout {
    private ResultHandler resultHandler;
    private boolean cameraOpen;
    private boolean previewing;

    public ZXingScannerView(Context context) {
        super(context);
    }

    public ZXingScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void startCamera() {
        cameraOpen = true;
        previewing = true;
    }

    public void stopCamera() {
        cameraOpen = false;
        previewing = false;
    }

    public void stopCameraPreview() {
        previewing = false;
    }

    public void resumeCameraPreview(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
        previewing = cameraOpen;
    }

    /** There is no lens to focus here. */
    public void setAutoFocus(boolean autoFocus) {
    }

    /**
     * Takes a camera frame. Ignored unless the preview runs; otherwise a QR code found in it is
     * handed to the result handler, and a frame with none is dropped, as the camera's are.
     */
    public void handleFrame(Bitmap frame) {
        if (!previewing || resultHandler == null) {
            return;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Result result;
        try {
            result = new QRCodeReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        } catch (ReaderException e) {
            return;
        }
        previewing = false;
        resultHandler.handleResult(result);
    }

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }
}
