/*
 * Singleton Function1 that ResolutionStack.describe uses to turn each stack entry into a fixed
 * indentation segment.
 */
package app.resolution;

import di.definition.ServiceDefinition;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StackFormatter extends Lambda implements Function1 {
    public static final StackFormatter INSTANCE = new StackFormatter();


    StackFormatter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return formatDefinition((ServiceDefinition) o);
    }

    /**
     * Returns the same two characters for any definition, so the content of the entry never
     * appears.
     */
    public final String formatDefinition(ServiceDefinition it) {
        return "|\t";
    }
}
