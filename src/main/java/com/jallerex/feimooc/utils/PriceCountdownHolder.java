/*
 * Binds a price block (real price, activity price, time text and a clickable root) from the given
 * view, and the constructor registers the holder with the shared CountDownManager. Each tick
 * writes the remaining time into the time view through the time_limit format, then forwards it to
 * the optional listener; finish only forwards. Since the manager is shared, stop and restart here
 * affect every registered holder. unregisterCountDown removes this holder from the manager's list,
 * which otherwise keeps it.
 */
package com.jallerex.feimooc.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jallerex.feimooc.R;

public class PriceCountdownHolder implements CountDownManager.TickListener {
    private TextView realPriceView;
    private TextView activityPriceView;
    private TextView activityTimeView;
    private View rootView;
    private CountDownManager countDownManager;
    private Context context;
    private CountDownManager.TickListener listener;

    public PriceCountdownHolder(Context context, View view) {
        this.context = context;
        bindViews(view);
        registerCountDown();
    }

    private void bindViews(View view) {
        // view must contain these ids. A missing id leaves that field null, and the setter that
        // uses it throws.
        realPriceView = view.findViewById(R.id.real_price_tv);
        activityPriceView = view.findViewById(R.id.activity_price_tv);
        activityTimeView = view.findViewById(R.id.activity_time_tv);
        rootView = view.findViewById(R.id.root_bg);
    }

    private void registerCountDown() {
        countDownManager = CountDownManager.getInstance();
        countDownManager.addListener(this);
    }

    public void hideTimeView() {
        activityTimeView.setVisibility(View.GONE);
    }

    public void setRealPrice(String realPrice) {
        realPriceView.setText(realPrice);
    }

    public void setActivityPrice(String activityPrice) {
        activityPriceView.setText(activityPrice);
    }

    public void showPersonLimit(String currentCount, String totalCount) {
        // The person_limit format gets currentCount and totalCount in that order. Stopping here
        // halts the shared timer for all holders, not only this one.
        activityTimeView.setText(String.format(context.getResources().getString(R.string.person_limit),currentCount,totalCount));
        stopCountDown();
    }

    public void startCountDown() {
        countDownManager.start();
    }

    public void stopCountDown() {
        if (countDownManager != null)
            countDownManager.stop();
    }

    public void restartCountDown(long millis) {
        countDownManager.restart(millis);
    }

    public void setListener(CountDownManager.TickListener listener) {
        this.listener = listener;
    }

    public void setAddBackground(){
        rootView.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_add));
    }

    public void setOnClickListener(View.OnClickListener listener){
        rootView.setOnClickListener(listener);
    }

    @Override
    public void onTick2(String left) {
        // The time view is updated before the external listener runs, so the listener already sees
        // the new text.
        activityTimeView.setText(String.format(context.getResources().getString(R.string.time_limit), left));
        if (listener != null) {
            listener.onTick2(left);
        }
    }

    @Override
    public void onFinish2() {
        if (listener != null) {
            listener.onFinish2();
        }
    }

    /**
     * Goes through getInstance, so it removes this holder from the same instance that
     * registerCountDown added it to.
     */
    public void unregisterCountDown() {
        CountDownManager.getInstance().removeListener(this);
    }
}
