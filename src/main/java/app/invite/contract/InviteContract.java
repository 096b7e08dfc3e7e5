/*
 * Groups the one callback the invite card page receives: a parsed ShareCodeBean on success, or an
 * error code and message.
 */
package app.invite.contract;

import com.jallerex.feimooc.bean.ShareCodeBean;

/**
 * 邀请卡页面的契约
 */
public interface InviteContract {

    /** 邀请卡信息（二维码、是否分销员等）的结果回调 */
    interface ShareCodeCallback {

        void onSuccess(ShareCodeBean data);

        void onError(int errorCode, String errorMessage);
    }
}
