/*
 * Creates a SlideLineSelectView from an attribute set that sets textSize to 40px, gives it five
 * labels, lays it out and draws it, then checks that the first text drawn used that size.
 */
package com.dorvabex.weight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.dorvabex.R;
import com.velrania.user.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The slider of circles on a line, inflated with its attributes as a layout sets them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class SlideLineSelectViewTest {

    @Test
    public void theLabelsAreDrawnInTheTextSizeTheLayoutSets() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.textSize, "40px").build();
        SlideLineSelectView slider = new SlideLineSelectView(activity, attrs);
        slider.setString(new String[]{"1天", "2天", "3天", "4天", "5天"});
        StandIn.laidOut(slider);
        // Under LEGACY graphics the canvas shadow records draw calls, so a bare Canvas is enough
        // to read the text events back.
        Canvas canvas = new Canvas();
        slider.draw(canvas);
        assertEquals(40f, shadowOf(canvas).getDrawnTextEvent(0).paint.getTextSize(), 0f);
    }
}
