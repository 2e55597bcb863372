package com.velrania.standin.server;

import com.velrania.standin.server.area.AccountArea;
import com.velrania.standin.server.area.CoreArea;
import com.velrania.standin.server.area.HomeJobsArea;
import com.velrania.standin.server.area.MsgArea;
import com.velrania.standin.server.area.ResumeAuthArea;
import com.velrania.standin.server.area.SettingsHelpArea;
import com.velrania.standin.server.area.SignArea;
import com.velrania.standin.server.area.SocialArea;
import com.velrania.standin.server.area.UserArea;

import java.util.Arrays;
import java.util.List;

/**
 * Part of the stand-in for the app's backend: its areas, one class each in the area package, one
 * for each area of the app. An area's endpoints are added in its own class (or in classes that it
 * registers), so this list changes only when an area is added.
 */
public final class Areas {

    private Areas() {
    }

    public static List<Area> all() {
        return Arrays.asList(
                new CoreArea(),         // start screen, tokens, H5 hot update, ads, statistics
                new AccountArea(),      // login: codes, registration, sign-in, passwords, bindings
                new UserArea(),         // personal centre
                new HomeJobsArea(),     // home and jobs
                new MsgArea(),          // messages and groups
                new SignArea(),         // sign-in (punch clock) on plans
                new ResumeAuthArea(),   // resume, school roll, insurance, evaluations
                new com.velrania.standin.server.area.EvalInsuranceArea(), // evaluations, practice progress, insurance
                new SocialArea(),       // blogs, comments, topics
                new com.velrania.standin.server.area.StorageArea(), // picture storage (OSS): bucket/key
                new SettingsHelpArea()  // settings and help
        );
    }
}
