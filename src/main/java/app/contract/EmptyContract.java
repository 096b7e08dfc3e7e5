/*
 * Declares requester, callback and model roles that have no methods; only the model extends
 * BaseModel.
 */
package app.contract;

import app.base.model.BaseModel;

public interface EmptyContract {
    interface EmptyRequester {
    }

    interface EmptyCallback {
    }

    interface EmptyModel extends BaseModel {
    }
}
