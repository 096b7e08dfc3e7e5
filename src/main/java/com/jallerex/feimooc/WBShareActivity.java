package com.jallerex.feimooc;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 微博分享回调 Activity
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
