/*
 * An unchecked exception that carries only a message and no cause.
 */
package errors;

public final class ResolutionException extends RuntimeException {
    public ResolutionException(String message) {
        super(message);
    }
}
