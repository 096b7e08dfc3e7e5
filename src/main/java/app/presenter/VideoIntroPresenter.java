/*
 * Supplies VideoIntroductionFragment with course, column, package and related-course data from a
 * CourseRemoteRepository, and reports follow, click and behavior events through the same
 * repository. Every request forwards its arguments to one repository call with an anonymous
 * DataView whose callbacks cast getView() to the fragment. Failures are spread across callbacks: a
 * course load goes to onVideoError and a column load to onVideoWarning. Follow, unfollow, package
 * and liked-course failures go to onVideoFault, while the click and behavior calls discard both
 * outcomes.
 */
package app.presenter;

import app.api.CourseRemoteRepository;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.LikeCourses;
import com.jallerex.feimooc.bean.VideoColumnInfo;
import com.jallerex.feimooc.bean.VideoCourseInfo;
import com.jallerex.feimooc.home.fragment.VideoIntroductionFragment;
import app.contract.VideoContract;
import app.base.model.BaseModel;

import java.util.List;

/**
 * Presenter for video introduction module.
 */
public class VideoIntroPresenter extends BasePresenter implements VideoContract.VideoRequester {
    @Override
    public BaseModel createModel() {
        // Each request method casts getModel() to CourseRemoteRepository, so newModel must keep
        // returning that type.
        return newModel();
    }

    public CourseRemoteRepository newModel() {
        return new CourseRemoteRepository();
    }

    /**
     * deviceNum and recommendPushLogId travel with the course id; the repository delivers an
     * already typed VideoCourseInfo.
     */
    @Override
    public void requestCourse(String courseId, String deviceNum, String recommendPushLogId) {
        ((CourseRemoteRepository) getModel()).loadVideoCourse(courseId, deviceNum, recommendPushLogId, new DataView<VideoCourseInfo>() {
            @Override
            public void showData(VideoCourseInfo response) {
                ((VideoIntroductionFragment) getView()).onCourseInfo(response);
            }

            // Only a failed course load uses onVideoError; the other requests report through
            // different fragment callbacks.
            @Override
            public void showError(int code, String msg) {
                ((VideoIntroductionFragment) getView()).onVideoError(code, msg);
            }
        });
    }

    /**
     * A column id yields a typed VideoColumnInfo passed straight to onColumnInfo.
     */
    @Override
    public void requestColumn(String columnId) {
        ((CourseRemoteRepository) getModel()).loadColumnInfo(columnId, new DataView<VideoColumnInfo>() {
            @Override
            public void showData(VideoColumnInfo response) {
                ((VideoIntroductionFragment) getView()).onColumnInfo(response);
            }

            // A failed column lookup goes to onVideoWarning, a different callback from the course
            // failure above.
            @Override
            public void showError(int code, String msg) {
                ((VideoIntroductionFragment) getView()).onVideoWarning(code, msg);
            }
        });
    }

    /**
     * Neither success nor failure of the click count ever reaches the view.
     */
    @Override
    public void requestLikeCourseClick(String parentCourseId, String courseId) {
        ((CourseRemoteRepository) getModel()).submitLikeCourseClick(parentCourseId, courseId, new DataView<String>() {
            @Override
            public void showData(String response) {
            }

            @Override
            public void showError(int code, String msg) {
            }
        });
    }

    /**
     * The repository's Boolean goes to updateTeacherFollow as received, so the fragment takes the
     * follow state from the server reply, not from the request it made.
     */
    @Override
    public void requestFollow(String teacherId) {
        ((CourseRemoteRepository) getModel()).submitFollow(teacherId, new DataView<Boolean>() {
            @Override
            public void showData(Boolean response) {
                // The result can return after the fragment has detached; the check skips the
                // update rather than calling it on null.
                if (getView() != null) {
                    ((VideoIntroductionFragment) getView()).updateTeacherFollow(response);
                }
            }

            @Override
            public void showError(int code, String msg) {
                // Errors are guarded the same way, so a late failure is dropped when no fragment
                // is attached.
                if (getView() != null) {
                    ((VideoIntroductionFragment) getView()).onVideoFault(code, msg);
                }
            }
        });
    }

    /**
     * Both results are ignored, so the view gets no confirmation of the behavior count.
     */
    @Override
    public void requestBehaviorCount(String targetId, String type, String behaviorType) {
        ((CourseRemoteRepository) getModel()).submitBehaviorCount(targetId, type, behaviorType, new DataView<String>() {
            @Override
            public void showData(String response) {
            }

            @Override
            public void showError(int code, String msg) {
            }
        });
    }

    /**
     * Uses the same view callbacks as requestFollow, so an unfollowed state arrives exactly like a
     * followed one.
     */
    @Override
    public void requestUnfollow(String teacherId) {
        ((CourseRemoteRepository) getModel()).submitUnfollow(teacherId, new DataView<Boolean>() {
            @Override
            public void showData(Boolean response) {
                if (getView() != null) {
                    ((VideoIntroductionFragment) getView()).updateTeacherFollow(response);
                }
            }

            @Override
            public void showError(int code, String msg) {
                if (getView() != null) {
                    ((VideoIntroductionFragment) getView()).onVideoFault(code, msg);
                }
            }
        });
    }

    /**
     * Package info and liked courses send failures to onVideoFault, as the follow requests do, but they
     * call the view without a null check.
     */
    @Override
    public void requestCoursePackage(String courseId) {
        ((CourseRemoteRepository) getModel()).loadCoursePackage(courseId, new DataView<String>() {
            // The package reply reaches the fragment as an unparsed String.
            @Override
            public void showData(String response) {
                ((VideoIntroductionFragment) getView()).onCoursePackage(response);
            }

            @Override
            public void showError(int code, String msg) {
                ((VideoIntroductionFragment) getView()).onVideoFault(code, msg);
            }
        });
    }

    /**
     * Related courses come back already typed as a List<LikeCourses> and go to onLikedCourses as
     * received.
     */
    @Override
    public void requestLikedCourses(String courseId) {
        ((CourseRemoteRepository) getModel()).loadLikedCourses(courseId, new DataView<List<LikeCourses>>() {
            @Override
            public void showData(List<LikeCourses> response) {
                ((VideoIntroductionFragment) getView()).onLikedCourses(response);
            }

            @Override
            public void showError(int code, String msg) {
                ((VideoIntroductionFragment) getView()).onVideoFault(code, msg);
            }
        });
    }
}
