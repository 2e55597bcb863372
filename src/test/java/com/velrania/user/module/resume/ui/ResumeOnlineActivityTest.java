/*
 * Drives the online resume the way a student reaches it. openFromMyResume starts MyResumeActivity,
 * waits for its server data, taps the resume row, and waits again until the online resume has
 * written its sections. Every test signs in a sample account whose server resume gives the
 * expected texts, then goes through openFromMyResume. The freshApp rule gives each test its own
 * app. ResumeSectionsTest reuses openFromMyResume to reopen the resume after saving.
 */
package com.velrania.user.module.resume.ui;

import static com.velrania.user.StandIn.next;
import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.text;
import static com.velrania.user.module.resume.ui.ResumeTesting.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.velrania.user.Pictures;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.db.accessor.UserSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The online resume as "我的简历" opens it (no extras), filled from the server's resume of the
 * signed-in student, and the preview its "预览" opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeOnlineActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /**
     * Needs a signed-in caller, because both screens read that account's resume from the server.
     */
    static ResumeOnlineActivity openFromMyResume() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyResumeActivity.class);
        MyResumeActivity myResume = Robolectric.buildActivity(MyResumeActivity.class, intent).setup().get();
        // Waits until the completion label has the form 完成度：N%, so the tap below happens only once
        // MyResumeActivity has its data.
        assertTrue(StandIn.await(() -> text(myResume, R.id.tv_resume_name).matches("完成度：\\d+%")));
        StandIn.tap(myResume, R.id.rly_resume);
        ResumeOnlineActivity online = next(myResume, ResumeOnlineActivity.class);
        // The section texts are written once the server's resume is in
        assertTrue(StandIn.await(() -> text(online, R.id.base_info_tv_name).startsWith("姓名：")));
        // Checked only after the await, by which time the detail container is shown.
        assertEquals(View.VISIBLE, online.findViewById(R.id.lly_resume_detail).getVisibility());
        return online;
    }

    @Test
    public void myResumeOpensTheOnlineResumeWithTheServersSections() {
        StandIn.signIn("13800000001");
        ResumeOnlineActivity online = openFromMyResume();
        // These values are the server's sample resume of account 13800000001.
        assertEquals("姓名：林晓", text(online, R.id.base_info_tv_name));
        assertEquals("期望岗位：Java开发实习生", text(online, R.id.job_intention_tv_position));
        assertEquals("认真负责，喜欢编程。", text(online, R.id.self_introduce_tv));
        ListView education = online.findViewById(R.id.education_exp_lvis);
        assertEquals("示例理工大学", text(row(education, 0), R.id.education_exp_tv_name));
        // Since this resume has an education entry, the section's empty placeholder is hidden.
        assertEquals(View.GONE, online.findViewById(R.id.lly_education_empty).getVisibility());
        ListView schoolJobs = online.findViewById(R.id.school_job_lvis);
        assertEquals("班长", text(row(schoolJobs, 0), R.id.scholl_job_tv_name));
    }

    @Test
    public void thePreviewShowsTheSameResume() {
        StandIn.signIn("13800000001");
        ResumeOnlineActivity online = openFromMyResume();
        // tv_right in the title bar is the 预览 action, which starts the preview.
        StandIn.tap(online, R.id.tv_right);
        ResumePreviewActivity preview = next(online, ResumePreviewActivity.class);
        // The preview loads its data on its own, so the test waits for a name before comparing.
        assertTrue(StandIn.await(() -> !text(preview, R.id.base_info_tv_name).isEmpty()));
        // The online screen prefixes the name with 姓名：, but the preview shows the bare name.
        assertEquals("林晓", text(preview, R.id.base_info_tv_name));
        ListView schoolJobs = preview.findViewById(R.id.school_job_lvis);
        assertEquals("班长", text(row(schoolJobs, 0), R.id.scholl_job_tv_name));
    }

    @Test
    public void aPhotoPickedForTheResumeIsStoredAndBecomesItsPhotograph() {
        StandIn.signIn("13800000042");
        ResumeOnlineActivity online = openFromMyResume();
        // This file is handed to the picker below and later compared with what the server stored.
        File photo = Pictures.png("resume", Color.DKGRAY);
        StandIn.tap(online, R.id.tv_edit_head);
        // the picker's answer after its crop screen: the cropped picture's path
        Pictures.pick(online, photo);
        // The toast follows the upload of the picked file.
        assertTrue(StandIn.await(() -> StandIn.toasted("更新成功")));
        // Reads the resume straight from the server by the signed-in uid, so the check does not
        // depend on the screen.
        JsonObject resume = StandIn.ask(ServerUrls.talentSimpleInfoUrl, "uid", UserSession.getUid(online)).getAsJsonObject();
        Pictures.assertStored(photo, resume.getAsJsonObject("basicInfo").get("photograph").getAsString());
    }

    @Test
    public void aStudentWithoutEntriesSeesTheEmptySectionsThatOpenTheEditors() {
        // This account's resume has no project, so the empty section is visible and opens the
        // editor directly.
        StandIn.signIn("13800000043");
        ResumeOnlineActivity online = openFromMyResume();
        assertEquals(View.VISIBLE, online.findViewById(R.id.lly_project_empty).getVisibility());
        StandIn.tap(online, R.id.lly_project_empty);
        // Passes only if the tap started EditProjectActivity from the online resume.
        next(online, EditProjectActivity.class);
    }
}
