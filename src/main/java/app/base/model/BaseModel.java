package app.base.model;

/**
 * MVP 中 Model 层的标记接口。各个 Contract 里的 XxxModel 接口继承它，
 * 每个 Presenter 的 createModel() 返回它。
 */
public interface BaseModel {
}
