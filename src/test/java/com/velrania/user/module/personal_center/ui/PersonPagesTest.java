/*
 * Exercises the user's own page, another student's page and the profile editors, with each test
 * starting from a fresh app and usually from a signed-in user. Pages open the way a tap on a
 * user's picture opens them: ResponseErrorHandler.openUserInfo starts an intent, the intent is
 * read back, and the named screen is built from it. Server replies arrive asynchronously, so
 * checks are polled with StandIn.await. The header helper returns an empty string until the first
 * row exists, which keeps those polls from failing early. Results from child screens (name editor,
 * school picker, gallery picker, crop screen) are delivered by hand with receiveResult in the
 * order a real chain would return them.
 */
package com.velrania.user.module.personal_center.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.select_img.ui.SelectImgActivity;
import com.dorvabex.select_img.ui.SelectImgActivityTest.GalleryProvider;
import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.Pictures;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.base.helpers.WebJsBridge;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.blog.ui.BlogActivity;
import com.velrania.user.module.common.entity.RadioInfoVO;
import com.velrania.user.module.common.entity.RadioListVO;
import com.velrania.user.module.common.ui.InfoEditActivity;
import com.velrania.user.module.common.ui.ProvinceActivity;
import com.velrania.user.module.home.ui.HomeActivity;
import com.velrania.user.module.home.ui.PersonFragment;
import com.velrania.user.module.login.ui.LoginActivity;
import com.velrania.user.module.topic.ui.QuestionActivity;
import com.velrania.user.module.topic.ui.QuestionAnserActivity;
import com.velrania.user.module.topic.ui.QuestionAnserDetailActivity;
import com.velrania.user.module.topic.ui.WriteQuesActivity;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.UCropView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.clearStarted;
import static com.velrania.user.StandIn.nextStarted;
import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.shows;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static com.velrania.user.StandIn.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal pages: one's own, another student's, and the profile editor. */
@RunWith(RobolectricTestRunner.class)
public class PersonPagesTest {

    /**
     * Created again for every test method, so a sign-in or session from one test does not reach
     * the next.
     */
    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /** The page of uid as a tap on a user's picture opens it (ResponseErrorHandler.openUserInfo). */
    private static <T extends Activity> T openUserPage(Class<T> screen, String uid) {
        // The null second argument is passed as is. Which screen opens depends on uid:
        // PersonActivity for the signed-in user's own id and PersonOtherActivity for anyone else,
        // as the tests below expect.
        ResponseErrorHandler.openUserInfo(app(), null, uid);
        Intent intent = nextStarted();
        // Checking the component first makes a wrong choice of screen fail here, rather than later
        // when the wrong activity class is built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The text of a view in the list's first row (the user's header). */
    private static String header(Activity activity, int id) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition finds nothing in a list that has not been laid out, so
        // the list is laid out first.
        RecyclerView.ViewHolder row = StandIn.laidOut(list).findViewHolderForAdapterPosition(0);
        // Until the header row is bound this returns "", so a caller's equals or startsWith inside
        // await gives false and the poll keeps going.
        return row == null ? "" : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    /** What the row's page (info.html) shows: what its JS interface "android" holds. */
    private static String shownInPage(View row) {
        // The row's WebView has a JavaScript interface registered under the name "android". The
        // shadow hands that object back, and its getWebInfo holds the text the page shows.
        return ((WebJsBridge) shadowOf(StandIn.find(row, WebView.class)).getJavascriptInterface("android")).getWebInfo();
    }

    /** Whether the view shows, at its centre, the blue of the picture that the avatar test picks. */
    private static boolean showsBlue(View view) {
        // A view not yet measured has width 0. Bitmap.createBitmap throws on a zero size, so this
        // returns false and lets an await poll again.
        if (view.getWidth() == 0) {
            return false;
        }
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        // Samples only the centre pixel: a 100 x 80 view is read at (50, 40).
        int colour = drawn.getPixel(view.getWidth() / 2, view.getHeight() / 2);
        // Loose thresholds accept scaled or filtered pixels near pure blue (0, 0, 255) and reject
        // the grey or white of a placeholder.
        return Color.blue(colour) > 200 && Color.red(colour) < 50 && Color.green(colour) < 50;
    }

    @Test
    public void theOwnPageShowsTheUserAsTheServerHasThem() {
        StandIn.signIn("13800000001");
        PersonActivity page = openUserPage(PersonActivity.class, "10001");
        // The nickname label carries its prefix, so the check compares against the full label.
        assertTrue(StandIn.await(() -> header(page, R.id.tv_nick).equals("昵称：林晓")));
        assertTrue(header(page, R.id.tv_fensi).startsWith("粉丝："));
    }

    /** 唐宁 asks a question and answers another's: her own page counts one of each. */
    @Test
    public void theOwnPageCountsTheQuestionsAskedAndAnswered() {
        StandIn.signIn("13800003201");
        WriteQuesActivity write = StandIn.open(WriteQuesActivity.class, new Intent(app(), WriteQuesActivity.class));
        ((EditText) write.findViewById(R.id.et_title)).setText("实习期间能请假考试吗");
        ((EditText) write.findViewById(R.id.et_content)).setText("下个月有一门补考，实习单位会同意请假吗？");
        // The right-hand title button submits the question, and the screen finishes once the
        // server accepts it.
        tap(write, R.id.tv_right);
        assertTrue(StandIn.await(write::isFinishing));

        // Question 9001 is opened by its id in the "ID" extra. Its rows are waited for before the
        // answer button is tapped.
        QuestionActivity question = StandIn.open(QuestionActivity.class, new Intent(app(), QuestionActivity.class).putExtra("ID", "9001"));
        assertTrue(StandIn.await(() -> ((RecyclerView) question.findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0));
        tap(question, R.id.btn_answer);
        QuestionAnserActivity answer = StandIn.next(question, QuestionAnserActivity.class);
        ((EditText) answer.findViewById(R.id.et_content)).setText("写清本周的任务、遇到的问题和解决办法。");
        tap(answer, R.id.tv_right);
        // The answer is sent in the same way, and the screen finishes on success.
        assertTrue(StandIn.await(answer::isFinishing));

        // 13201 is the signed-in user's own id, so openUserPage expects PersonActivity.
        PersonActivity page = openUserPage(PersonActivity.class, "13201");
        assertTrue(StandIn.await(() -> header(page, R.id.tv_nick).equals("昵称：唐宁")));
        // the header shows the signed-in user at once, and the user centre's counts when they come
        StandIn.settle();
        // One answer and one question, the two sent above, show up once the counts have arrived
        // after settle.
        assertEquals("1", header(page, R.id.tv_ansered_num));
        assertEquals("1", header(page, R.id.tv_asked_num));
    }

    @Test
    public void anotherStudentsPageCanBeFollowed() {
        StandIn.signIn("13800000006");
        PersonOtherActivity page = openUserPage(PersonOtherActivity.class, "10004");
        assertTrue(StandIn.await(() -> header(page, R.id.tv_nick).equals("昵称：张敏")));
        // The follower count is read by cutting off the label prefix: a label ending in 12 gives
        // 12, and the reopened page must then show 13.
        int fans = Integer.parseInt(header(page, R.id.tv_fensi).substring("粉丝：".length()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.lly_follow).getVisibility());

        tap(page, R.id.lly_follow);
        // Following hides the follow bar, so its disappearance shows the request succeeded.
        assertTrue(StandIn.await(() -> page.findViewById(R.id.lly_follow).getVisibility() == View.GONE));

        // Opened again, the server counts the new fan
        PersonOtherActivity again = openUserPage(PersonOtherActivity.class, "10004");
        assertTrue(StandIn.await(() -> header(again, R.id.tv_nick).equals("昵称：张敏")));
        assertEquals("粉丝：" + (fans + 1), header(again, R.id.tv_fensi));
    }

    /** 更多: putting the student on the blacklist hides the chat and follow bar of their page. */
    @Test
    public void aBlacklistedStudentsPageOffersNoChat() {
        StandIn.signIn("13800000006");
        PersonOtherActivity page = openUserPage(PersonOtherActivity.class, "10005");
        assertTrue(StandIn.await(() -> header(page, R.id.tv_nick).startsWith("昵称：")));
        // The right-hand title button opens the "more" screen for this user, with the id in "ID"
        // and TYPE 0.
        tap(page, R.id.tv_right);
        Intent moreIntent = nextStarted();
        assertEquals("10005", moreIntent.getStringExtra("ID"));
        assertEquals(0, moreIntent.getIntExtra("TYPE", -1));
        // The more screen is built from the very intent the page started, so it carries the same
        // extras.
        PersonOtherMoreActivity more = Robolectric.buildActivity(PersonOtherMoreActivity.class, moreIntent).setup().get();

        ((android.widget.CompoundButton) more.findViewById(R.id.sb)).setChecked(true);
        // Checking the switch sends the blacklist request. The success toast shows that it went
        // through.
        assertTrue(StandIn.await(() -> toasted("加入黑名单成功")));

        PersonOtherActivity again = openUserPage(PersonOtherActivity.class, "10005");
        // The reopened page hides its bottom bar, which holds chat and follow, for a blacklisted
        // user.
        assertTrue(StandIn.await(() -> again.findViewById(R.id.lly_bottom_bar).getVisibility() == View.GONE));
    }

    /** 陈静's page lists her question, her answer and her log, newest first; each opens its own page. */
    @Test
    public void anotherStudentsPageListsTheirQuestionAnswerAndLog() {
        StandIn.signIn("13800003801");
        PersonOtherActivity page = openUserPage(PersonOtherActivity.class, "10031");
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Four rows: row 0 is the user header, then one question, one answer and one log. The
        // header helper also reads row 0.
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 4));
        assertEquals("实习证明什么时候开？", text(row(list, 1), R.id.tv_title));
        assertEquals("回答了问题", text(row(list, 2), R.id.tv_lab));
        assertEquals("发表了日志", text(row(list, 3), R.id.tv_lab));

        // Each entry type has its own tap target (lly_question, lly_question_reply, lly_blog), and
        // each opens a different screen.
        tap(row(list, 1).findViewById(R.id.lly_question));
        RecyclerView question = StandIn.next(page, QuestionActivity.class).findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> question.getAdapter().getItemCount() > 0));
        // The question body is rendered in a WebView, so its text is read from the page's JS
        // interface and not from a TextView.
        assertEquals("实习结束前能先开实习证明吗？", shownInPage(row(question, 0)));
        tap(row(list, 2).findViewById(R.id.lly_question_reply));
        RecyclerView answer = StandIn.next(page, QuestionAnserDetailActivity.class).findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> answer.getAdapter().getItemCount() > 0));
        assertEquals("写本周做了什么、学到了什么，再写下周的计划。", shownInPage(row(answer, 0)));
        tap(row(list, 3).findViewById(R.id.lly_blog));
        RecyclerView log = StandIn.next(page, BlogActivity.class).findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> log.getAdapter().getItemCount() > 0));
        assertEquals("开始实习的第一天", text(row(log, 0), R.id.tv_title));
        assertTrue(shows(row(log, 0), "上午办理入职，下午搭好了开发环境。"));
    }

    @Test
    public void signedOutAFollowTapLeadsToTheLoginScreen() {
        // No one is signed in here, so the follow tap cannot be sent.
        PersonOtherActivity page = openUserPage(PersonOtherActivity.class, "10033");
        tap(page, R.id.lly_follow);
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // TYPE 2 is the value the login intent carries when it starts from a follow tap.
        assertEquals(2, login.getIntExtra("TYPE", 0));
    }

    @Test
    public void theProfileEditorSendsTheNewNickname() {
        StandIn.signIn("13800000005");
        PersonEditNewActivity edit = Robolectric.buildActivity(PersonEditNewActivity.class,
                new Intent(app(), PersonEditNewActivity.class)).setup().get();
        // The editor starts from the session's current nickname.
        assertEquals("孙洁", StandIn.text(edit, R.id.tv_name));

        tap(edit, R.id.rly_name);
        Intent nameEdit = nextStarted();
        assertEquals(InfoEditActivity.class.getName(), nameEdit.getComponent().getClassName());
        // Stands for the name editor returning RESULT_OK with the new name in "DATA". The editor
        // shows it at once, before anything is sent.
        shadowOf(edit).receiveResult(nameEdit, Activity.RESULT_OK, new Intent().putExtra("DATA", "孙小洁"));
        assertEquals("孙小洁", StandIn.text(edit, R.id.tv_name));

        tap(edit, R.id.tv_right);
        assertTrue(StandIn.await(edit::isFinishing));
        assertTrue(toasted("提交成功。"));
        // On success the session's user is updated right away, without another sign-in.
        assertEquals("孙小洁", UserSession.getCurrentUser(app()).getNickname());

        // The server keeps it: signing in again brings the new nickname
        StandIn.signIn("13800000005");
        // A second sign-in reloads the user from the server, which shows that the name was stored
        // there and not only in the session.
        assertEquals("孙小洁", UserSession.getCurrentUser(app()).getNickname());
    }

    @Test
    public void theProfileEditorSendsANewSchoolAlone() {
        StandIn.signIn("13800004701");
        PersonEditNewActivity edit = Robolectric.buildActivity(PersonEditNewActivity.class,
                new Intent(app(), PersonEditNewActivity.class)).setup().get();
        tap(edit, R.id.rly_school);
        Intent pick = nextStarted();
        assertEquals(ProvinceActivity.class.getName(), pick.getComponent().getClassName());
        // The school picker is opened in school mode through IS_SELECT_SCHOOL.
        assertTrue(pick.getBooleanExtra("IS_SELECT_SCHOOL", false));
        RadioListVO school = new RadioListVO();
        // The result lists a province and then a school, and the editor shows the school's name
        // from the second entry.
        school.setRadioInfoVOS(new ArrayList<>(Arrays.asList(new RadioInfoVO("440000", "广东省"), new RadioInfoVO("3", "示例财经学院"))));
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("DATA", school));
        assertEquals("示例财经学院", StandIn.text(edit, R.id.tv_school));

        tap(edit, R.id.tv_right);
        assertTrue(StandIn.await(edit::isFinishing));
        StandIn.signIn("13800004701");
        // Only the school was changed, and a new sign-in brings it back from the server.
        assertEquals("示例财经学院", UserSession.getCurrentUser(app()).getSchool_name());
    }

    /**
     * 头像, from 我的: the header opens the nickname editor, whose picture opens the gallery picker;
     * the picked picture opens the crop screen (uCrop, free ratio, at most 960 x 540), whose result
     * comes back through the picker; the editor uploads it to the stand-in's storage and shows it,
     * saving sends its address, and 我的 shows it. Native graphics: uCrop crops real pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aNewAvatarIsCroppedUploadedAndShown() throws Exception {
        StandIn.signIn("13800000005");
        // Pictures.allowStorage is called before the gallery file is written.
        Pictures.allowStorage();
        // External storage is reported as mounted, so the gallery path under it can be used.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/me.png");
        picture.getParentFile().mkdirs();
        // A solid 1200 x 900 blue picture: a 4:3 ratio that cropping must keep, and a colour that
        // showsBlue can spot later.
        Bitmap blue = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The provider's static path list is shared across tests, so it is cleared to list only
        // this picture.
        GalleryProvider.paths.clear();
        GalleryProvider.paths.add(picture.getPath());
        // Registered under the MediaStore authority, so the picker's gallery queries reach this
        // provider.
        Robolectric.setupContentProvider(GalleryProvider.class, MediaStore.AUTHORITY);

        // 我的 in the home screen's content frame, as HomeTabsTest hosts it
        PersonFragment tab = new PersonFragment();
        // The home screen is opened first and the fragment then replaces its content frame.
        // commitNow makes the fragment's view exist before the tap below.
        StandIn.open(HomeActivity.class, new Intent(app(), HomeActivity.class))
                .getSupportFragmentManager().beginTransaction().replace(R.id.fly_content, tab).commitNow();
        // Earlier started intents are cleared, so the intent read next is the one the header tap
        // starts.
        clearStarted();
        tap(tab.getView().findViewById(R.id.rly_head));
        PersonEditActivity edit = StandIn.open(PersonEditActivity.class, nextStarted());
        tap(edit, R.id.iv_header);
        // A one-element array gives the lambda a place to store the intent, because a local
        // captured by a lambda must be effectively final.
        Intent[] pick = new Intent[1];
        // The picker starts asynchronously, so the shadow is polled until an intent appears.
        assertTrue(StandIn.await(() -> (pick[0] = shadowOf(edit).getNextStartedActivity()) != null));
        SelectImgActivity picker = StandIn.open(SelectImgActivity.class, pick[0]);
        GridView grid = picker.findViewById(R.id.gridView);
        // The grid's adapter is set only after the gallery has been read, so the test waits for it
        // before picking a cell.
        assertTrue(StandIn.await(() -> grid.getAdapter() != null));
        // The first cell is the camera's
        tap(grid.getAdapter().getView(1, null, grid).findViewById(R.id.id_item_image));

        // The picker starts the crop screen from the tap. This intent is needed again when its
        // result is handed back.
        Intent cropIntent = shadowOf(picker).getNextStartedActivity();
        UCropActivity crop = StandIn.open(UCropActivity.class, cropIntent);
        GestureCropImageView image = ((UCropView) crop.findViewById(R.id.ucrop)).getCropImageView();
        assertTrue("the crop screen shows the picture", StandIn.await(() -> image.getDrawable() != null));
        // The drawable's full size shows that the whole picture was loaded, with no downsampling.
        assertEquals(1200, image.getDrawable().getIntrinsicWidth());
        assertEquals(900, image.getDrawable().getIntrinsicHeight());
        // The crop menu action writes the cropped file and finishes the crop screen with its
        // result.
        tap(crop, R.id.menu_crop);
        assertTrue(StandIn.await(crop::isFinishing));
        // The crop screen's result is handed to the picker as its activity result, and the picker
        // must then finish on its own.
        shadowOf(picker).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertTrue(picker.isFinishing());
        // The picker returns the cropped file's path in "IMG_DATA".
        File cropped = new File(shadowOf(picker).getResultIntent().getStringExtra("IMG_DATA"));
        Bitmap result = BitmapFactory.decodeFile(cropped.getPath());
        // A free ratio keeps 4:3, and the 540 height limit binds first: 900 scales to 540 by a
        // factor of 0.6, so 1200 becomes 720, which stays under the 960 width limit.
        assertEquals(720, result.getWidth());
        assertEquals(540, result.getHeight());
        // The picker's result goes to the editor under the original pick intent, as
        // onActivityResult would match it.
        shadowOf(edit).receiveResult(pick[0], shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        View header = edit.findViewById(R.id.iv_header);
        // The header shows blue only after the upload and image load finish, so the check is
        // polled.
        assertTrue("the editor shows it", StandIn.await(() -> showsBlue(header)));

        // A nickname is filled in before saving.
        StandIn.type(edit, R.id.et_info, "孙洁");
        // Saving sends the uploaded picture's address, and the editor finishes when the server
        // accepts it.
        tap(edit, R.id.btn_next);
        assertTrue(StandIn.await(edit::isFinishing));
        // The avatar image is read through HeaderLayout's getImageView.
        View avatar = ((HeaderLayout) tab.getView().findViewById(R.id.hl)).getImageView();
        assertTrue("我的 shows it", StandIn.await(() -> showsBlue(avatar)));
        // 我的 has it from the server: the cropped picture, stored among the user's pictures
        String url = UserSession.getCurrentUser(app()).getUser_img_url();
        // The stored address contains the signed-in user's id as a path segment.
        assertTrue(url, url.contains("/10005/"));
        // The stored file must match the cropped picture.
        Pictures.assertStored(cropped, url);
    }
}
