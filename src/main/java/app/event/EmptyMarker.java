/*
 * Has no fields or methods, so an instance conveys nothing beyond its type.
 */
package app.event;

public class EmptyMarker {
}
