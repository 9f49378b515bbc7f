/*
 * Builds ParametersHolders: either a supplier of an empty holder, or a holder over the given
 * values directly.
 */
package di.parameter;

import kotlin.jvm.functions.Function0;

public abstract class ParametersKt {
    public static final Function0 emptyParameters() {
        return () -> new ParametersHolder();
    }

    public static final ParametersHolder parametersOf(Object... values) {
        return new ParametersHolder(values);
    }
}
