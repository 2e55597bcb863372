package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple.qrcode.core). Scanning needs the
 * camera, a device that is not here: starting the camera fails as it does on a device without
 * one, and the delegate is told so; nothing is ever scanned.
 */
public class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final ScanBoxView scanBoxView;
    private Delegate delegate;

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

    public void changeToScanQRCodeStyle() {
    }

    public void startCamera() {
        final Delegate target = delegate;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onScanQRCodeOpenCameraError();
                }
            });
        }
    }

    public void startSpotAndShowRect() {
    }

    public void stopCamera() {
    }

    public void onDestroy() {
        delegate = null;
    }
}
