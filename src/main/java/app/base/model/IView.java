package app.base.model;

/**
 * MVP 中 View 层的标记接口，Contract 里的 View 接口继承它。
 */
public interface IView {
}
