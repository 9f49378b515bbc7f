/*
 * Minimal queue contract: clear, poll, remove a given object, test emptiness.
 */
package app.collections;

public interface Queue {
    void clear();

    Object poll();

    boolean remove(Object obj);

    boolean isEmpty();
}
