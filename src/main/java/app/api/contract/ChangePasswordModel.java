package app.api.contract;

import app.base.model.BaseModel;

/**
 * 修改密码页面的 Model（目前没有实现，EmptyPresenterTwo 返回 null）
 */
public interface ChangePasswordModel extends BaseModel {
}
