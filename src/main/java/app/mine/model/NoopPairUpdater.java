/*
 * Implements the bind-account model with an empty method, so bindAccount posts nothing and never
 * calls its callback.
 */
package app.mine.model;

import app.api.contract.BindContract;
import com.jallerex.feimooc.base.DataView;

public class NoopPairUpdater implements BindContract.BindModel {
    @Override
    public void bindAccount(String mobile, String smsCode, DataView<String> callback) {
    }
}
