/*
 * Declares the roles for a paged list of notes, using start and limit. Entries use the nested
 * NoteBean.NotesBean type, and errors carry only a message.
 */
package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.bean.NoteBean;
import com.jallerex.feimooc.base.DataView;

import java.util.List;

public interface NoteContract {
    interface NoteModel extends BaseModel {
        void loadNotes(int start, int limit, DataView<List<NoteBean.NotesBean>> listener);
    }

    interface NoteView {
        void showNotes(List<NoteBean.NotesBean> notes);
        void showError(String msg);
    }

    interface NotePresenter {
        void fetchNotes(int start, int limit);
    }
}
