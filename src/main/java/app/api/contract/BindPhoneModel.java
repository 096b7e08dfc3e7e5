package app.api.contract;

import app.base.model.BaseModel;

/**
 * 绑定手机号页面的 Model（目前没有实现，EmptyPresenter 返回 null）
 */
public interface BindPhoneModel extends BaseModel {
}
