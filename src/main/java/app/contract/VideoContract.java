/*
 * Declares video-related roles. A requester receives each action, and a model loads or submits it
 * through a DataView. A callback receives column or course info, liked courses, the course package
 * string, or a failure. Requests and model methods pair with their arguments in the same order,
 * for example requestLikeCourseClick with submitLikeCourseClick and requestBehaviorCount with
 * submitBehaviorCount.
 */
package app.contract;

import com.jallerex.feimooc.bean.LikeCourses;
import com.jallerex.feimooc.bean.VideoColumnInfo;
import com.jallerex.feimooc.bean.VideoCourseInfo;
import com.jallerex.feimooc.base.DataView;
import app.base.model.BaseModel;

import java.util.List;

/**
 * Groups the roles for column and course video info, follows, packages and liked-course clicks.
 */
public interface VideoContract {
    interface VideoRequester {
        void requestColumn(String columnId);
        void requestCourse(String courseId,String deviceNum,String recommendPushLogId);
        void requestLikeCourseClick(String parentCourseId,String courseId);
        void requestFollow(String teacherId);
        void requestCoursePackage(String courseId);
        void requestUnfollow(String teacherId);
        /**
         * Matches submitBehaviorCount, which takes the same three arguments in the same order and
         * answers with a String.
         */
        void requestBehaviorCount(String targetId,String type,String behaviorType);
        void requestLikedCourses(String courseId);
    }
    /**
     * Failures come through three methods, onVideoWarning, onVideoError and onVideoFault, each
     * with an int code and a String message.
     */
    interface VideoCallback {
        void onVideoWarning(int code, String s);
        void onLikedCourses(List<LikeCourses> courses);
        void onCoursePackage(String m);
        void onColumnInfo(VideoColumnInfo info);
        void onCourseInfo(VideoCourseInfo info);
        void onVideoError(int code, String m);

        void onVideoFault(int code, String s);
    }

    interface VideoModel extends BaseModel {
        void loadColumnInfo(String columnId, DataView<VideoColumnInfo> dataView);
        /**
         * The parameter names differ from requestCourse(courseId, deviceNum, recommendPushLogId), so
         * values must be matched by position.
         */
        void loadVideoCourse(String courseId, String uuid, String pushLogId, DataView<VideoCourseInfo> dataView);
        /**
         * The package comes back as a String, the same type onCoursePackage receives.
         */
        void loadCoursePackage(String courseId, DataView<String> dataView);
        void loadLikedCourses(String courseId, DataView<List<LikeCourses>> dataView);
        /**
         * submitFollow and submitUnfollow both report only a Boolean.
         */
        void submitFollow(String teacherId, DataView<Boolean> dataView);
        void submitBehaviorCount(String targetId, String type, String behaviorType, DataView<String> dataView);
        void submitUnfollow(String teacherId, DataView<Boolean> dataView);
        void submitLikeCourseClick(String parentCourseId, String courseId, DataView<String> dataView);
    }
}
