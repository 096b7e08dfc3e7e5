/*
 * Loads the learning status and a paged, filtered learning list for StudyFragment through
 * LearnApiImpl, and passes each reply straight to the fragment. On both paths the error code is
 * dropped and only the message goes to showError.
 */
package app.presenter;

import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.LearnListBean;
import com.jallerex.feimooc.home.fragment.StudyFragment;

import app.api.LearnApiImpl;
import app.base.model.BaseModel;
import app.contract.LearnListContract;

public class StudyPresenter extends BasePresenter<LearnApiImpl, StudyFragment> implements LearnListContract.Presenter
{

    @Override
    public BaseModel createModel()
    {
        // createModel delegates to createStudyModel, which builds a new LearnApiImpl on each call.
        return  createStudyModel() ;
    }

    public LearnApiImpl createStudyModel()
    {
        return new LearnApiImpl() ;
    }

    @Override
    public void requestLearnStatus()
    {
        // The status text reaches showMessage unparsed. A failed request reaches the fragment
        // through showError.
        getModel().loadLearnStatus("p1" ,"p2" ,new DataView<String>()
                                 {
                                     @Override
                                     public void showData(String data)
                                     {
                                         getView().showMessage(data);
                                     }

                                     @Override
                                     public void showError(int code, String message)
                                     {
                                         getView().showError(message);
                                     }
                                 }
        );

    }

    @Override
    public void requestLearnList(String joinedType, String isLearned, String free, int offset, int pageSize)
    {
        // offset and pageSize are forwarded unchanged, so the caller decides whether paging
        // starts at 0 or 1.
        getModel().loadLearnList(joinedType ,isLearned ,free ,offset ,pageSize ,new DataView<LearnListBean>()
        {
            @Override
            public void showData(LearnListBean data)
            {
                getView().showLearnList(data);
            }

            @Override
            public void showError(int code, String message)
            {
                getView().showError(message);
            }
        });
    }
}
