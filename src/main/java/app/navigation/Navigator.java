/*
 * Finds the item before or after a given one in a list.
 */
package app.navigation;

import app.model.Item;

import java.util.List;

public interface Navigator {

    Item previous(Item item, List<Item> items);

    void reset();

    Item next(Item item, List<Item> items);
}
