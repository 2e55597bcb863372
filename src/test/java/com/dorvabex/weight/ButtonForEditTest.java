/*
 * Connects a `ButtonForEdit` to two `DorvabexEditText` fields through `Checkable` and follows its
 * state as the text changes. It is clickable and in the first colour given to `applyStyle` only
 * while both fields hold text, and otherwise unclickable and in the third colour.
 */
package com.dorvabex.weight;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;

import com.dorvabex.base.callback.Checkable;
import com.dorvabex.weight.android.DorvabexEditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.velrania.user.StandIn;

/**
 * The submit button of the forms (login, reset password, evaluations): clickable only while each
 * field it watches is filled in.
 */
@RunWith(RobolectricTestRunner.class)
public class ButtonForEditTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    @Test
    public void clickableOnlyWhileEveryFieldHoldsText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DorvabexEditText phone = new DorvabexEditText(activity);
        DorvabexEditText code = new DorvabexEditText(activity);
        ButtonForEdit button = new ButtonForEdit(activity);
        button.addInputs(new Checkable[]{phone, code});
        button.applyStyle(Color.WHITE, 0, Color.GRAY, 0);
        // Both fields are still empty, so the button starts unclickable.
        assertFalse(button.isClickable());

        phone.setText("13800000001");
        // One filled field is not enough; every watched field must hold text.
        assertFalse(button.isClickable());
        code.setText("1234");
        assertTrue(button.isClickable());
        assertTrue(button.getCurrentTextColor() == Color.WHITE);

        // Clearing either field turns the button back, so the check reruns on every change, not
        // only the first time all are filled.
        phone.setText("");
        assertFalse(button.isClickable());
        assertTrue(button.getCurrentTextColor() == Color.GRAY);
    }
}
