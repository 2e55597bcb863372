/*
 * Tests web sign-in by QR code. A CaptureActivity is handed a code's text through its QRCodeView,
 * which starts CaptureLoginActivity with the parsed ScanResultVO. Confirming there finishes that
 * screen. One test reaches the scanner the way the web home page does, by posting a
 * gotoNewPageByUrl message through the page's JavaScript bridge. The other ends by showing that a
 * confirmed code is refused when scanned a second time.
 */
package com.velrania.user.module.login.ui;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

import com.dorvabex.jsbridge.BridgeWebView;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.module.home.entity.ScanResultVO;
import com.velrania.user.module.web.entity.WebInfo;
import com.velrania.user.module.web.ui.WebActivity;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.nextStarted;
import static com.velrania.user.StandIn.peekStarted;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static com.velrania.user.StandIn.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signing in to the web page with the app: the page shows a QR code of its sign-in request (the
 * stand-in's data file holds one, WEB-LOGIN-0001), the signed-in app scans it and confirms.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureLoginTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /**
     * The QR text is JSON with a code and a key, and its code field is what the confirm screen
     * later reads back through ScanResultVO.getCode.
     */
    private static final String WEB_CODE = "{\"code\":\"WEB-LOGIN-0001\",\"key\":\"k-7f3a9c\"}";

    /** The scan screen, as the home page's 扫一扫 opens it, reading the text of a QR code. */
    private static CaptureActivity scan(String qrText) {
        // No sign-in happens in this helper; the callers sign in before scanning.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, new Intent(app(), CaptureActivity.class)).setup().get();
        // the code is held in front of the camera
        ((QRCodeView) capture.findViewById(R.id.zbarview)).sees(qrText);
        return capture;
    }

    /** The page's route toSaoYiSao opens the scanner; its camera opens, and a web sign-in code shown to it is read. */
    @Test
    public void theRoutesScannerReadsTheWebCodeShownToItsCamera() throws Exception {
        StandIn.signIn("13800004303");
        // The camera permission is granted before the page opens the scanner, and the test ends by
        // checking that the camera-error toast never appeared.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        WebInfo page = new WebInfo();
        page.setUrl(UrlConfig.studentUrl + "Home");
        WebActivity home = StandIn.open(WebActivity.class, new Intent(app(), WebActivity.class).putExtra("DATA", page));
        // The WebView is looked up inside the BridgeWebView under the activity's decor view, and
        // the interface object registered as DorvabexJsBridge is taken from its Robolectric
        // shadow.
        WebView view = StandIn.find(StandIn.find(home.getWindow().getDecorView(), BridgeWebView.class), WebView.class);
        Object bridge = shadowOf(view).getJavascriptInterface("DorvabexJsBridge");
        Method send = bridge.getClass().getMethod("send", String.class);
        // send is invoked reflectively with the JSON message the web page would post, handler
        // gotoNewPageByUrl with url toSaoYiSao. setAccessible lets the call through even when the
        // bridge class itself is not public.
        send.setAccessible(true);
        send.invoke(bridge, "{\"handlerName\":\"gotoNewPageByUrl\",\"data\":{\"url\":\"toSaoYiSao\"}}");
        // The handler's work is not finished when invoke returns, so the test waits until the home
        // activity has started something, then StandIn.next yields it as the CaptureActivity.
        assertTrue(StandIn.await(() -> shadowOf(home).peekNextStartedActivity() != null));
        CaptureActivity capture = StandIn.next(home, CaptureActivity.class);

        ((QRCodeView) capture.findViewById(R.id.zbarview)).sees("{\"code\":\"WEB-LOGIN-4303\",\"key\":\"k-4303\"}");
        assertTrue(StandIn.await(() -> peekStarted() != null));
        assertEquals(CaptureLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(toasted("打开相机错误，检查相机权限！"));
    }

    @Test
    public void scanningTheWebCodeAndConfirmingSignsThePageIn() {
        StandIn.signIn("13800000001");
        CaptureActivity capture = scan(WEB_CODE);
        assertTrue(StandIn.await(() -> peekStarted() != null));
        // By the time an intent has been started the scanner has finished itself, so one read code
        // hands over to a single confirm screen.
        assertTrue(capture.isFinishing());
        Intent confirm = nextStarted();
        assertEquals(CaptureLoginActivity.class.getName(), confirm.getComponent().getClassName());
        ScanResultVO scanned = (ScanResultVO) confirm.getSerializableExtra("DATA");
        assertEquals("WEB-LOGIN-0001", scanned.getCode());

        CaptureLoginActivity login = Robolectric.buildActivity(CaptureLoginActivity.class, confirm).setup().get();
        assertEquals("林晓", text(login, R.id.tv_name));
        tap(login, R.id.btn_login);
        // Confirming finishes the confirm screen; the finish is awaited because the confirmation
        // goes to the server first.
        assertTrue(StandIn.await(login::isFinishing));

        // Confirmed once, the page's code is spent: scanning it again is refused
        CaptureActivity again = scan(WEB_CODE);
        assertTrue(StandIn.await(() -> toasted("二维码已失效，请刷新网页后重新扫码")));
        // The refusal toasts the server's message and leaves the scanner open, where the first,
        // accepted scan finished it.
        assertFalse(again.isFinishing());
    }
}
