package app.mine.listener;

/**
 * 底部操作对话框选中某项操作时的回调。
 *
 * @param action   操作编号
 * @param data     附带的数据
 * @param position 对应的列表位置
 */
public interface OnItemActionListener {

    void onItemAction(int action, String data, int position);
}
