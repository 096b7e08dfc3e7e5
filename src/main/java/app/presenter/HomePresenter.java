/*
 * Feeds HomeFragment from one HomeRemoteSource model, with one request method per home section
 * plus two submit calls for red packet and ad popup counts. Each method passes its arguments to
 * the matching model call with an anonymous DataView. On success that DataView forwards the result
 * to a HomeFragment show method. On failure, depending on the method, the error goes to
 * showMessage, showError or showLoadError, or it is only logged or ignored. Only the home content
 * load parses data here, turning one JSON object into several typed lists before making a single
 * fragment call.
 */
package app.presenter;

import app.api.HomeRemoteSource;
import app.contract.HomeContract;
import app.base.model.BaseModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.base.BasePresenter;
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
import com.jallerex.feimooc.home.fragment.HomeFragment;
import com.jallerex.feimooc.utils.JsonUtils;
import com.jallerex.feimooc.utils.LogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drives HomeFragment from one HomeRemoteSource. Method names come from HomeContract and match
 * the loads: requestHomeContent fetches home content, requestGuessYouLike fetches guesses,
 * requestOneCategories fetches categories and requestAd fetches the ad.
 */
public class HomePresenter extends BasePresenter implements HomeContract.Presenter {

    @Override
    public BaseModel createModel() {
        return newModel();
    }

    /**
     * Returns the concrete type every request method here casts getModel() to.
     */
    public HomeRemoteSource newModel() {
        return new HomeRemoteSource();
    }

    /**
     * Submits the red packet operation to the model; both callbacks are empty, so neither the
     * returned string nor an error reaches the fragment or the log.
     */
    @Override
    public void requestRedPacketCount(String operationType, String userRedPacketRecordId) {
        ((HomeRemoteSource) getModel()).submitRedPacketCount(operationType, userRedPacketRecordId, new DataView<String>() {
            @Override
            public void showData(String wealth) {

            }

            @Override
            public void showError(int code, String error) {

            }
        });
    }

    /**
     * Unlike the banner and section loads, a failure here keeps its code and goes to showError
     * rather than showMessage.
     */
    @Override
    public void requestRedPacketRecord(String type) {
        ((HomeRemoteSource) getModel()).loadRedPacketRecord(type, new DataView<RedPacketRecord>() {
            @Override
            public void showData(RedPacketRecord data) {
                ((HomeFragment) getView()).showRedPacketRecord(data);
            }

            @Override
            public void showError(int code, String emag) {
                ((HomeFragment) getView()).showError(code, emag);
            }
        });


    }

    @Override
    public void requestBanners() {
        ((HomeRemoteSource) getModel()).loadBanners(new DataView<List<BannerBean>>() {
            @Override
            public void showData(List<BannerBean> bannerBeanList) {
                ((HomeFragment) getView()).showBanners(bannerBeanList);
            }

            @Override
            public void showError(int code, String emag) {
                ((HomeFragment) getView()).showMessage(emag);
            }
        });
    }

    /**
     * Fetches one JSON object that holds every home section and hands them all to
     * showHomeContent in a single call.
     */
    @Override
    public void requestHomeContent() {

        ((HomeRemoteSource) getModel()).loadHomeContent(new DataView<JSONObject>() {
            @Override
            public void showData(JSONObject jsonObject) {
                // A missing key or malformed entry aborts the whole parse, so the fragment then
                // receives an error message instead of content.
                try {
                    Gson gson = new Gson();
                    // Teachers are parsed by JsonUtils from the JSONArray with the element class,
                    // while the other lists are parsed by Gson from JSON text.
                    List<TeacherBean> teacherBeen = JsonUtils.parseList(jsonObject.getJSONArray("teachers"), TeacherBean.class);
                    // Gson needs a TypeToken for each list type because generic element types are
                    // erased at run time; each anonymous TypeToken subclass captures
                    // List<ClassRoomBean> or the matching element type.
                    List<ClassRoomBean> classRoomBean = gson.fromJson(jsonObject.getString("classrooms"), new TypeToken<List<ClassRoomBean>>(){}.getType());
                    // Courses are read as a JSONArray and turned back into text, so a courses
                    // value that is not an array fails here with JSONException.
                    List<CourseBean> list = gson.fromJson(jsonObject.getJSONArray("courses").toString(), new TypeToken<List<CourseBean>>(){}.getType());
                    List<ColumnBean> columnBeanList = gson.fromJson(jsonObject.getString("columns"), new TypeToken<List<ColumnBean>>(){}.getType());
                    List<ArticleRecommends> articleRecommendList = gson.fromJson(jsonObject.getString("articleRecommends"), new TypeToken<List<ArticleRecommends>>(){}.getType());
                    // The article recommend flag sits in a nested object; both that object and its
                    // app_article_recommend key must be present, or the parse aborts.
                    JSONObject setting = jsonObject.getJSONObject("articleRecommendSetting");
                    String app_article_recommend = setting.getString("app_article_recommend");
                    ((HomeFragment) getView()).showHomeContent(list, columnBeanList, classRoomBean, teacherBeen, articleRecommendList, app_article_recommend);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ((HomeFragment) getView()).showMessage(e.getMessage());
                }catch (Exception e) {
                    // Catches anything else thrown while parsing, such as a Gson syntax error, so
                    // it also becomes a message rather than an uncaught exception.
                    e.printStackTrace();
                    ((HomeFragment) getView()).showMessage(e.getMessage());
                }
            }

            @Override
            public void showError(int code, String error) {
                ((HomeFragment) getView()).showMessage(error);
            }
        });
    }

    @Override
    public void requestGuessYouLike() {

        ((HomeRemoteSource) getModel()).loadGuessYouLike(new DataView<List<GuessYouLike>>() {
            @Override
            public void showData(List<GuessYouLike> guessYouLikes) {
                ((HomeFragment) getView()).showGuessYouLike(guessYouLikes);
            }

            @Override
            public void showError(int code, String error) {
                ((HomeFragment) getView()).showMessage(error);
            }
        });
    }

    @Override
    public void requestOneCategories() {

        ((HomeRemoteSource) getModel()).loadOneCategories(new DataView<List<OneCategories>>() {
            @Override
            public void showData(List<OneCategories> oneCategoriesList) {
                ((HomeFragment) getView()).showOneCategories(oneCategoriesList);
            }

            @Override
            public void showError(int code, String error) {
                ((HomeFragment) getView()).showMessage(error);
            }
        });
    }

    /**
     * adPopupId goes to loadAd unchanged; on failure nothing is shown.
     */
    @Override
    public void requestAd(int adPopupId) {

        ((HomeRemoteSource) getModel()).loadAd(adPopupId, new DataView<AdBean>() {
            @Override
            public void showData(AdBean adBean) {
                // The ad is dropped when no view is attached, so a result that arrives late never
                // calls into a null view.
                if(getView() != null){
                    ((HomeFragment) getView()).showAd(adBean);
                }
            }

            @Override
            public void showError(int code, String error) {
            }
        });
    }

    /**
     * Submits an ad popup count; the reply text or error text is only written to the log.
     */
    @Override
    public void requestAdPopupCount(String operationType, String adPopupId) {

        ((HomeRemoteSource) getModel()).submitAdPopupCount(operationType, adPopupId, new DataView<String>() {
            @Override
            public void showData(String data) {
                // getClass() here refers to the anonymous DataView, so the log tag is its
                // generated nested class name rather than HomePresenter.
                LogUtils.log(getClass().getName(), data);
            }

            @Override
            public void showError(int code, String error) {
                LogUtils.log(getClass().getName(), error);
            }
        });
    }

    /**
     * Channel failures keep their code and go to showLoadError, unlike the section loads above.
     */
    @Override
    public void requestHomeChannels(String limit, String channelType) {
        ((HomeRemoteSource) getModel()).loadHomeChannels(limit, channelType, new DataView<List<HomeChannels>>() {
            @Override
            public void showData(List<HomeChannels> homeChannelses) {
                ((HomeFragment) getView()).showHomeChannels(homeChannelses);
            }

            @Override
            public void showError(int code, String error) {
                ((HomeFragment) getView()).showLoadError(code, error);
            }
        });
    }
}
