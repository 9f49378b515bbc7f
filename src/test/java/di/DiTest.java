/*
 * Exercises the injection container from Java: how ServiceDefinition compares and prints, and how
 * a Scope loaded with one module resolves singles, factories, parameters and types bound to
 * another definition, and how it reports cycles and unknown types.
 */
package di;

import app.injection.ResolutionContext;

import di.definition.InstanceKind;
import di.definition.ServiceDefinition;
import di.dsl.ModuleDslKt;
import di.module.DiModule;
import di.parameter.ParametersHolder;
import di.property.PropertyResolver;
import di.scope.Scope;
import di.scope.ScopeRegistry;

import errors.ResolutionException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import org.junit.Test;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class DiTest {
    /**
     * Builds a definition from a Java class and a factory; the remaining constructor arguments are
     * fixed for every definition these tests make.
     */
    private static ServiceDefinition definition(String name, Class clazz, List types, InstanceKind kind, Function1 factory) {
        return new ServiceDefinition(name, Reflection.getOrCreateKotlinClass(clazz), types, null, kind, false, false, null,
                factory, 136, null);
    }

    @Test
    public void definitionsCompareWithoutKindOrFactory() {
        // Two definitions with the same name and class are equal, with equal hashes, whatever
        // their kind or factory; a different name makes them unequal.
        ServiceDefinition single = definition("", String.class, new ArrayList(), InstanceKind.Single, it -> "a");
        ServiceDefinition factory = definition("", String.class, new ArrayList(), InstanceKind.Factory, it -> "b");
        assertEquals(single, factory);
        assertEquals(single.hashCode(), factory.hashCode());
        assertNotEquals(single, definition("named", String.class, new ArrayList(), InstanceKind.Single, it -> "a"));
        // An empty name is left out of the text; a non-empty name and bound types are included, as
        // the next assertion shows.
        assertEquals("Single [class='java.lang.String']", single.toString());
        ServiceDefinition bound = definition("named", String.class,
                Collections.singletonList(Reflection.getOrCreateKotlinClass(CharSequence.class)), InstanceKind.Factory, it -> "c");
        assertEquals("Factory [name='named',class='java.lang.String', binds~(java.lang.CharSequence)]", bound.toString());
    }

    @Test
    public void scopeResolvesSinglesFactoriesAndBoundTypesAndReportsCycles() {
        Scope scope = new Scope();
        // StringBuilder is a single also bound to CharSequence; List is a factory wrapping its
        // first parameter; Runnable and Thread are factories that resolve each other, so either
        // one loops.
        List<ServiceDefinition> definitions = Arrays.asList(
                definition("", StringBuilder.class, Collections.singletonList(Reflection.getOrCreateKotlinClass(CharSequence.class)),
                        InstanceKind.Single, it -> new StringBuilder()),
                definition("", List.class, new ArrayList(), InstanceKind.Factory, it -> Arrays.asList(((ParametersHolder) it).get(0))),
                definition("", Runnable.class, new ArrayList(), InstanceKind.Factory, it -> scope.get(Thread.class)),
                definition("", Thread.class, new ArrayList(), InstanceKind.Factory, it -> scope.get(Runnable.class)));
        // The four definitions are added to one module's list and loaded into the scope together.
        scope.loadModules(new ResolutionContext(scope, new ScopeRegistry(), new PropertyResolver()),
                Collections.singletonList(ModuleDslKt.module$default(null, false, false, (Function1) module -> {
                    ((DiModule) module).getDefinitions().addAll(definitions);
                    return Unit.INSTANCE;
                }, 7, null)));

        try {
            // Runnable asks for Thread, which asks for Runnable again; the scope stops with an
            // error naming the definition it started from.
            scope.get(Runnable.class);
            fail();
        } catch (ResolutionException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Cyclic call while resolving Factory [class='java.lang.Runnable']"));
        }
        // Asking for the bound type gives the very same single instance.
        assertSame(scope.get(StringBuilder.class), scope.get(CharSequence.class));
        // "x" is passed as a parameter, so the factory returns a list holding it, and each call
        // builds a new list.
        Object first = scope.get(List.class, "x");
        assertEquals(Collections.singletonList("x"), first);
        assertNotSame(first, scope.get(List.class, "x"));
        try {
            // A type with no definition fails with a message naming it.
            scope.get(Integer.class);
            fail();
        } catch (ResolutionException e) {
            assertEquals("No definition found for java.lang.Integer", e.getMessage());
        }
    }
}
