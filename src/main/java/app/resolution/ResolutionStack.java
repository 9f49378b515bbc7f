/*
 * Tracks the chain of service definitions being resolved at this moment, so that a definition
 * requested while it is already being built is reported as a cycle. resolve checks the stack,
 * pushes the definition, runs the supplied work and then pops, expecting the same definition back
 * on top. Nested resolve calls made from inside that work stack above it. describe, peek and
 * isEmpty read this shared stack, and clear resets it.
 */
package app.resolution;

import di.definition.ServiceDefinition;

import errors.ResolutionException;

import java.util.Collection;
import java.util.EmptyStackException;
import java.util.Iterator;
import java.util.Stack;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ResolutionStack {
    /**
     * Raw Stack of ServiceDefinition entries, with the definition whose work is running on top.
     */
    private final Stack stack = new Stack();

    /**
     * Throws if the definition is already on the stack and lists the whole chain. Matching uses
     * Intrinsics.areEqual rather than ==.
     */
    private final void checkNotCyclic(ServiceDefinition definition) {
            boolean alreadyResolving;
            search: {
                Stack current = this.stack;
                // An empty stack short-circuits to false without creating an iterator.
                if (current instanceof Collection && current.isEmpty()) {
                    alreadyResolving = false;
                } else {
                    Iterator iterator = current.iterator();

                    while (true) {
                        if (!iterator.hasNext()) {
                            alreadyResolving = false;
                            break search;
                        }

                        // The scan runs over the whole stack, not just the top, so any earlier
                        // entry counts. Example: with [A, B] on the stack, resolving A throws and
                        // lists A, then B.
                        if (Intrinsics.areEqual(iterator.next(), definition)) {
                            alreadyResolving = true;
                            break;
                        }
                    }
                }
            }

            if (alreadyResolving) {
                // A limit of -1 means the chain in the message is never truncated.
                throw new ResolutionException("Cyclic call while resolving " + definition + ". Definition is already in resolution in current call:\n\t" + CollectionsKt.joinToString(this.stack, "\n\t", "", "", -1, "...", null));
            }
    }

    /**
     * Pops the top and requires it to equal the definition whose work just ended. On a mismatch
     * the whole stack is cleared before throwing. An empty stack turns EmptyStackException into
     * ResolutionException.
     */
    private final void popDefinition(ServiceDefinition definition) {
            try {
                Object popped = this.stack.pop();
                Intrinsics.checkExpressionValueIsNotNull(popped, "stack.pop()");
                ServiceDefinition beanDefinition = (ServiceDefinition) popped;
                if (!Intrinsics.areEqual(beanDefinition, definition)) {
                    this.stack.clear();
                    throw new ResolutionException("Stack resolution error : was " + beanDefinition + " but should be " + definition);
                }
            } catch (EmptyStackException e) {
                throw new ResolutionException("Stack resolution error while resolving " + definition);
            }

    }

    public final void clear() {
        this.stack.clear();
    }

    /**
     * StackFormatter ignores each entry and emits the same segment, so the result grows with stack
     * depth only. Example: three entries give three copies joined with no separator.
     */
    public final String describe() {
        return CollectionsKt.joinToString(this.stack, "", "", "", -1, "...", StackFormatter.INSTANCE);
    }

    public final boolean isEmpty() {
        return this.stack.isEmpty();
    }

    /**
     * Returns null on an empty stack instead of letting Stack.peek throw EmptyStackException.
     */
    public final ServiceDefinition peek() {
        boolean hasEntries = true;
        ServiceDefinition top;
        if (this.stack.size() <= 0) {
            hasEntries = false;
        }

        if (hasEntries) {
            top = (ServiceDefinition) this.stack.peek();
        } else {
            top = null;
        }

        return top;
    }

    /**
     * The cycle check must come before the push, or the new definition would always match itself.
     * The pop only runs if execution returns normally; if it throws, the entry stays until clear.
     */
    public final void resolve(ServiceDefinition beanDefinition, Function0 execution) {
        Intrinsics.checkParameterIsNotNull(beanDefinition, "beanDefinition");
        Intrinsics.checkParameterIsNotNull(execution, "execution");
        this.checkNotCyclic(beanDefinition);
        this.stack.add(beanDefinition);
        execution.invoke();
        this.popDefinition(beanDefinition);
    }
}
