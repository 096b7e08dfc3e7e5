package app.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.AdBean;
import com.jallerex.feimooc.bean.ArticleRecommends;
import com.jallerex.feimooc.bean.BannerBean;
import com.jallerex.feimooc.bean.ClassRoomBean;
import com.jallerex.feimooc.bean.ColumnBean;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.bean.GuessYouLike;
import com.jallerex.feimooc.bean.HomeChannels;
import com.jallerex.feimooc.bean.OneCategories;
import com.jallerex.feimooc.bean.RedPacketRecord;
import com.jallerex.feimooc.bean.TeacherBean;

import java.util.List;

import org.json.JSONObject;

/**
 * Every View2 method returns void and every Model load hands its result to a DataView, so results
 * reach callers only through those callbacks.
 */
public interface HomeContract2 {
    interface View2 {
        /**
         * All five home sections and the raw json string arrive in this one call, so an
         * implementation receives them together, not section by section.
         */
        void showHomeContent(List<CourseBean> courseData,
                             List<ColumnBean> columnData,
                             List<ClassRoomBean> classRoomData,
                             List<TeacherBean> teacherData,
                             List<ArticleRecommends> articleRecommendsData,
                             String json);
        void showAd(AdBean adBean);
        void showBanners(List<BannerBean> bannerBean);
        /**
         * showError and showLoadError share the same (int, String) shape; only the method called
         * tells the two cases apart.
         */
        void showError(int errorCode, String msg);
        /**加载错误*/
        void showLoadError(int errorCode, String msg);
        /**加载猜你喜欢结果*/
        void showGuessYouLike(List<GuessYouLike> str);
        /**加载首页标签结果*/
        void showHomeChannels(List<HomeChannels> str);
        /**加载一级分类结果*/
        void showOneCategories(List<OneCategories> str);
        void showMessage(String s);
        /**加载红包记录结果*/
        void showRedPacketRecord(RedPacketRecord redPacketRecord);
    }

    interface Presenter {
        void release();
        void detach();
        void selectTab(int position);
        void updateCache(String json, String tabStr);
        void queryPage(String url, String param);
        void pause();
        void refresh();
        void submitForm(String url, String param);
        void loadItem(String curId);
    }

    interface Model extends BaseModel{
        /**
         * loadHome is the only load here without a DataView, so its result cannot come back
         * through a callback.
         */
        void loadHome();
        void loadBanners(DataView<List<BannerBean>> bannerBeanDataView);
        void loadRedPacketRecord(String uid, DataView<RedPacketRecord> redPacketRecordDataView);
        void redeemRedPacket(String hid, String uid, DataView<String> object);
        void loadJsonConfig(DataView<JSONObject> jsonObjectDataView);
        void checkIn(String uid, String sign, DataView<String> object);
        void loadGuessYouLike(DataView<List<GuessYouLike>> callback);
        /**
         * Paging values go in as strings, not ints.
         */
        void loadHomeChannels(String pageIndex, String pageSize, DataView<List<HomeChannels>> callback);
        void loadOneCategories(DataView<List<OneCategories>> callback);
        void loadAd(int bigSmall, DataView<AdBean> adBeanCallback);
    }
}
