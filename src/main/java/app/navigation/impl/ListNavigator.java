/*
 * Moves one step through a list by finding the current item with indexOf, which matches by key
 * through Item.equals. It never wraps around and keeps no state.
 */
package app.navigation.impl;

import app.model.Item;
import app.navigation.Navigator;

import java.util.List;

public class ListNavigator implements Navigator {

    @Override
    public Item previous(Item item, List<Item> items) {
        if (null == items || items.isEmpty()) {
            return item;
        }

        // A null or unknown current item starts from the first entry, in both directions.
        if (null == item) {
            return items.get(0);
        }

        final int index = items.indexOf(item);

        if (index < 0) {
            return items.get(0);
        }

        // There is no entry before the first, so null is returned instead of wrapping to the end;
        // next does the same at the last entry, for example at index 2 of a 3-item list.
        if (index == 0) {
            return null;
        }

        if (index > 0) {
            return items.get(index - 1);
        }

        return item;
    }

    @Override
    public Item next(Item item, List<Item> items) {

        if (null == items || items.isEmpty()) {
            return item;
        }

        if (item == null) {
            return items.get(0);
        }

        final int index = items.indexOf(item);

        if (index < 0) {
            return items.get(0);
        }

        if (index == items.size() - 1) {
            return null;
        }

        if (index < items.size() - 1) {
            return items.get(index + 1);
        }

        return item;
    }

    @Override
    public void reset() {
        // for list, not work.
    }
}
