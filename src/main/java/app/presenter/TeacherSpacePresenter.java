package app.presenter;

import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.ClassRoomDataBean;
import com.jallerex.feimooc.bean.ColumnDataBean;
import com.jallerex.feimooc.bean.CourseDataBean;
import com.jallerex.feimooc.bean.TeacherBean;
import com.jallerex.feimooc.home.ui.TeacherSpaceActivity;

import app.api.CatalogApiImpl;
import app.base.model.BaseModel;
import app.contract.CategoryContract;

/**
 * Presenter for a teacher's space page. Through CatalogApiImpl it covers the teacher profile, the
 * follow and class-room toggles, and paged lists of columns, courses and class rooms.
 */
public class TeacherSpacePresenter extends BasePresenter<CatalogApiImpl, TeacherSpaceActivity> implements CategoryContract.CategoryRequester
{
    @Override
    public BaseModel createModel() {
        return createTeacherModel() ;
    }

    public CatalogApiImpl createTeacherModel()
    {
        return new CatalogApiImpl() ;
    }

    @Override
    public void requestColumns(String id)
    {
        // The loading callbacks check getView() for null, so a reply arriving after the view is
        // gone is dropped instead of throwing.
        getModel().loadTeacher(id , new DataView<TeacherBean>()
                                       {
                                           @Override
                                           public void showData(TeacherBean data)
                                           {
                                               if(getView() != null)
                                                   getView().showTeacher(data);
                                           }

                                           @Override
                                           public void showError(int code, String message)
                                           {
                                               if(getView() != null)
                                                   getView().showError(code , message);
                                           }
                                       }
        );
    }

    @Override
    public void requestTeacher(String userId)
    {
        // Unlike the loads, the toggle callbacks call getView() directly, so they assume the view
        // is still attached when the reply arrives.
        getModel().toggleFollow(userId,new DataView<Boolean>()
        {
            @Override
            public void showData(Boolean followed)
            {
                getView().showFollowState(followed);
            }

            @Override
            public void showError(int code, String message)
            {
                getView().showError(code ,message);
            }
        });

    }

    @Override
    public void requestClassRooms(String teacherId)
    {
        // The result goes to showToggleResult, not showFollowState, which keeps the class-room
        // toggle apart from the follow toggle in the view.
        getModel().toggleClassRoom(teacherId, new DataView<Boolean>()
        {
            @Override
            public void showData(Boolean followed)
            {
                getView().showToggleResult(followed);
            }

            @Override
            public void showError(int code, String message)
            {
                getView().showError(code ,message);
            }
        });
    }

    @Override
    public void requestColumnList(String topicId, int pageIndex, int pageSize, String userId, String sort)
    {
        // Paging and sort values are forwarded as given, and the view receives the whole
        // ColumnDataBean page.
        getModel().loadColumns(topicId ,pageIndex, pageSize, userId ,  sort,
                new DataView<ColumnDataBean>()
                {
                    @Override
                    public void showData(ColumnDataBean data)
                    {
                        if(getView() != null)
                            getView().showColumns(data);
                    }

                    @Override
                    public void showError(int code, String message)
                    {
                        if(getView() != null)
                            getView().showError(code , message);
                    }
                }
        );
    }

    @Override
    public void requestCategoryCourses(String topicId, int pageIndex, int pageSize, String userId, String topicId2)
    {
        // topicId and topicId2 are both Strings passed in this order, so swapping them still
        // compiles without complaint.
        getModel().loadCategoryCourses(topicId, pageIndex, pageSize, userId, topicId2, new DataView<CourseDataBean>()
        {
            @Override
            public void showData(CourseDataBean data)
            {
                if(getView() != null)
                    getView().showCourses(data);
            }

            @Override
            public void showError(int code, String message)
            {
                if(getView() != null)
                    getView().showError(code , message);
            }
        });
    }

    @Override
    public void requestClassRoomList(String teacherId, int pageIndex, int pageSize, String userId, String sort)
    {
        // This follows the same null-guarded pattern as the column and course lists.
        getModel().loadClassRooms(teacherId, pageIndex, pageSize, userId, sort, new DataView<ClassRoomDataBean>()
        {
            @Override
            public void showData(ClassRoomDataBean data)
            {
                if(getView() != null)
                    getView().showClassRooms(data);
            }

            @Override
            public void showError(int code, String message)
            {
                if(getView() != null)
                    getView().showError(code ,message);
            }
        });
    }

}
