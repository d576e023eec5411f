/*
 * Drives IntroActivity under Robolectric. Next walks the four pages, and each page checks the
 * current page, its active dot colour, the button label and the skip button. Start and Skip must
 * each start Main and finish the intro.
 */
package com.mirolia.pakflagkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.arabic.english.keyboard.uae.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    /**
     * Reads the next started activity from the shadow, and checks that it is Main and that the
     * intro is finishing.
     */
    public static void assertOpensMain(IntroActivity intro) {
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void nextStepsThroughFourPagesThenStartOpensMainForGood() {
        IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
        Button next = intro.findViewById(R.id.btn_next);
        // The expected colour of the active dot for each page, by page index.
        int[] active = RuntimeEnvironment.getApplication().getResources().getIntArray(R.array.array_dot_active);
        for (int page = 0; page < 4; page++) {
            assertEquals(page, intro.viewPager.getCurrentItem());
            assertEquals(4, intro.dotsLayout.getChildCount());
            assertEquals(active[page], ((TextView) intro.dotsLayout.getChildAt(page)).getCurrentTextColor());
            // The last page (3) reads Start and hides Skip; earlier pages read Next and show Skip.
            assertEquals(page == 3 ? "Start" : "Next", next.getText().toString());
            assertEquals(page == 3 ? View.GONE : View.VISIBLE, intro.findViewById(R.id.btn_skip).getVisibility());
            next.performClick();
        }
        assertOpensMain(intro);

        // A second intro opens Main straight away, so finishing the pages is remembered.
        assertOpensMain(Robolectric.setupActivity(IntroActivity.class));
    }

    @Test
    public void skipOpensMain() {
        IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
        intro.findViewById(R.id.btn_skip).performClick();
        assertOpensMain(intro);
    }
}
