/*
 * View contract for course search that passes a raw result string or an error text.
 */
package app.contract;

/**
 * 搜索结果「课程」页的契约。
 */
public interface SearchCourseContract {
    interface View {
        void onSearchResult(String result);

        void onSearchError(String error);
    }
}
