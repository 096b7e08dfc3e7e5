/*
 * Bundles data about one course so it can travel as a single object: the local DownloadLessons
 * record, its relation list, and the activity, gift, information and recommend parts of a
 * VideoCourseInfo. The constructor sets all six fields, and each field has a getter and a setter,
 * so a receiver can replace any part after construction.
 */
package app.event;

import com.jallerex.feimooc.bean.CourseRelationBean;
import com.jallerex.feimooc.bean.DownloadLessons;
import com.jallerex.feimooc.bean.VideoCourseInfo;

import java.util.List;

public class CourseBundle {

    private DownloadLessons lessons;
    private List<CourseRelationBean> relations;
    private VideoCourseInfo.DataBean.ActivityBean activity;
    private VideoCourseInfo.DataBean.CourseBean.CourseGift gift;
    private VideoCourseInfo.InformationBean information;
    private VideoCourseInfo.RecommendBean recommend;

    /**
     * The argument order is lessons, activity, relations, information, recommend, gift, which is
     * not the field order. No argument is checked, so any of them may be null.
     */
    public CourseBundle(DownloadLessons lessons,VideoCourseInfo.DataBean.ActivityBean activity, List<CourseRelationBean> relations,VideoCourseInfo.InformationBean information, VideoCourseInfo.RecommendBean recommend, VideoCourseInfo.DataBean.CourseBean.CourseGift gift){
        this.lessons=lessons;
        this.activity=activity;
        this.relations=relations;
        this.information=information;
        this.recommend=recommend;
        this.gift=gift;
    }

    public VideoCourseInfo.InformationBean getInformation() {
        return information;
    }

    public void setInformation(VideoCourseInfo.InformationBean information) {
        this.information = information;
    }

    public VideoCourseInfo.DataBean.CourseBean.CourseGift getGift() {
        return gift;
    }

    public void setGift(VideoCourseInfo.DataBean.CourseBean.CourseGift gift) {
        this.gift = gift;
    }

    public VideoCourseInfo.RecommendBean getRecommend() {
        return recommend;
    }

    public void setRecommend(VideoCourseInfo.RecommendBean recommend) {
        this.recommend = recommend;
    }

    public DownloadLessons getLessons() {
        return lessons;
    }

    public void setLessons(DownloadLessons lessons) {
        this.lessons = lessons;
    }

    public VideoCourseInfo.DataBean.ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(VideoCourseInfo.DataBean.ActivityBean activity) {
        this.activity = activity;
    }

    /**
     * Returns the stored list reference itself, so changes made through it are seen by every
     * holder of this bundle.
     */
    public List<CourseRelationBean> getRelations() {
        return relations;
    }

    public void setRelations(List<CourseRelationBean> relations) {
        this.relations = relations;
    }
}
