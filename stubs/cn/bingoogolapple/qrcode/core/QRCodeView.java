package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple.qrcode.core). The camera starts without
 * error; what it sees is played only by a test's own call (sees: the text of a QR code held in
 * front of it). While the camera runs with spotting on, a code it sees is handed to the delegate's
 * onScanQRCodeSuccess, and spotting stops until it is started again; with nothing shown, nothing
 * is scanned.
 */
public class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final ScanBoxView scanBoxView;
    private Delegate delegate;
    private boolean cameraOn;
    private boolean spotting;
    private String shown;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    /**
     * Empty in this stub, whereas BGAQRCode switches the scan box to its QR-code style.
     */
    public void changeToScanQRCodeStyle() {
    }

    public void startCamera() {
        // Only sets a flag: no camera opens, so onScanQRCodeOpenCameraError is never called,
        // unlike BGAQRCode, which opens the device camera.
        cameraOn = true;
    }

    public void startSpotAndShowRect() {
        spotting = true;
        spot();
    }

    public void stopCamera() {
        cameraOn = false;
        spotting = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** A test's own call: a QR code of this text is held in front of the camera (null: none is). */
    public void sees(String qrText) {
        shown = qrText;
        spot();
    }

    private void spot() {
        final Delegate target = delegate;
        final String result = shown;
        if (cameraOn && spotting && result != null && target != null) {
            spotting = false;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onScanQRCodeSuccess(result);
                }
            });
        }
    }
}
