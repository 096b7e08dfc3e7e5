/*
 * View contract for class search: one result string callback and one error string callback.
 */
package app.contract;

/**
 * 搜索结果「班级」页的契约。
 */
public interface SearchClassContract {
    interface View {
        void onSearchResult(String result);

        void onSearchError(String error);
    }
}
