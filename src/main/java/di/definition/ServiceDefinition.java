/*
 * Describes one dependency registration: a name, the bean class, the extra types it binds, a Path,
 * an InstanceKind, two flags, attributes, and the Function1 that builds the instance from
 * call-time parameters. The constructor computes allTypes once, as the bean class followed by the
 * extra types. The mask constructor and copy$default follow Kotlin's default-argument convention,
 * where each bit picks either a default or the source's value. equals and hashCode use the name,
 * class, path, attributes and types, and ignore the kind, the flags and the factory.
 */
package di.definition;

import di.path.Path;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KClass;

public final class ServiceDefinition {
    private final String name;
    private final KClass beanClass;
    /**
     * Not final, but nothing here reassigns it after construction.
     */
    private List types;
    private final Path path;
    private final InstanceKind kind;
    private final boolean overridable;
    private final boolean eager;
    private final HashMap attributes;
    private final Function1 definition;
    /**
     * Fixed at construction, so it reflects the types list as it was then.
     */
    private final List allTypes;

    public ServiceDefinition(String name, KClass beanClass, List types, Path path, InstanceKind kind, boolean overridable, boolean eager, HashMap attributes, Function1 definition) {
        // These checks reject null, so callers that pass null for types, path or attributes must
        // go through the mask constructor, which replaces those values first.
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(beanClass, "clazz");
        Intrinsics.checkParameterIsNotNull(types, "types");
        Intrinsics.checkParameterIsNotNull(path, "path");
        Intrinsics.checkParameterIsNotNull(kind, "kind");
        Intrinsics.checkParameterIsNotNull(attributes, "attributes");
        Intrinsics.checkParameterIsNotNull(definition, "definition");
        this.name = name;
        this.beanClass = beanClass;
        this.types = types;
        this.path = path;
        this.kind = kind;
        this.overridable = overridable;
        this.eager = eager;
        this.attributes = attributes;
        this.definition = definition;
        // Example: bean class A with types [B, C] gives allTypes [A, B, C]; with empty types it is
        // just [A].
        this.allTypes = CollectionsKt.plus(CollectionsKt.listOf(beanClass), this.types);
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public ServiceDefinition(String name, KClass beanClass, List types, Path path, InstanceKind kind, boolean overridable, boolean eager, HashMap attributes, Function1 definition, int mask, DefaultConstructorMarker marker) {
        // Bits 2, 16 and 256 change nothing here: beanClass, kind and definition always come from
        // the arguments. Bit 1 gives an empty name, bits 32 and 64 give false, and bits 4, 8 and
        // 128 give a new list, the root path and a new map.
        this((mask & 1) != 0 ? "" : name, beanClass, (mask & 4) != 0 ? new ArrayList() : types, (mask & 8) != 0 ? Path.Companion.root() : path, kind, (mask & 32) != 0 ? false : overridable, (mask & 64) != 0 ? false : eager, (mask & 128) != 0 ? new HashMap() : attributes, definition);
    }

    private final String typesString() {
        // Separator, prefix, postfix, limit and truncation are the defaults and only the transform
        // is supplied, giving text like "(java.lang.Runnable, java.io.Closeable)".
        return "(" + CollectionsKt.joinToString(this.types, ", ", "", "", -1, "...", CanonicalNameMapper.INSTANCE) + ")";
    }

    // Each bit set in mask takes the matching value from the source definition.
    public static ServiceDefinition copy$default(ServiceDefinition source, String name, KClass beanClass, List types, Path path, InstanceKind kind, boolean overridable, boolean eager, HashMap attributes, Function1 definition, int mask, Object marker) {
        // Example: mask 16 keeps the source's kind and takes every other value from the arguments;
        // mask 511 produces a copy with all fields equal to the source's.
        if ((mask & 1) != 0) {
            name = source.name;
        }

        if ((mask & 2) != 0) {
            beanClass = source.beanClass;
        }

        if ((mask & 4) != 0) {
            types = source.types;
        }

        if ((mask & 8) != 0) {
            path = source.path;
        }

        if ((mask & 16) != 0) {
            kind = source.kind;
        }

        if ((mask & 32) != 0) {
            overridable = source.overridable;
        }

        if ((mask & 64) != 0) {
            eager = source.eager;
        }

        if ((mask & 128) != 0) {
            attributes = source.attributes;
        }

        if ((mask & 256) != 0) {
            definition = source.definition;
        }

        // copy repeats the non-null checks, so a null argument whose bit is clear fails there.
        return source.copy(name, beanClass, types, path, kind, overridable, eager, attributes, definition);
    }

    public final boolean isSamePath(ServiceDefinition other) {
        Intrinsics.checkParameterIsNotNull(other, "other");
        // Direction matters: this asks whether the other definition's path includes this one, not
        // the reverse.
        return other.path.includes(this.path);
    }

    public final ServiceDefinition copy(String name, KClass beanClass, List types, Path path, InstanceKind kind, boolean overridable, boolean eager, HashMap attributes, Function1 definition) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(beanClass, "clazz");
        Intrinsics.checkParameterIsNotNull(types, "types");
        Intrinsics.checkParameterIsNotNull(path, "path");
        Intrinsics.checkParameterIsNotNull(kind, "kind");
        Intrinsics.checkParameterIsNotNull(attributes, "attributes");
        Intrinsics.checkParameterIsNotNull(definition, "definition");
        return new ServiceDefinition(name, beanClass, types, path, kind, overridable, eager, attributes, definition);
    }

    public final boolean isEager() {
        return this.eager;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ServiceDefinition) {
            String name = this.name;
            ServiceDefinition other = (ServiceDefinition) o;
            // Two definitions with different kinds, flags or factories still compare equal if
            // these five fields match.
            if (Intrinsics.areEqual(name, other.name) && Intrinsics.areEqual(this.beanClass, other.beanClass) && Intrinsics.areEqual(this.path, other.path) && Intrinsics.areEqual(this.attributes, other.attributes) && Intrinsics.areEqual(this.types, other.types)) {
                return true;
            }
        }

        return false;
    }

    public final HashMap getAttributes() {
        return this.attributes;
    }

    public final List getAllTypes() {
        return this.allTypes;
    }

    public final KClass getBeanClass() {
        return this.beanClass;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal definitions always get equal
        // hashes.
        return (((this.name.hashCode() * 31 + this.beanClass.hashCode()) * 31 + this.types.hashCode()) * 31 + this.attributes.hashCode()) * 31 + this.path.hashCode();
    }

    public final Function1 getDefinition() {
        return this.definition;
    }

    public final InstanceKind getKind() {
        return this.kind;
    }

    public final String getName() {
        return this.name;
    }

    public final Path getPath() {
        return this.path;
    }

    public final boolean isOverridable() {
        return this.overridable;
    }

    @Override
    public String toString() {
        // Example: kind Factory, empty name, bean class SettingsUseCase, no types and the root
        // path give "Factory [class='app.settings2.SettingsUseCase']". A name adds "name='x',"
        // before the class, and extra types and a non-root path are added only when present.
        String nameText = this.name.length() == 0 ? "" : "name='" + this.name + "',";
        String classText = "class='" + JvmClassMappingKt.getJavaClass(this.beanClass).getCanonicalName() + "'";
        return this.kind + " [" + nameText + classText + (this.types.isEmpty() ? "" : ", binds~" + typesString()) + (!Intrinsics.areEqual(this.path, Path.Companion.root()) ? ", path:'" + this.path + "'" : "") + "]";
    }

    /**
     * Stateless singleton used by typesString to turn each bound type into its canonical name.
     */
    static final class CanonicalNameMapper extends Lambda implements Function1 {
        public static final CanonicalNameMapper INSTANCE = new CanonicalNameMapper();

        CanonicalNameMapper() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            return toCanonicalName((KClass) o);
        }

        public final String toCanonicalName(KClass it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            String canonicalName = JvmClassMappingKt.getJavaClass(it).getCanonicalName();
            // Throws for a class that has no canonical name, such as a local or anonymous class,
            // so toString fails if such a type is bound.
            Intrinsics.checkExpressionValueIsNotNull(canonicalName, "it.java.canonicalName");
            return canonicalName;
        }
    }

}
