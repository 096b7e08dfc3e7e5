/*
 * View contract for column search: either a raw result string or an error string.
 */
package app.contract;

/**
 * 搜索结果「专栏」页的契约。
 */
public interface SearchColumnContract {
    interface View {
        void onSearchResult(String result);

        void onSearchError(String error);
    }
}
