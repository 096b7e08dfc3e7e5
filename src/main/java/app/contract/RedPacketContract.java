package app.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.RedPacket;

import java.util.List;

/**
 * 红包页面 MVP Contract（Presenter/View2/Model 接口定义）
 */
public interface RedPacketContract {
    interface View2 {
        /**
         * vipState comes as a String alongside the list.
         */
        void showRedPackets(List<RedPacket> redPackets, String vipState);
        void showRedPacketResult(String status, String reason, String type, String extra);
        void showMessage(String s);
        void showError(int errorCode, String msg);
    }

    interface Presenter {
        /**加载用户红包，uid为用户id*/
        void requestRedPacket(String uid);
        /**请求红包，uid为用户id，token为用户token*/
        void requestRedPacketPair(String uid, String token);
    }

    public interface Model extends BaseModel {
        /**
         * Both model calls report through DataView<Object>, so any use of the result beyond Object
         * needs a cast.
         */
        void loadRedPacketInfo(String uid, DataView<Object> callback);
        /**请求红包*/
        void sendRedPacket(String uid, String token, DataView<Object> callback);
    }
}
