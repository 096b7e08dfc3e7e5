package app.contract;

import com.jallerex.feimooc.bean.FeaturedFreeBean;
import com.jallerex.feimooc.base.DataView;
import app.base.model.BaseModel;

import java.util.List;

/**
 * Pages featured free items by pageIndex and pageSize. Errors arrive as a code and a message.
 */
public interface FeaturedContract {
    interface FeaturedRequester {
        void requestFeatured(int pageIndex, int pageSize);
    }

    interface FeaturedCallback {
        void onFeaturedLoaded(List<FeaturedFreeBean> data);
        void onFeaturedError(int code, String message);
    }

    interface FeaturedModel extends BaseModel {
        void loadFeatured(int pageIndex, int pageSize, DataView<List<FeaturedFreeBean>> dataView);
    }
}
