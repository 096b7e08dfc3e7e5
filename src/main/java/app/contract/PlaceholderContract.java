/*
 * Declares empty view and presenter interfaces and a model interface that adds nothing beyond
 * BaseModel.
 */
package app.contract;

import app.base.model.BaseModel;

/**
 * Placeholder MVP Contract（Presenter/View2/Model 接口定义）
 */
public interface PlaceholderContract {
    interface View2 {
    }

    interface Presenter {
    }

    public interface Model extends BaseModel {
    }
}
