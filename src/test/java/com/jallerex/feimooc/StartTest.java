/*
 * Starts the app from the splash screen as a fresh install and checks three things. The privacy
 * agreement is stored, HomeActivity opens on the study tab, and the home tab fills its list from
 * the server's seed data.
 */
package com.jallerex.feimooc;

import static com.jallerex.feimooc.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.jallerex.feimooc.home.fragment.HomeFragment;
import com.jallerex.feimooc.home.fragment.StudyFragment;
import com.jallerex.feimooc.home.ui.HomeActivity;
import com.jallerex.feimooc.utils.ApiConstants;
import com.jallerex.feimooc.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first start asks for the privacy agreement, then opens the tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void settle() {
        TestSupport.settle();
    }

    @Test
    public void firstStartAsksForPrivacyThenOpensStudyTabAndHomeShowsServerContent() {
        // Starts or reuses the server and clears stored settings, so the privacy dialog shows as
        // on a first start.
        TestSupport.server();
        HomeActivity home = TestSupport.startFromSplash();
        // The flag is set only because startFromSplash pressed the dialog's positive button.
        assertTrue(SpUtils.getDefault().getBoolean(ApiConstants.KEY_PRIVACY_AGREED, false));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content) instanceof StudyFragment);

        home.findViewById(R.id.home_layout).performClick();
        // Waits up to 5 s for the home tab's list to appear in the view tree after the tab switch.
        idleUntil(() -> home.findViewById(R.id.home_recycle_view) != null, 5000);
        RecyclerView list = home.findViewById(R.id.home_recycle_view);
        // Waiting for more than one row lets the server's content arrive before the rows are read.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1, 10000);
        String rows = TestSupport.listText(list);
        assertTrue(rows, rows.contains("热门导师"));
        assertTrue(rows, rows.contains("0-3岁宝宝科学养育指南"));
    }
}
