/*
 * Exercises the topic forum screens against the StandIn server, switching between the STUDENT and
 * OTHER accounts with signIn to play both sides of a question. The ask helper fills in and submits
 * WriteQuesActivity and returns the success screen, whose DATA extra carries the new question's id
 * for the later steps. Screens that Robolectric does not start by itself are followed with
 * StandIn.next, and a result coming back from the answer screen is handed over by hand through
 * receiveResult. Lists are checked by polling their adapter counts, because loading happens after
 * the screen opens.
 */
package com.velrania.user.module.topic.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.topic.entity.TopicAnswerReplyVO;
import com.velrania.user.module.topic_invite.ui.MsgTopicInviteListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.shows;
import static com.velrania.user.StandIn.signIn;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static com.velrania.user.module.blog_write.ui.SocialTesting.OTHER;
import static com.velrania.user.module.blog_write.ui.SocialTesting.STUDENT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The topic forum: a question asked and the people invited to answer it, the invitation as the
 * invited one sees it, an answer posted under a question, its later answers paged in, a question
 * shared; a deleted question, an empty title.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    /**
     * Each test starts from a reset app, so accounts, prefs and dialogs from one test do not reach
     * the next.
     */
    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /** Asks the question on the ask screen (as the home page opens it); gives the screen shown next. */
    private WriteQuesSuccessActivity ask(String title) {
        // Opens the ask screen directly with a plain intent, with no extras.
        WriteQuesActivity write = StandIn.open(WriteQuesActivity.class, new Intent(app(), WriteQuesActivity.class));
        ((EditText) write.findViewById(R.id.et_title)).setText(title);
        ((EditText) write.findViewById(R.id.et_content)).setText("实习单位要求周末加班，这种情况应该怎么沟通？");
        // The right-hand title button submits the question.
        tap(write, R.id.tv_right);
        // The ask screen finishes only after the submit succeeds, so waiting on isFinishing also
        // waits for the server's answer.
        assertTrue(StandIn.await(write::isFinishing));
        return StandIn.next(write, WriteQuesSuccessActivity.class);
    }

    @Test
    public void aQuestionAskedIsOfferedToThoseFollowedAndTheInvitedOneOpensIt() {
        signIn(STUDENT);
        WriteQuesSuccessActivity asked = ask("周末加班怎么沟通");
        String questionId = asked.getIntent().getStringExtra("DATA");
        RecyclerView people = asked.findViewById(R.id.rv);
        // Two rows are expected: the followed person to invite and a last row that leads to the
        // invite screen.
        assertTrue(StandIn.await(() -> people.getAdapter().getItemCount() == 2));
        assertEquals("李强", text(row(people, 0), R.id.tv_name));
        // The check that follows accepts either the literal label or the app's invited string
        // resource, so it holds whichever text the button is given.
        tap(row(people, 0).findViewById(R.id.btn_invite));
        assertTrue(StandIn.await(() -> "已邀请".equals(text(row(people, 0), R.id.btn_invite))
                || app().getString(R.string.invited).equals(text(row(people, 0), R.id.btn_invite))));
        // The last row opens the invite screen for the question.
        tap(row(people, 1).findViewById(R.id.lly));
        // The invite screen receives the same question id under DATA that the success screen got.
        assertEquals(questionId, shadowOf(asked).getNextStartedActivity().getStringExtra("DATA"));

        // Switching to the invited account means the invitation list is loaded as that person sees
        // it.
        signIn(OTHER);
        MsgTopicInviteListActivity invites = StandIn.open(MsgTopicInviteListActivity.class,
                new Intent(app(), MsgTopicInviteListActivity.class));
        RecyclerView list = invites.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() > 0));
        assertEquals("周末加班怎么沟通", text(row(list, 0), R.id.tv_title));
        tap(row(list, 0).findViewById(R.id.lly_question));
        QuestionActivity question = StandIn.next(invites, QuestionActivity.class);
        RecyclerView items = question.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> items.getAdapter().getItemCount() > 0));
        // Row 0 of the question screen is the question itself; any answers follow it.
        assertEquals("周末加班怎么沟通", text(row(items, 0), R.id.tv_title));
    }

    @Test
    public void anAnswerIsPostedAndShownUnderTheQuestion() {
        signIn(STUDENT);
        String questionId = ask("实习证明怎么开").getIntent().getStringExtra("DATA");

        signIn(OTHER);
        QuestionActivity question = StandIn.open(QuestionActivity.class,
                new Intent(app(), QuestionActivity.class).putExtra("ID", questionId));
        RecyclerView items = question.findViewById(R.id.recycler_view);
        // Exactly one row means the new question has no answers yet.
        assertTrue(StandIn.await(() -> items.getAdapter().getItemCount() == 1));
        tap(question, R.id.btn_answer);
        // Peeked before next consumes the started activity, because receiveResult needs the
        // original request intent.
        Intent answerIntent = shadowOf(question).peekNextStartedActivityForResult().intent;
        QuestionAnserActivity answer = StandIn.next(question, QuestionAnserActivity.class);
        ((EditText) answer.findViewById(R.id.et_content)).setText("找学校就业办开，带上实习协议。");
        tap(answer, R.id.tv_right);
        assertTrue(StandIn.await(answer::isFinishing));
        // Robolectric does not pass results between activities on its own; this delivers the
        // answer screen's result to the question screen as onActivityResult.
        shadowOf(question).receiveResult(answerIntent, Activity.RESULT_OK, shadowOf(answer).getResultIntent());

        // Not polled, so the result handling must add the answer row to the adapter without
        // another request.
        assertEquals(2, items.getAdapter().getItemCount());
        assertEquals("找学校就业办开，带上实习协议。", text(row(items, 1), R.id.tv_replay));
        assertEquals("李强", text(row(items, 1), R.id.tv_nick));

        // The answer's page, and a comment on it.
        tap(row(items, 1).findViewById(R.id.lly_reply));
        QuestionAnserDetailActivity detail = StandIn.next(question, QuestionAnserDetailActivity.class);
        RecyclerView thread = detail.findViewById(R.id.recycler_view);
        android.view.View input = detail.findViewById(R.id.input_menu);
        ((EditText) input.findViewById(R.id.et_sendmessage)).setText("谢谢提醒");
        tap(input.findViewById(R.id.btn_send));
        // The thread shows the answer as row 0 and the new comment as row 1.
        assertTrue(StandIn.await(() -> thread.getAdapter().getItemCount() == 2));
        assertTrue(shows(row(thread, 1), "谢谢提醒"));
    }

    @Test
    public void anotherStudentsQuestionSharedToQQIsShared() {
        signIn("13800004601");
        QuestionActivity question = StandIn.open(QuestionActivity.class,
                new Intent(app(), QuestionActivity.class).putExtra("ID", "9002"));
        RecyclerView items = question.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> items.getAdapter().getItemCount() > 0));
        tap(question, R.id.tv_right);
        // popup() is read twice; the sheet must exist and be showing before one of its entries is
        // tapped.
        assertTrue("no share sheet", StandIn.popup() != null && StandIn.popup().isShowing());
        tap(StandIn.popup().getContentView().findViewById(R.id.lly_qq));
        // The success toast comes after the share completes, so it is polled.
        assertTrue(StandIn.await(() -> StandIn.toasted("分享成功")));
    }

    @Test
    public void aDeletedQuestionSaysSoAndAQuestionNeedsATitle() {
        signIn(STUDENT);
        QuestionActivity gone = StandIn.open(QuestionActivity.class,
                new Intent(app(), QuestionActivity.class).putExtra("ID", "999999"));
        // An id that the server does not know leads to a dialog saying the question was deleted,
        // found by its text in the dialog's window.
        assertTrue(StandIn.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), "问答已被删除");
        }));

        WriteQuesActivity write = StandIn.open(WriteQuesActivity.class, new Intent(app(), WriteQuesActivity.class));
        ((EditText) write.findViewById(R.id.et_content)).setText("没有标题的问题");
        tap(write, R.id.tv_right);
        // Read without waiting: the empty title is rejected on the spot, before any request is
        // sent.
        assertEquals("请输入标题", StandIn.toast());
        assertFalse(write.isFinishing());
        // Nothing is started and the screen stays open, so the rejected question goes no further.
        assertNull(shadowOf(write).getNextStartedActivity());
    }

    @Test
    public void aQuestionsLaterAnswersComeWhenTheListIsPulledUp() {
        signIn(STUDENT);
        String questionId = ask("实习期间可以请假吗").getIntent().getStringExtra("DATA");

        signIn(OTHER);
        QuestionActivity question = StandIn.open(QuestionActivity.class,
                new Intent(app(), QuestionActivity.class).putExtra("ID", questionId));
        // An array so the anonymous callback can count the successes it receives.
        int[] posted = {0};
        for (int i = 1; i <= 11; i++) {
            // Posts eleven answers directly through ReplyApi rather than through the answer
            // screen, which is quicker and enough to need a second page.
            ReplyApi.submit(question, UserSession.getUid(question), questionId, "第" + i + "个回答", question, false,
                    new HttpCallback<JavaBaseResponse<TopicAnswerReplyVO>>() {
                        @Override
                        public void onSuccess(JavaBaseResponse<TopicAnswerReplyVO> response) {
                            posted[0]++;
                        }
                    });
        }
        // Waits for all eleven successes before opening a new screen, so its first load sees every
        // answer.
        assertTrue(StandIn.await(() -> posted[0] == 11));

        // A new screen, so the list loads from its first page instead of reusing the earlier
        // screen's rows.
        QuestionActivity again = StandIn.open(QuestionActivity.class,
                new Intent(app(), QuestionActivity.class).putExtra("ID", questionId));
        RecyclerView items = again.findViewById(R.id.recycler_view);
        // The question and the first page of ten answers, then the last one.
        assertTrue(StandIn.await(() -> items.getAdapter().getItemCount() == 11));
        // laidOut ensures the list has been laid out before it scrolls to the last row, where a
        // pull-up can load more.
        StandIn.laidOut(items).scrollToPosition(items.getAdapter().getItemCount() - 1);
        StandIn.pullUp(again.findViewById(R.id.refreshLayout), items);
        // 1 question plus a first page of 10 answers gives 11 rows; the pull-up adds the eleventh
        // answer, giving 12.
        assertTrue(StandIn.await(() -> items.getAdapter().getItemCount() == 12));
    }
}
