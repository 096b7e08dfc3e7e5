/*
 * Supplies a NoOpRepository as its model and defines no request methods of its own.
 */
package app.presenter;

import app.api.NoOpRepository;
import app.base.model.BaseModel;
import com.jallerex.feimooc.base.BasePresenter;

public class SimplePresenter extends BasePresenter {

    @Override
    public BaseModel createModel() {
        return newModel();
    }

    public NoOpRepository newModel() {
        return new NoOpRepository();
    }
}
