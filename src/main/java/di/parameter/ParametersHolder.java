/*
 * Wraps the caller's parameter array as passed and reads it by zero-based index.
 */
package di.parameter;

/**
 * The values a caller passes when it asks for an instance, read by position.
 */
public final class ParametersHolder {
    private final Object[] values;

    public ParametersHolder(Object... values) {
        this.values = values;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException when the caller passed fewer values.
     */
    public final Object get(int index) {
        // With parametersOf(view), get(0) returns view.
        return this.values[index];
    }
}
