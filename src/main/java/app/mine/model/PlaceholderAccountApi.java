/*
 * Implements the password-change model contract; its changePassword sends nothing and calls no
 * method on the callback.
 */
package app.mine.model;

import com.jallerex.feimooc.base.DataView;

import app.api.contract.ChangePasswordContract;

public class PlaceholderAccountApi implements ChangePasswordContract.ChangePasswordModel {
    @Override
    public void changePassword(String safePwd, String confirmPwd, final DataView<String> callback) {
    }
}
