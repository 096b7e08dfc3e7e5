/*
 * Satisfies the placeholder contract's model and adds no members of its own.
 */
package app.api;

import app.contract.PlaceholderContract;

public class NoOpRepository implements PlaceholderContract.Model {
}
