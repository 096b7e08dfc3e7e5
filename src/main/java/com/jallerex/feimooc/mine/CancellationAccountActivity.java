/*
 * Shows the account cancellation screen, whose only wired control is a back layout that logs the
 * tap and closes the activity.
 */
package com.jallerex.feimooc.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.utils.LogUtils;

public class CancellationAccountActivity extends AppCompatActivity {


    @BindView(R.id.back_layout)
    LinearLayout backLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation_account);
        // Binding must follow setContentView, since the views it looks up exist only after the
        // layout is inflated.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_layout})
    public void onViewClicked(View view) {
        LogUtils.log("点击返回");
        switch (view.getId()){
            case R.id.back_layout:
                finish();
                break;
        }
    }
}
