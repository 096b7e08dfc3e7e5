package app.callback;

/**
 * 列表底部“加载更多”的回调（不是 SmartRefreshLayout 的上拉加载）。
 * 一个页面里有课程、专栏两个列表，各自点底部时分别回调。
 */
public interface OnLoadMoreListener {

    /** 加载下一页课程 */
    void loadMoreCourses();

    /** 加载下一页第二个列表（专栏 / 课程列表） */
    void loadMoreCourseList();
}
