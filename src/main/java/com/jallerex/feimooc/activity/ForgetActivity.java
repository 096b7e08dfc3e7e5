/*
 * Hosts the password-recovery flow in one container. initData adds ForgetFragment first, and
 * showResetFragment later adds a ResetFragment that carries the SMS code and phone number as
 * arguments. Fragments are added on top of each other rather than replaced, and only fragments
 * other than ForgetFragment go on the back stack, which onBackPressed relies on.
 */
package com.jallerex.feimooc.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.fragment.ForgetFragment;
import com.jallerex.feimooc.fragment.ResetFragment;
import com.umeng.analytics.MobclickAgent;

public class ForgetActivity extends BaseFragmentActivity {

    private ForgetFragment forgetFragment;
    private ResetFragment resetFragment;
    private FragmentManager fragmentManager;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.forget_activity);
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initData() {
        fragmentManager = getSupportFragmentManager();
        forgetFragment = new ForgetFragment();
        showFragment(forgetFragment);
        MobclickAgent.openActivityDurationTrack(false);
    }

    public void showFragment(Fragment frag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The first ForgetFragment is kept off the back stack, so popping never removes it and
        // leaves the container empty. Each later fragment is recorded so that it can be popped.
        if (!(frag instanceof ForgetFragment)){
            ft.addToBackStack(null);
        }
        ft.add(R.id.fragmengt_content, frag);
        ft.commit();
    }

    public void showResetFragment(String smsCode, String mobile) {
        // The ResetFragment is created once and reused on later calls, and its arguments are set
        // again each time.
        if (resetFragment == null) {
            resetFragment = new ResetFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("code", smsCode);
        bundle.putString("phone", mobile);
        resetFragment.setArguments(bundle);
        showFragment(resetFragment);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initExtra() {

    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // With one ResetFragment pushed the count is 1, so the super implementation handles the
        // press. This method pops the stack itself only when it holds two or more entries.
        if (fragmentManager.getBackStackEntryCount() > 1){
            fragmentManager.popBackStack();
        }else {
            super.onBackPressed();
        }
    }
}
