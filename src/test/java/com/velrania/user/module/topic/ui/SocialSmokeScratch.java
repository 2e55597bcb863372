package com.velrania.user.module.topic.ui;

import android.app.Activity;
import android.content.Intent;

import com.velrania.user.StandIn;
import com.velrania.user.db.bean.DbReply;
import com.velrania.user.module.blog.ui.BlogActivity;
import com.velrania.user.module.blog.ui.UserBlogListActivity;
import com.velrania.user.module.blog_write.entity.DbBlogDraftInfoV2VO;
import com.velrania.user.module.blog_write.ui.*;
import com.velrania.user.module.blog_write.ui.SocialTesting;
import com.velrania.user.module.dynamic.ui.MyDynamicActivity;
import com.velrania.user.module.report.ui.*;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.velrania.user.module.blog_write.ui.SocialTesting.app;

@RunWith(RobolectricTestRunner.class)
public class SocialSmokeScratch {
    @BeforeClass
    public static void server() {
        StandIn.ensureStarted();
    }

    private void open(Class<? extends Activity> c, Intent i) {
        try {
            Activity a = Robolectric.buildActivity(c, i).setup().get();
            StandIn.await(() -> false);
            System.out.println("SMOKE OK " + c.getSimpleName());
        } catch (Throwable t) {
            System.out.println("SMOKE FAIL " + c.getSimpleName() + " " + t);
            for (StackTraceElement e : t.getStackTrace()) {
                if (true) {
                    System.out.println("   at " + e);
                }
            }
            Throwable cause = t.getCause();
            while (cause != null) {
                System.out.println("  caused " + cause);
                for (StackTraceElement e : cause.getStackTrace()) {
                    if (e.getClassName().startsWith("com.velrania") || e.getClassName().startsWith("com.dorvabex")) {
                        System.out.println("   at " + e);
                    }
                }
                cause = cause.getCause();
            }
        }
    }

    @Test
    public void smoke() {
        SocialTesting.login(SocialTesting.STUDENT, SocialTesting.STUDENT_UID);
        if (true) {
            com.velrania.user.module.blog.ui.MyBlogListActivity list = Robolectric.buildActivity(com.velrania.user.module.blog.ui.MyBlogListActivity.class,
                new Intent(app(), com.velrania.user.module.blog.ui.MyBlogListActivity.class).putExtra("BLOG_TYPE", "0")).setup().get();
            String[] id = new String[1];
            com.velrania.user.blog.api.BlogSaveApi.requestSaveBlog(list, list, false, "10051", "8051", null, "日志标题", "今天在实习单位参加了新人培训，了解了公司的开发流程和代码规范，下午跟着导师完成了第一个接口的联调，收获很多。",
                "0", "1", "2026-12-14", "2026-12-14", "0", null, new com.velrania.user.base.callback.HttpCallback<com.velrania.user.base.bean.XybJavaResponseBean<String>>() {
                    public void onSuccess(com.velrania.user.base.bean.XybJavaResponseBean<String> r) { id[0] = r.getData(); System.out.println("SAVED " + r.getCode() + r.getMsg()); }
                });
            StandIn.await(() -> id[0] != null);
            Activity a = Robolectric.buildActivity(BlogActivity.class, new Intent(app(), BlogActivity.class).putExtra("ID", id[0])).setup().get();
            StandIn.await(() -> false);
            androidx.recyclerview.widget.RecyclerView rv = a.findViewById(com.velrania.user.R.id.recycler_view);
            System.out.println("SMOKE blog items " + rv.getAdapter().getItemCount());
            android.view.View row = SocialTesting.row(rv, 0);
            System.out.println("SMOKE title " + SocialTesting.text(row, com.velrania.user.R.id.tv_title) + " / " + SocialTesting.text(row, com.velrania.user.R.id.tv_nick));
            android.view.View input = a.findViewById(com.velrania.user.R.id.input_menu);
            ((android.widget.EditText) input.findViewById(com.velrania.user.R.id.et_sendmessage)).setText("写得好");
            SocialTesting.tap(input.findViewById(com.velrania.user.R.id.btn_send));
            StandIn.await(() -> rv.getAdapter().getItemCount() > 1);
            System.out.println("SMOKE blog items after comment " + rv.getAdapter().getItemCount() + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            return;
        }
        open(MyAQActivity.class, new Intent(app(), MyAQActivity.class));
        open(UserAnserListActivity.class, new Intent(app(), UserAnserListActivity.class).putExtra("ID", "10051"));
        open(UserQuestionListActivity.class, new Intent(app(), UserQuestionListActivity.class).putExtra("ID", "10051"));
        open(QuesInviteActivity.class, new Intent(app(), QuesInviteActivity.class).putExtra("DATA", "1"));
        open(InviteSearchActivity.class, new Intent(app(), InviteSearchActivity.class).putExtra("DATA", "1"));
        DbReply reply = new DbReply();
        reply.setReply_id("1");
        reply.setReply_body("x");
        open(QuestionAnserDetailActivity.class, new Intent(app(), QuestionAnserDetailActivity.class).putExtra("DATA", reply));
        open(BlogActivity.class, new Intent(app(), BlogActivity.class).putExtra("ID", "7001"));
        open(UserBlogListActivity.class, new Intent(app(), UserBlogListActivity.class).putExtra("ID", "10051"));
        open(MyDynamicActivity.class, new Intent(app(), MyDynamicActivity.class));
        open(BlogWriteV2Activity.class, new Intent(app(), BlogWriteV2Activity.class).putExtra("BLOG_TYPE", "0"));
        open(DraftListActivity.class, new Intent(app(), DraftListActivity.class));
        open(BlogWriteSplanV2Activity.class, new Intent(app(), BlogWriteSplanV2Activity.class).putExtra("BLOG_TYPE", "0"));
        open(BlogRetractSuccessActivity.class, new Intent(app(), BlogRetractSuccessActivity.class));
        open(UserReportSelectTypeActivity.class, new Intent(app(), UserReportSelectTypeActivity.class).putExtra("TYPE", 3).putExtra("REPORT_ID", "1").putExtra("REPORT_UID", "10052"));
        open(UserReportBlogTypeActivity.class, new Intent(app(), UserReportBlogTypeActivity.class).putExtra("TYPE", 1).putExtra("REPORT_ID", "1").putExtra("REPORT_UID", "10052"));
        open(UserReportDetailOtherActivity.class, new Intent(app(), UserReportDetailOtherActivity.class).putExtra("TYPE", 1).putExtra("REPORT_ID", "1").putExtra("REPORT_UID", "10052"));
        open(UserReportBlogCopyWhatActivity.class, new Intent(app(), UserReportBlogCopyWhatActivity.class).putExtra("TYPE", 1).putExtra("REPORT_ID", "1").putExtra("REPORT_UID", "10052"));
        open(UserReportBlogSelectFollowActivity.class, new Intent(app(), UserReportBlogSelectFollowActivity.class).putExtra("TYPE", 1).putExtra("REPORT_ID", "1").putExtra("REPORT_UID", "10052"));
    }
}
