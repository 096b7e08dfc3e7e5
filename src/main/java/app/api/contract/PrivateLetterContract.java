/*
 * Declares the roles for a paged private-letter listing. The model delivers one PrivateLetterBean
 * rather than a list, and errors carry an int code with a message.
 */
package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.bean.PrivateLetterBean;
import com.jallerex.feimooc.base.DataView;

public interface PrivateLetterContract {
    interface PrivateLetterModel extends BaseModel {
        void loadPrivateLetter(int start, int limit, DataView<PrivateLetterBean> listener);
    }

    interface PrivateLetterView {
        void showError(int code, String msg);

        void showPrivateLetter(PrivateLetterBean privateLetterBean);

    }

    interface PrivateLetterPresenter {
        void fetchPrivateLetter(int start, int limit);
    }
}
