/*
 * Gets the Java canonical or simple name of a Kotlin class, checking that the receiver and the
 * resulting string are not null.
 */
package app.injection;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public abstract class ClassNames{

    public static final String canonicalNameOf(final KClass kClass) {
        Intrinsics.checkParameterIsNotNull(kClass, "$receiver");
        // getCanonicalName gives null for local and anonymous classes. That value is passed to
        // Intrinsics.checkExpressionValueIsNotNull before it is returned.
        String canonicalName = JvmClassMappingKt.getJavaClass(kClass).getCanonicalName();
        Intrinsics.checkExpressionValueIsNotNull(canonicalName, "java.canonicalName");
        return canonicalName;
    }

    public static final String simpleNameOf(final KClass kClass) {
        Intrinsics.checkParameterIsNotNull(kClass, "$receiver");
        // For an anonymous class getSimpleName returns an empty string rather than null, so that
        // case passes the check below.
        String simpleName = JvmClassMappingKt.getJavaClass(kClass).getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "java.simpleName");
        return simpleName;
    }
}
