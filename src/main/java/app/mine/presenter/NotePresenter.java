/*
 * Fetches a page of notes through a NoteLoader and passes the list, or only the error message, to
 * a NoteActivity. fetchNotes casts the model to NoteLoader and the view to NoteActivity, so
 * createModel must keep building a NoteLoader and the presenter must serve a NoteActivity.
 */
package app.mine.presenter;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.NoteBean;
import com.jallerex.feimooc.mine.NoteActivity;
import app.api.contract.NoteContract;
import app.mine.model.NoteLoader;

import java.util.List;

public class NotePresenter extends BasePresenter implements NoteContract.NotePresenter {

    @Override
    public BaseModel createModel() {
        return buildModel();
    }

    @Override
    public void fetchNotes(int start, int limit) {
        ((NoteLoader) getModel()).loadNotes(start, limit, new DataView<List<NoteBean.NotesBean>>() {
            @Override
            public void showData(List<NoteBean.NotesBean> notesBeans) {
                ((NoteActivity) NotePresenter.this.getView()).showNotes(notesBeans);
            }

            // errorCode is dropped here; NoteActivity.showError receives only the message.
            @Override
            public void showError(int errorCode, String msg) {
                ((NoteActivity) NotePresenter.this.getView()).showError(msg);
            }
        });
    }

    public NoteLoader buildModel() {
        return new NoteLoader();
    }
}
