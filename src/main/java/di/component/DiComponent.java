package di.component;

/**
 * Marks the objects that give access to the container.
 */
public interface DiComponent {
}
