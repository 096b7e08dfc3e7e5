package app.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.UserDataBean;

import org.json.JSONObject;

/**
 * 用户信息页面 MVP Contract（Presenter/View2/Model 接口定义）
 */
public interface UserInfoContract {
    interface View2 {
        void showUserInfo(UserDataBean userData);
        /**显示json数据*/
        void showNewsCounts(JSONObject jsonObject);
        void showMessage(String s);
        void showError(int errorCode, String msg);
    }

    interface Presenter {
        void requestUserInfo();
        void requestNewsCounts();
    }

    public interface Model extends BaseModel {
        /**
         * User data comes as a typed UserDataBean, news counts as a raw JSONObject. Each has its own
         * load and its own view method.
         */
        void loadUserInfo(DataView<UserDataBean> callback);
        /**加载用户消息数json数据*/
        void loadNewsCounts(DataView<JSONObject> callback);
    }
}
