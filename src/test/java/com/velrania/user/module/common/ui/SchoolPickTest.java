/*
 * Covers the province and department pickers that the school-auth form chains together. The
 * province list loads from the server, and a row starts the city screen with the province id and
 * the school-selection flag. The department list returns the chosen faculty as a RadioListVO
 * result. Lists load asynchronously, so each test waits for a non-empty adapter before it reads
 * rows.
 */
package com.velrania.user.module.common.ui;

import static com.velrania.user.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.module.common.entity.RadioListVO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SchoolPickTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    private static View row(Activity activity, int position) {
        return StandIn.row(list(activity), position);
    }

    @Test
    public void theProvincesOfTheServerAreListedAndOneLeadsToItsCities() {
        // As the school-auth form opens it to pick a school
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProvinceActivity.class);
        intent.putExtra("COUNTRY_ID", "40");
        // IS_SELECT_SCHOOL has to reach the city screen, as the assertions below check.
        intent.putExtra("IS_SELECT_SCHOOL", true);
        ProvinceActivity activity = Robolectric.buildActivity(ProvinceActivity.class, intent).setup().get();
        assertTrue(StandIn.await(() -> list(activity).getAdapter().getItemCount() > 0));
        View beijing = row(activity, 0);
        assertEquals("北京市", ((TextView) beijing.findViewById(R.id.tv_area)).getText().toString());
        // The tap targets the lly_area view inside the row.
        tap(beijing.findViewById(R.id.lly_area));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CityActivity.class.getName(), next.getComponent().getClassName());
        // The province id travels as a string extra: 110000 for the first row, 北京市.
        assertEquals("110000", next.getStringExtra("PROVINCE_ID"));
        assertTrue(next.getBooleanExtra("IS_SELECT_SCHOOL", false));
    }

    @Test
    public void aChosenFacultyGoesBackToTheForm() {
        // As the school-auth form opens it once a school is chosen
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepartmentActivity.class);
        intent.putExtra("SCHOOL_ID", "1");
        ActivityController<DepartmentActivity> controller = Robolectric.buildActivity(DepartmentActivity.class, intent).setup();
        DepartmentActivity activity = controller.get();
        assertTrue(StandIn.await(() -> list(activity).getAdapter().getItemCount() > 0));
        View faculty = row(activity, 0);
        assertEquals("计算机学院", ((TextView) faculty.findViewById(R.id.tv_area)).getText().toString());
        // Picking a faculty ends the screen at once with RESULT_OK instead of opening another
        // list.
        tap(faculty.findViewById(R.id.lly_area));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        RadioListVO chosen = (RadioListVO) shadowOf(activity).getResultIntent().getSerializableExtra("DATA");
        // The result wraps the pick in a list whose first entry has the faculty id 11 as its key
        // and the faculty name as its value.
        assertEquals("11", chosen.getRadioInfoVOS().get(0).getKey());
        assertEquals("计算机学院", chosen.getRadioInfoVOS().get(0).getValue());
    }
}
