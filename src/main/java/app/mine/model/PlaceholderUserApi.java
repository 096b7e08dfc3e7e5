/*
 * Implements the phone-binding model contract with a bindPhone that sends no request and leaves
 * the callback uncalled.
 */
package app.mine.model;

import com.jallerex.feimooc.base.DataView;

import app.api.contract.BindPhoneContract;

public class PlaceholderUserApi implements BindPhoneContract.BindPhoneModel {
    @Override
    public void bindPhone(String phoneNumber, String verifyCode, final DataView<String> callback) {
    }
}
