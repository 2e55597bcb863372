/*
 * Checks that ResponseErrorHandler turns a failed response bean into a toast, reading the toast's
 * text back by walking its view tree. The first call goes through handleError with a message set.
 * The second goes through handle with an empty message, where the fallback string resource must
 * appear instead.
 */
package com.velrania.user.base.utils;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.base.bean.XybJavaResponseBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * A failed envelope (a code other than 200) is shown to the user: the server's message, or a
 * general failure text when the server gave none.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseErrorHandlerTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    @Test
    public void showsTheServersMessageOrElseAGeneralFailure() {
        Application app = RuntimeEnvironment.getApplication();
        XybJavaResponseBean<Object> bean = new XybJavaResponseBean<>();
        // With code 500 and a message set, the toast must carry that message text exactly.
        bean.setCode(500);
        bean.setMsg("学号已被绑定");
        ResponseErrorHandler.handleError(app, bean);
        assertTrue(textsOf(ShadowToast.getLatestToast()).contains("学号已被绑定"));

        // The same bean is reused with only its message emptied, so the message is the one thing
        // that differs between the two checks.
        bean.setMsg("");
        ResponseErrorHandler.handle(app, bean);
        assertTrue(textsOf(ShadowToast.getLatestToast())
                .contains(app.getString(R.string.data_acquisition_failed_please_try_again)));
    }

    /**
     * Collects the text of every TextView under the toast's view. A view with no TextView, or a
     * null view, yields an empty list, which makes the assertion fail.
     */
    private static List<String> textsOf(Toast toast) {
        List<String> texts = new ArrayList<>();
        collect(toast.getView(), texts);
        return texts;
    }

    /**
     * Walks ViewGroups depth-first, treating a TextView as a leaf and ignoring every other kind of
     * view.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
