package app.contract;

import com.jallerex.feimooc.bean.FeaturedFreeBean;
import com.jallerex.feimooc.base.DataView;
import app.base.model.BaseModel;

import java.util.List;

/**
 * Pages featured free items by start and limit. Errors arrive as a code and a message.
 */
public interface FeaturedContract {
    interface FeaturedRequester {
        void requestFeatured(int start, int limit);
    }

    interface FeaturedCallback {
        void onFeaturedLoaded(List<FeaturedFreeBean> data);
        void onFeaturedError(int code, String message);
    }

    interface FeaturedModel extends BaseModel {
        void loadFeatured(int start, int limit, DataView<List<FeaturedFreeBean>> dataView);
    }
}
