/*
 * Tests the web screen and its JavaScript bridge without a real page. openNotice starts
 * WebActivity the way an agreement link does, and the helpers act as the page's script.
 * callFromPage and sendFromPage build a bridge message and invoke the send method the app
 * registered under DorvabexJsBridge. answerToPage reads the app's reply back from the javascript:
 * address it last loaded, matching callback id cb_1. Tests cover loading, retry after an error,
 * server requests, login, storage, picture upload, navigation, the native title bar, video,
 * conversations and sharing.
 */
package com.velrania.user.module.web.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.velrania.user.ChatTesting;
import com.velrania.user.Pictures;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.h5hot.AgreementClickableSpan;
import com.velrania.user.module.auth.ui.AuthSuccessActivity;
import com.velrania.user.module.common.ui.FullVideoShowActivity;
import com.velrania.user.module.home.ui.JobSpecialListActivity;
import com.velrania.user.module.login.ui.LoginActivity;
import com.velrania.user.module.web.entity.PlayVideoByXybPlayer;
import com.velrania.user.module.web.entity.WebInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Base64;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();
    /**
     * The chat rule is kept in a field so the conversation-list test can call connect on it; other
     * tests use ChatTesting's static helpers.
     */
    @Rule
    public final ChatTesting chat = new ChatTesting();

    /** Opens the page the way the insurance texts' links do, and returns its fragment. */
    private WebFragment openNotice() {
        // The insurance screens show the notice as a link in their text; its span opens the page
        Activity insuranceScreen = Robolectric.buildActivity(Activity.class).setup().get();
        // Clicking the span starts an activity from insuranceScreen, whose intent the next line
        // reads back.
        new AgreementClickableSpan(insuranceScreen, ServerUrls.insuranceNoticeUrl, "#1d8ad0", null).onClick(new View(insuranceScreen));
        Intent intent = shadowOf(insuranceScreen).getNextStartedActivity();
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // Idling the main looper runs pending work so the fragment is attached and its views exist
        // before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        WebFragment fragment = (WebFragment) activity.getSupportFragmentManager().findFragmentByTag("webFragment");
        assertNotNull(fragment);
        return fragment;
    }

    private static android.webkit.WebView page(WebFragment fragment) {
        // The fragment's webView is a container; its first child is the platform WebView that
        // carries the bridge and records loaded addresses.
        return (android.webkit.WebView) fragment.webView.getChildAt(0);
    }

    /** What the page's bridge script does for WebViewJavascriptBridge.callHandler(name, data, cb). */
    private static void callFromPage(WebFragment fragment, String handler, String data) throws Exception {
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", handler);
        message.addProperty("data", data);
        // The fixed callback id cb_1 is what answerToPage matches as responseId; data goes as a
        // JSON string, not a nested object.
        message.addProperty("callbackId", "cb_1");
        sendFromPage(fragment, message.toString());
    }

    /** What the page's bridge script does for window.DorvabexJsBridge.send(json). */
    private static void sendFromPage(WebFragment fragment, String json) throws Exception {
        // Robolectric's WebView shadow hands back the object the app registered as a JavaScript
        // interface under this name.
        Object bridge = shadowOf(page(fragment)).getJavascriptInterface("DorvabexJsBridge");
        Method send = bridge.getClass().getMethod("send", String.class);
        // setAccessible lets the reflective call through even when the bridge's class is not
        // public.
        send.setAccessible(true);
        send.invoke(bridge, json);
    }

    /** The page's script: it gets each message the app sends it (a javascript: address loaded). */
    @Implements(android.webkit.WebView.class)
    public static class PageScript extends ShadowWebView {
        /**
         * Static, so it is shared by every test using this shadow; the test clears it before the
         * messages it wants to inspect.
         */
        static final List<String> received = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            received.add(url);
            // Passing the call on keeps ShadowWebView recording the last loaded address, which
            // answerToPage reads.
            super.loadUrl(url);
        }
    }

    /** The answer the app sent back to the page's callback cb_1, or null while there is none. */
    private static String answerToPage(WebFragment fragment) {
        // Only the last loaded address is examined, so an answer followed by any other load reads
        // as none.
        String url = shadowOf(page(fragment)).getLastLoadedUrl();
        String prefix = "javascript:WebViewJavascriptBridge._handleMessageFromNative(JSON.parse('";
        if (url == null || !url.startsWith(prefix)) {
            return null;
        }
        // Drops the prefix and the four closing characters, leaving the quoted JSON, then undoes
        // the quoting: escaped quotes first, then doubled backslashes.
        String json = url.substring(prefix.length(), url.length() - "'));".length())
                .replace("\\'", "'").replace("\\\\", "\\");
        JsonObject message = JsonParser.parseString(json).getAsJsonObject();
        // Messages without a responseId are calls from the app, not replies; they count as no
        // answer, as do replies to any other callback.
        if (!message.has("responseId") || !"cb_1".equals(message.get("responseId").getAsString())) {
            return null;
        }
        // responseData is read as a string; tests that expect an object or array parse that string
        // again.
        return message.get("responseData").getAsString();
    }

    @Test
    public void loadsTheLinkedPageOfTheServerWithItsTitle() {
        WebFragment fragment = openNotice();
        // The WebView loads the notice address unchanged, and the title field shows the notice's
        // name.
        assertEquals(ServerUrls.insuranceNoticeUrl, shadowOf(page(fragment)).getLastLoadedUrl());
        assertEquals("投保须知", fragment.tvTitle.getText().toString());
        // Opened without SHOW_TITLE: the page draws its own header
        assertEquals(View.GONE, fragment.includeToolbar.getVisibility());
    }

    @Test
    public void aPageThatFailedToLoadIsShownAgainOnRetry() {
        WebFragment fragment = openNotice();
        android.webkit.WebView page = page(fragment);
        // what the phone's WebView reports when the page's own address can't be reached
        shadowOf(page).getWebViewClient().onReceivedError(page, new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse(ServerUrls.insuranceNoticeUrl); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        }, new android.webkit.WebResourceError() {
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        // On that error the page is hidden yet keeps its place in layout, and the empty view
        // offers a retry.
        assertEquals(View.INVISIBLE, fragment.webView.getVisibility());

        // The retry text is found inside the empty view and tapped.
        StandIn.tap(StandIn.withText(fragment.empty, "点击刷新"));

        assertEquals(View.VISIBLE, fragment.webView.getVisibility());
        assertEquals(View.GONE, fragment.empty.getVisibility());
    }

    @Test
    public void answersThePagesRequestWithWhatTheServerReturns() throws Exception {
        WebFragment fragment = openNotice();
        // With login false a guest's request goes through; url is a relative server path and param
        // is empty.
        callFromPage(fragment, "requestUrl", "{\"url\":\"setting/version/GetByStudent.action\",\"param\":{},\"loading\":false,\"login\":false}");
        // The reply comes only after a server round trip, so the test waits for it.
        assertTrue(StandIn.await(() -> answerToPage(fragment) != null));
        JsonObject reply = JsonParser.parseString(answerToPage(fragment)).getAsJsonObject();
        assertEquals(200, reply.get("code").getAsInt());
        // The page gets the server's code and data fields, here the current version name.
        assertEquals("1.1", reply.getAsJsonObject("data").get("androidVersionName").getAsString());
    }

    @Test
    public void aRequestThatNeedsLoginSendsAGuestToLoginAndIsNotAnswered() throws Exception {
        WebFragment fragment = openNotice();
        // login true while no one is signed in.
        callFromPage(fragment, "requestUrl", "{\"url\":\"setting/version/GetByStudent.action\",\"login\":true}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("TYPE", 0));
        // The page's callback is left unanswered.
        assertEquals(null, answerToPage(fragment));
    }

    @Test
    public void thePagesLogoutSignsTheStudentOutOnTheServerAndOpensLogin() throws Exception {
        StandIn.signIn("13800000052");
        // The refresh token is read before logout, while a user is still stored.
        String refreshToken = UserSession.getCurrentUser(StandIn.app()).getRefresh_token();
        WebFragment fragment = openNotice();
        // Earlier started intents are cleared, so the next one read is the one logout starts.
        StandIn.clearStarted();
        callFromPage(fragment, "logout", "{}");
        // A uid of 0 marks the local sign-out.
        assertTrue(StandIn.await(() -> "0".equals(UserSession.getUid(StandIn.app()))));
        // the stand-in took the logout of 10052 (its request ends after the local sign-out): the
        // sign-in's refresh token renews nothing any more (asked once: a renewal would replace it)
        StandIn.settle();
        assertEquals(401, JsonParser.parseString(StandIn.call("POST", ServerUrls.tokenRefreshUrl,
                "uid", "10052", "refreshToken", refreshToken)).getAsJsonObject().get("code").getAsInt());
        assertEquals(LoginActivity.class.getName(), StandIn.nextStarted().getComponent().getClassName());
    }

    @Test
    public void storesWhatThePageSavesAndGivesItBack() throws Exception {
        WebFragment fragment = openNotice();
        // The main looper is idled after each call, so the save finishes before the read asks for
        // the same key.
        callFromPage(fragment, "saveAppStorage", "{\"key\":\"draftCity\",\"value\":\"杭州\"}");
        shadowOf(Looper.getMainLooper()).idle();
        callFromPage(fragment, "getAppStorage", "{\"key\":\"draftCity\"}");
        shadowOf(Looper.getMainLooper()).idle();
        JsonObject reply = JsonParser.parseString(answerToPage(fragment)).getAsJsonObject();
        // getAppStorage answers with an object holding the saved value under value.
        assertEquals("杭州", reply.get("value").getAsString());
    }

    @Test
    public void picturesThePagePicksAreUploadedAndTheirAddressesOrTheirPathHandedBack() throws Exception {
        StandIn.signIn("13800000002");
        Pictures.allowStorage();
        WebFragment fragment = openNotice();
        File one = Pictures.png("h5_one", Color.RED);
        File two = Pictures.png("h5_two", Color.BLUE);

        // With needCrop 0 the picked file is uploaded, and its address is answered as a plain
        // string.
        callFromPage(fragment, "selectImageAndUpLoad", "{\"needCrop\":0}");
        Pictures.pick(fragment.getActivity(), one);
        assertTrue(StandIn.await(() -> answerToPage(fragment) != null));
        String uploaded = answerToPage(fragment);
        Pictures.assertStored(one, uploaded);

        callFromPage(fragment, "selectMubImageAndUpLoad", "{\"count\":2}");
        Pictures.pick(fragment.getActivity(), one, two);
        // The first answer stays the last loaded address until a new one arrives, so the wait is
        // for a different answer, not just any.
        assertTrue(StandIn.await(() -> !uploaded.equals(answerToPage(fragment))));
        JsonArray addresses = JsonParser.parseString(answerToPage(fragment)).getAsJsonArray();
        // The addresses come back in the order the files were picked.
        assertEquals(2, addresses.size());
        Pictures.assertStored(one, addresses.get(0).getAsString());
        Pictures.assertStored(two, addresses.get(1).getAsString());

        // selectImage answers with the picked file's local path rather than an uploaded address.
        callFromPage(fragment, "selectImage", "{}");
        Pictures.pick(fragment.getActivity(), two);
        // Read without waiting, so this answer must be there as soon as pick returns.
        JsonObject picked = JsonParser.parseString(answerToPage(fragment)).getAsJsonObject();
        assertEquals(two.getAbsolutePath(), picked.get("url").getAsString());
    }

    @Test
    public void aPictureThePageSendsInBase64IsUploadedAndItsAddressHandedBack() throws Exception {
        WebFragment fragment = openNotice();
        File drawn = Pictures.png("h5_drawn", Color.GREEN);
        // The file's bytes become plain base64, sent below after a data URL header naming the PNG
        // type.
        String base64 = Base64.getEncoder().encodeToString(Files.readAllBytes(drawn.toPath()));

        callFromPage(fragment, "uploadImage", "{\"base64Data\":\"data:image/png;base64," + base64 + "\"}");
        assertTrue(StandIn.await(() -> answerToPage(fragment) != null));
        String url = JsonParser.parseString(answerToPage(fragment)).getAsJsonObject().get("url").getAsString();
        // The bytes stored at the answered address must decode to a 24 by 16 image, green at its
        // centre pixel.
        byte[] stored = Pictures.stored(url);
        Bitmap picture = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        assertEquals(24, picture.getWidth());
        assertEquals(16, picture.getHeight());
        assertEquals(Color.GREEN, picture.getPixel(12, 8));
    }

    @Test
    public void aPageAskingForAnotherPageOpensItInANewWebScreen() throws Exception {
        WebFragment fragment = openNotice();
        // isWebView 1 with a relative url opens a new web screen on the student site's base
        // address plus that path; param's backToPages travels in the WebInfo.
        callFromPage(fragment, "gotoNewPageByUrl", "{\"url\":\"enrolllist\",\"isWebView\":1,\"login\":0,\"param\":{\"backToPages\":\"2\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        WebInfo info = (WebInfo) next.getSerializableExtra("DATA");
        assertEquals(UrlConfig.studentUrl + "enrolllist", info.getUrl());
        assertEquals("2", info.getBackToPages());
        // The page's callback is answered with an empty string.
        assertEquals("", answerToPage(fragment));
    }

    @Test
    public void thePagesRollDetailOpensTheRollTheStudentChoseThoughItIsNotTheFirst() throws Exception {
        StandIn.signIn("13800005001");
        WebFragment fragment = openNotice();
        // isWebView 0 with login 1 leads to a native screen, here AuthSuccessActivity for
        // schoolCensusDetail.
        callFromPage(fragment, "gotoNewPageByUrl", "{\"url\":\"schoolCensusDetail\",\"isWebView\":0,\"login\":1,\"param\":{}}");
        // peek leaves the intent queued, so StandIn.next can still take it.
        assertTrue(StandIn.await(() -> shadowOf(fragment.getActivity()).peekNextStartedActivity() != null));
        AuthSuccessActivity details = StandIn.next(fragment.getActivity(), AuthSuccessActivity.class);
        assertEquals("周航", StandIn.text(details, R.id.tv_name));
        // The details show the roll the student chose, checked by name and number.
        assertEquals("2021010102", StandIn.text(details, R.id.tv_num));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp", shadows = PageScript.class)
    public void aPageTheHomePageOpensWithTheNativeBarShowsItsTitleBackAndShareWholeInTheBar() throws Exception {
        // The first screen loads the student site's Home page, from which the notice is opened.
        WebInfo home = new WebInfo();
        home.setUrl(UrlConfig.studentUrl + "Home");
        WebActivity homeScreen = StandIn.open(WebActivity.class, new Intent(StandIn.app(), WebActivity.class).putExtra("DATA", home));
        WebFragment homePage = (WebFragment) homeScreen.getSupportFragmentManager().findFragmentByTag("webFragment");
        // isWebView 2 with a full address opens another WebActivity for it.
        callFromPage(homePage, "gotoNewPageByUrl", "{\"url\":\"" + ServerUrls.insuranceNoticeUrl + "\",\"isWebView\":2,\"login\":0,\"param\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        WebActivity browser = StandIn.next(homeScreen, WebActivity.class);
        WebFragment fragment = (WebFragment) browser.getSupportFragmentManager().findFragmentByTag("webFragment");
        // Cleared after the opening steps, so only messages sent once the page reports it has
        // finished are searched.
        PageScript.received.clear();
        shadowOf(page(fragment)).getWebViewClient().onPageFinished(page(fragment), ServerUrls.insuranceNoticeUrl);
        // the page answers the app's showHeader: its title, the back icon and the share button
        Matcher asked = Pattern.compile("\"handlerName\":\"showHeader\",\"data\":\"\",\"callbackId\":\"([^\"]+)\"")
                .matcher(String.join("\n", PageScript.received));
        // The regex captures the showHeader call's callback id, whatever id the app chose; joining
        // all addresses lets one search cover every message.
        assertTrue(asked.find());
        // The reply carries responseId and an object as responseData, as the page's script would
        // send it.
        sendFromPage(fragment, "{\"responseId\":\"" + asked.group(1) + "\",\"responseData\":{\"title\":\"投保须知\",\"type\":\"share\",\"hasBack\":1}}");
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup bar = fragment.toolbar;
        // The bar has top padding, and each item must sit between that padding and the bar's
        // bottom edge, so none is cut off.
        assertTrue(bar.getPaddingTop() > 0);
        for (View shown : new View[]{fragment.tvTitle, fragment.ivBack, fragment.tvRight}) {
            assertTrue(shown.isShown());
            Rect bounds = new Rect(0, 0, shown.getWidth(), shown.getHeight());
            // Converts the item's bounds into the bar's coordinates so they can be compared with
            // its padding and height.
            bar.offsetDescendantRectToMyCoords(shown, bounds);
            assertTrue(bounds + " in " + bar.getHeight(), bounds.top >= bar.getPaddingTop() && bounds.bottom <= bar.getHeight());
        }
    }

    @Test
    public void aCourseVideoOfThePageOpensTheCoursePlayerOnItsSection() throws Exception {
        WebFragment fragment = openNotice();
        // The course id and the section's fields travel in the serialized PlayVideoByXybPlayer
        // under DATA.
        callFromPage(fragment, "playVideoByXYBPlayer", "{\"courseId\":\"c1\",\"section\":{\"id\":\"s1\",\"name\":\"第一节\",\"videoUrl\":\"v1.mp4\",\"learnTime\":30000}}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(FullVideoShowActivity.class.getName(), next.getComponent().getClassName());
        PlayVideoByXybPlayer video = (PlayVideoByXybPlayer) next.getSerializableExtra("DATA");
        assertEquals("c1", video.getCourseId());
        assertEquals("s1", video.getSection().getId());
    }

    @Test
    public void thePagesConversationListGetsTheStudentsConversationsTheLatestFirst() throws Exception {
        StandIn.signIn("13800000051");
        // The hrSays message is sent before the says message, so the latest-first order puts the
        // classmate's conversation first.
        ChatTesting.hrSays("10051", "您好，方便电话沟通吗？");
        ChatTesting.says("10002", "10051", "周五一起去面试吗？");
        // The chat connects before the page asks for the list.
        chat.connect();
        WebFragment fragment = openNotice();
        callFromPage(fragment, "jsGetConversaionList", "{\"page\":1}");
        assertTrue(StandIn.await(() -> answerToPage(fragment) != null));
        JsonObject reply = JsonParser.parseString(answerToPage(fragment)).getAsJsonObject();
        // The reply is typed get-history and holds the conversations under wsImMessageList.
        assertEquals("get-history", reply.get("type").getAsString());
        JsonArray conversations = reply.getAsJsonArray("wsImMessageList");
        assertEquals(2, conversations.size());
        assertEquals("周航", conversations.get(0).getAsJsonObject().get("fromName").getAsString());
        assertEquals("周五一起去面试吗？", conversations.get(0).getAsJsonObject().get("content").getAsString());
        assertEquals("李经理", conversations.get(1).getAsJsonObject().get("fromName").getAsString());
    }

    @Test
    public void aConversationThePageDeletesIsGoneAndTheOtherStays() throws Exception {
        StandIn.signIn("13800000052");
        String withHr = ChatTesting.hrSays("10052", "您好").get("conversationId").getAsString();
        String withFriend = ChatTesting.says("10002", "10052", "在吗？").get("conversationId").getAsString();
        WebFragment fragment = openNotice();
        // The page deletes by the conversation id the chat returned when the message was sent.
        callFromPage(fragment, "imRequestForDelConversation", "{\"conversationId\":\"" + withHr + "\"}");
        // The server's list is polled until one conversation remains, and the one left must be the
        // friend's.
        assertTrue(StandIn.await(() -> ChatTesting.conversationsOf("10052").size() == 1));
        assertEquals(withFriend, ChatTesting.conversationsOf("10052").get(0).getAsJsonObject().get("conversationId").getAsString());
    }

    @Test
    public void aShareToMomentsHandsTheSharesPosterToTheShareServiceAndItsAnswerToThePage() throws Exception {
        StandIn.signIn("13800000001");
        // type 1, the app's poster, and type 5, the student's, each asked with the page's parameters
        String[][] shares = {{"1", "{\"postId\":\"701\"}"}, {"5", "{\"shareCode\":\"A701\"}"}};
        // The expected poster paths come from the two share endpoints, given the parameters the
        // page sends, with uid 10001 added for the personal one.
        String[] posters = {StandIn.ask(ServerUrls.shareImgUrl, "postId", "701").getAsJsonObject().get("path").getAsString(),
                StandIn.ask(ServerUrls.sharePersonPathUrl, "shareCode", "A701", "uid", "10001").getAsJsonObject().get("path").getAsString()};
        for (int i = 0; i < 2; i++) {
            // A fresh notice screen for each share, so answerToPage sees only that share's reply.
            WebFragment fragment = openNotice();
            callFromPage(fragment, "toShare", "{\"type\":\"" + shares[i][0] + "\",\"platformType\":\"2\",\"shareTitle\":\"实习岗位\","
                    + "\"shareURL\":\"https://h5.example/share\",\"param\":" + shares[i][1] + "}");
            // the share service has the poster, handed to Moments: the page is told it was shared
            assertTrue(StandIn.await(() -> "1".equals(answerToPage(fragment))));
            // The hand-off is checked through the log under the ShareAction tag; its last line
            // names the platform and the poster path.
            List<ShadowLog.LogItem> handed = ShadowLog.getLogsForTag("ShareAction");
            assertEquals("WEIXIN_CIRCLE shared image " + posters[i], handed.get(handed.size() - 1).msg);
            byte[] poster = Pictures.stored(posters[i]);
            // Bytes 1 to 3 of any PNG file read PNG in ASCII, so this shows the stored poster is a
            // PNG image.
            assertEquals("PNG", new String(poster, 1, 3, StandardCharsets.US_ASCII));
        }
    }

    @Test
    public void aVideoThePagePlacesPlaysInThePageWhereItSays() throws Exception {
        WebFragment fragment = openNotice();
        // The placement values are in dp: left 30, top 120, width 300, height 170.
        callFromPage(fragment, "h5VideoPlace", "{\"url\":\"https://video.example/intro.mp4\",\"width\":300,\"height\":170,\"top\":120,\"left\":30}");
        shadowOf(Looper.getMainLooper()).idle();
        // The player is found inside the page's WebView, placed over the page content.
        SuperPlayerView player = StandIn.find(page(fragment), SuperPlayerView.class);
        assertNotNull(player);
        StandIn.laidOut(fragment.getActivity().getWindow().getDecorView());
        // Each dp value scales by the display density; at density 2, left 30 becomes 60 pixels and
        // width 300 becomes 600.
        float dp = fragment.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(30 * dp), player.getLeft());
        assertEquals(Math.round(120 * dp), player.getTop());
        assertEquals(Math.round(300 * dp), player.getWidth());
        // The player must be visible and already playing, not just placed.
        assertTrue(player.isShown());
        assertEquals(SuperPlayerView.PLAYSTATE_PLAYING, player.getPlayState());
    }

    @Test
    public void aSpecialThePageOpensListsItsJobs() throws Exception {
        WebFragment fragment = openNotice();
        callFromPage(fragment, "gotoSpecialDetailViewController", "{\"postSpecialId\":\"801\"}");
        shadowOf(Looper.getMainLooper()).idle();
        JobSpecialListActivity special = StandIn.next(fragment.getActivity(), JobSpecialListActivity.class);
        RecyclerView jobs = special.findViewById(R.id.rv_post_job);
        assertTrue(StandIn.await(() -> jobs.getAdapter().getItemCount() == 2));
        StandIn.settle(); // the special's name comes on its own request, alongside the jobs
        assertEquals("名企实习专场", ((TextView) special.findViewById(R.id.tv_img_title)).getText().toString());
        // Row 0 and row 1 show the two jobs in this order.
        assertEquals("Java开发实习生", StandIn.text(StandIn.row(jobs, 0), R.id.tv_name));
        assertEquals("测试工程师实习生", StandIn.text(StandIn.row(jobs, 1), R.id.tv_name));
    }
}
