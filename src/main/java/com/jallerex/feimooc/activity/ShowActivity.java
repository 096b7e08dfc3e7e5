/*
 * Hosts one of two pages, about-us or feedback, chosen by a ShowStatus stored as "status" inside
 * the "bundle" extra; SettingActivity sets this extra. initData builds the matching fragment and
 * puts it into the R.id.content container. Without a bundle, the about-us page is shown.
 */
package com.jallerex.feimooc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.fragment.AboutUsFragment;
import com.jallerex.feimooc.fragment.FeekbackFragment;
import com.umeng.analytics.MobclickAgent;

public class ShowActivity extends BaseFragmentActivity {
    private FragmentManager fragmentManager;
    private Fragment currentFragment;
    private AboutUsFragment aboutUsFragment;
    private FeekbackFragment feedbackFragment;
    /**
     * Default used when the intent carries no "bundle" extra.
     */
    private ShowStatus status = ShowStatus.about_us;
    public enum ShowStatus {
        about_us, feedback
    }
    @Override
    public void setContentLayout() {
        setContentView(R.layout.comments_dialog_layout);
    }

    @Override
    public void findViews() {
        // Turns off the analytics library's automatic activity duration tracking. onResume and
        // onPause still report to it.
        MobclickAgent.openActivityDurationTrack(false);
    }

    @Override
    public void initData() {
        Intent intent=getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            // Reads whatever Serializable was stored under "status"; SettingActivity stores a
            // ShowStatus there.
            status = (ShowStatus) bundle.get("status");
        }
        fragmentManager = getSupportFragmentManager();
        switch (status){
            case about_us:
                aboutUsFragment=new AboutUsFragment();
                currentFragment=aboutUsFragment;
                break;
            case feedback:
                feedbackFragment=new FeekbackFragment();
                currentFragment=feedbackFragment;
                break;
        }
        showFragment(currentFragment);
    }
    private void showFragment(Fragment fragmentTemp){
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container, so only one page is shown at a
        // time.
        transaction.replace(R.id.content, fragmentTemp);
        transaction.commit();
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
