/*
 * Handles TeacherSpaceActivity's requests through a CatalogApiImpl and forwards each typed reply
 * to one view method. The three list requests share one parameter shape (orderBy, start, pageSize,
 * categoryId, teacherId) and differ only in the model method and the result bean. The profile and
 * list callbacks first check that getView() is not null; the follow and unfollow callbacks call
 * the view directly.
 */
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
 * follow and unfollow toggles, and paged lists of columns, courses and class rooms.
 */
public class TeacherSpacePresenter extends BasePresenter<CatalogApiImpl, TeacherSpaceActivity> implements CategoryContract.CategoryRequester
{
    @Override
    public BaseModel createModel() {
        // createModel returns the new CatalogApiImpl built by createTeacherModel.
        return createTeacherModel() ;
    }

    public CatalogApiImpl createTeacherModel()
    {
        return new CatalogApiImpl() ;
    }

    @Override
    public void requestTeacher(String teacherId)
    {
        getModel().loadTeacher(teacherId , new DataView<TeacherBean>()
                                       {
                                           @Override
                                           public void showData(TeacherBean data)
                                           {
                                               // When getView() returns null, the reply is dropped
                                               // without any record, for data and for errors alike.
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
    public void requestFollow(String teacherId)
    {
        getModel().submitFollow(teacherId,new DataView<Boolean>()
        {
            @Override
            public void showData(Boolean followed)
            {
                // The Boolean from submitFollow reaches showFollowState unchanged, and a null
                // Boolean would pass through unchanged as well.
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
    public void requestUnfollow(String teacherId)
    {
        // The result goes to showToggleResult, not showFollowState, which keeps the unfollow
        // toggle apart from the follow toggle in the view.
        getModel().submitUnfollow(teacherId, new DataView<Boolean>()
        {
            @Override
            public void showData(Boolean followed)
            {
                getView().showToggleResult(followed);
            }

            @Override
            public void showError(int code, String message)
            {
                // Both toggles report failures through the same showError as the profile and list
                // loads, so the view cannot tell from the method which request failed.
                getView().showError(code ,message);
            }
        });
    }

    @Override
    public void requestColumnList(String orderBy, int start, int pageSize, String categoryId, String teacherId)
    {
        // start and pageSize are forwarded unchanged; the presenter neither computes offsets nor
        // checks that they are non-negative.
        getModel().loadColumns(orderBy ,start, pageSize, categoryId ,  teacherId,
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
    public void requestCategoryCourses(String orderBy, int start, int pageSize, String categoryId, String teacherId)
    {
        // orderBy and teacherId are both Strings passed in this order, so swapping them still
        // compiles without complaint.
        getModel().loadCategoryCourses(orderBy, start, pageSize, categoryId, teacherId, new DataView<CourseDataBean>()
        {
            @Override
            public void showData(CourseDataBean data)
            {
                // Course results go to showCourses, while columns and class rooms have their own
                // view methods, so each list is filled separately.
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
    public void requestClassRoomList(String orderBy, int start, int pageSize, String categoryId, String teacherId)
    {
        // Example: requestClassRoomList("new", 20, 10, "c1", "t1") calls loadClassRooms with those
        // same five values in the same order, and a successful ClassRoomDataBean then reaches
        // showClassRooms.
        getModel().loadClassRooms(orderBy, start, pageSize, categoryId, teacherId, new DataView<ClassRoomDataBean>()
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
