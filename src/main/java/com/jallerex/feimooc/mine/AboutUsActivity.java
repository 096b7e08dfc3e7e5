/*
 * Activity with no presenter that sets a fixed title, shows the version name from AppUtils after a
 * version prefix, and closes on the back button.
 */
package com.jallerex.feimooc.mine;

import android.view.View;
import android.widget.TextView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.utils.AppUtils;

/**
 * 关于我们：应用名和版本号（清单的 versionName）。
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed, because the page only reads local values.
        return null;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.title_tv)).setText("关于我们");
        ((TextView) findViewById(R.id.about_version)).setText("版本 " + AppUtils.getVersionName(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        findViewById(R.id.back_img_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
