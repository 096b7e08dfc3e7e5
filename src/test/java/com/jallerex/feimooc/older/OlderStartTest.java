/*
 * Robolectric test that starts the older app's MainActivity by an intent, as the system would, and
 * taps each tab of its bar in turn. After each tap, assertShown() checks that the fragment of that
 * tab is the one visible. On the download tab it also checks that the storage bar draws two
 * rounded rectangles in different colours.
 */
package com.jallerex.feimooc.older;

import static com.jallerex.feimooc.TestSupport.click;
import static com.jallerex.feimooc.TestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.jallerex.feimooc.MainActivity;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.TestSupport;
import com.jallerex.feimooc.fragment.ClassFragment;
import com.jallerex.feimooc.fragment.DownloadFragment;
import com.jallerex.feimooc.fragment.InformationFragment;
import com.jallerex.feimooc.fragment.WoFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older version started by an intent to MainActivity, its tab bar and the fragment of each tab. */
@RunWith(RobolectricTestRunner.class)
public class OlderStartTest {

    @After
    public void tearDown() {
        TestSupport.settle();
    }

    @Test
    public void mainActivityShowsEachTabsFragment() {
        MainActivity main = OlderSupport.startMain();
        // The find tab is hidden in this version.
        assertEquals(View.GONE, main.findViewById(R.id.rb_find).getVisibility());
        assertShown(main, ClassFragment.class);
        click(main.findViewById(R.id.rb_download));
        assertShown(main, DownloadFragment.class);
        // the storage bar draws its used part in another colour than the whole bar
        java.util.List<Integer> colors = new java.util.ArrayList<>();
        // A Canvas that only records the colour of each rounded rectangle shows how the storage
        // bar draws: the whole bar and its used part.
        main.findViewById(R.id.sd_bar).draw(new android.graphics.Canvas() {
            @Override
            public void drawRoundRect(android.graphics.RectF rect, float rx, float ry, android.graphics.Paint paint) {
                colors.add(paint.getColor());
            }
        });
        assertEquals(2, colors.size());
        assertTrue(colors.toString(), !colors.get(0).equals(colors.get(1)));
        click(main.findViewById(R.id.rb_mine));
        assertShown(main, WoFragment.class);
        click(main.findViewById(R.id.rb_information));
        assertShown(main, InformationFragment.class);
        click(main.findViewById(R.id.rb_class));
        assertShown(main, ClassFragment.class);
    }

    /**
     * Waits 300 ms for the tab switch and then requires at most one visible fragment, which must
     * be of the given type.
     */
    private static void assertShown(MainActivity main, Class<? extends Fragment> tab) {
        idleFor(300);
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertTrue("two tabs shown", shown == null);
                shown = f;
            }
        }
        assertEquals(tab, shown.getClass());
    }
}
