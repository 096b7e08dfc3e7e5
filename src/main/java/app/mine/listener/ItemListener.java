package app.mine.listener;

import app.model.Item;

public interface ItemListener {

    /**
     * Called with the selected item and its position.
     */
    void onItemSelected(int position, Item item);
}
