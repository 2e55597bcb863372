/*
 * Posts feedback as a signed-in user, waits for the callback and checks that the response code is
 * 200. It then fetches the online-problem list for that user's uid and checks that its last entry
 * carries the text sent.
 */
package com.velrania.user.http.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.velrania.user.StandIn;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.db.accessor.UserSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** A signed-in user's feedback text, posted with their token. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackRequestTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    @Test
    public void feedbackIsRecordedAmongTheUsersProblems() {
        StandIn.signIn("13800004901");
        // Carries the response over to the waiting condition; it stays null until onSuccess runs.
        AtomicReference<XybJavaResponseBean<Boolean>> answer = new AtomicReference<>();
        FeedbackRequest.submitFeedback(StandIn.app(), new StandIn.QuietView(), false, "消息提醒有时收不到，请看看。",
                new HttpCallback<XybJavaResponseBean<Boolean>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<Boolean> data) {
                        answer.set(data);
                    }
                });
        assertTrue(StandIn.await(() -> answer.get() != null));
        assertEquals(200, answer.get().getCode());

        JsonArray sent = StandIn.ask(ServerUrls.loadOnlineProblemUrl, "uid", UserSession.getUid(StandIn.app())).getAsJsonArray();
        // Only the last element is checked, so problems recorded earlier for the same user do not
        // change the outcome.
        assertEquals("消息提醒有时收不到，请看看。", sent.get(sent.size() - 1).getAsJsonObject().get("content").getAsString());
    }
}
