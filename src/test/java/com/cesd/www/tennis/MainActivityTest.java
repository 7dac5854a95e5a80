package com.cesd.www.tennis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cesd.www.badminfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // The README's start command runs this: it starts the app and prints what its first screen shows.
    @Test
    public void startShowsFirstScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getDatabasePath("cesdtennis").exists());
        StringBuilder shown = new StringBuilder();
        collectTexts(activity.findViewById(android.R.id.content), shown);
        System.out.println("First screen shows:" + shown);
        assertTrue(shown.toString().contains(activity.getString(R.string.app_name)));
    }

    @Test
    public void menuButtonsBringTheirPagesAndHintPointsToThem() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = activity.menuButtons.getChildCount() - 1; i >= 0; i--) {
            activity.menuButtons.getChildAt(i).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(i, activity.viewPager.getCurrentItem());
            assertTrue(activity.pagerAdapter.getItem(i).isAdded());
        }
        activity.viewPager.setCurrentItem(0);
        activity.findViewById(R.id.txt_pagehint).performClick();
        assertEquals("Use menu buttons below!", ShadowToast.getTextOfLatestToast());
    }

    // clicks the menu button of that title and returns the page it brings
    public static Fragment openPage(MainActivity activity, String title) {
        for (int i = 0; i < activity.menuButtons.getChildCount(); i++) {
            Button button = (Button) activity.menuButtons.getChildAt(i);
            if (button.getText().toString().equals(title)) {
                button.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        return activity.pagerAdapter.getItem(activity.viewPager.getCurrentItem());
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
