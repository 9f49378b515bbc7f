package app.resolution;

import di.definition.ServiceDefinition;

import functions.UnaryFunction;

import runtime.LambdaBase;

final class StackFormatter extends LambdaBase implements UnaryFunction {
    public static final StackFormatter INSTANCE = new StackFormatter();


    StackFormatter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return formatDefinition((ServiceDefinition) o);
    }

    /**
     * Every entry renders as the same separator, so describe() shows depth but not which
     * definitions are present.
     */
    public final String formatDefinition(ServiceDefinition it) {
        return "|\t";
    }
}
