package app.contract;

/**
 * 红包开启结果页的契约。结果由 RedPacketActivity 通过 Intent 传入，页面不再请求数据，所以 View2 不声明方法。
 */
public interface RedPacketOpenContract {
    interface View2 {
    }
}
