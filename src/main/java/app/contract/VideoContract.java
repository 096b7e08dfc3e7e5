package app.contract;

import com.jallerex.feimooc.bean.LikeCourses;
import com.jallerex.feimooc.bean.VideoColumnInfo;
import com.jallerex.feimooc.bean.VideoCourseInfo;
import com.jallerex.feimooc.base.DataView;
import app.base.model.BaseModel;

import java.util.List;

/**
 * Groups the roles for column and course video info, likes, status and course notes.
 */
public interface VideoContract {
    interface VideoRequester {
        void requestColumn(String eventId);
        void requestCourse(String userId,String lessonId,String isSectionLive);
        void requestNote(String eid,String taskId);
        void requestLiked(String deliverId);
        void requestStatus(String deviceId);
        void requestToggle(String deliverId);
        void requestLikeUpdate(String lessonId,String userId,String mUserId);
        void requestLikedCourses(String userId);
    }
    /**
     * Code and message failures arrive through three methods: onVideoWarning, onVideoError and
     * onVideoFault.
     */
    interface VideoCallback {
        void onVideoWarning(int code, String s);
        void onLikedCourses(List<LikeCourses> courses);
        void onVideoMessage(String m);
        void onColumnInfo(VideoColumnInfo info);
        void onCourseInfo(VideoCourseInfo info);
        void onVideoError(int code, String m);

        void onVideoFault(int code, String s);
    }

    interface VideoModel extends BaseModel {
        void loadColumnInfo(String activeId, DataView<VideoColumnInfo> dataView);
        /**
         * The parameter names differ from requestCourse(userId, lessonId, isSectionLive), so
         * values must be matched by position.
         */
        void loadVideoCourse(String id, String userId, String deliverId, DataView<VideoCourseInfo> dataView);
        void loadVideoStatus(String id, DataView<String> dataView);
        void loadLikedCourses(String userId, DataView<List<LikeCourses>> dataView);
        /**
         * checkLiked and toggleLike both report only a Boolean.
         */
        void checkLiked(String newId, DataView<Boolean> dataView);
        void submitLike(String eid, String deliverId, String oldRedeemCode, DataView<String> dataView);
        void toggleLike(String newId, DataView<Boolean> dataView);
        void submitCourseNote(String eid, String taskId, DataView<String> dataView);
    }
}
