/*
 * Defines the red packet screen's view, presenter and model. Opening a packet and fetching its
 * link pair with openRedPacket and loadRedPacketLink, which answer with an untyped Object through
 * DataView callbacks.
 */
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
         * packetWay comes as a String alongside the list.
         */
        void showRedPackets(List<RedPacket> redPackets, String packetWay);
        /**
         * The opened packet's details arrive as four separate Strings, including money and
         * expiredDay, not as a RedPacket bean.
         */
        void showRedPacketResult(String money, String nickname, String headPic, String expiredDay);
        void showMessage(String s);
        void showError(int errorCode, String msg);
    }

    interface Presenter {
        /**打开用户红包，randomNum为红包随机数*/
        void requestOpenRedPacket(String randomNum);
        /**请求红包，randomNum为红包随机数，userRedPacketRecordId为用户红包记录id*/
        void requestRedPacketLink(String randomNum, String userRedPacketRecordId);
    }

    public interface Model extends BaseModel {
        void openRedPacket(String num, DataView<Object> callback);
        /**请求红包*/
        void loadRedPacketLink(String num, String userRedPacketRecordId, DataView<Object> callback);
    }
}
