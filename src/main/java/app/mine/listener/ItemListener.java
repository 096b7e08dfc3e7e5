package app.mine.listener;

import app.model.Item;

public interface ItemListener {

    /**
     * Called with the selected item and its state.
     */
    void onPlaybackStateChanged(int state, Item item);
}
