/*
 * Declares View callbacks that take either a search result string or an error string.
 */
package app.contract;

/**
 * 搜索结果「全部」页的契约。
 */
public interface SearchAllContract {
    interface View {
        void onSearchResult(String result);

        void onSearchError(String error);
    }
}
