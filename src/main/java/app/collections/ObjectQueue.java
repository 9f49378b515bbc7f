/*
 * Extends Queue and restates poll, keeping its Object return type.
 */
package app.collections;

public interface ObjectQueue extends Queue {
    @Override
    Object poll();
}
