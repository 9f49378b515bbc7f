/*
 * Extends Queue with takeAt, which maps an int index to an int.
 */
package app.collections;

public interface IntQueue extends Queue {
    int takeAt(int index);
}
