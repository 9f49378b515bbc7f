package app.injection;

import m3.k_2;

public abstract class ClassNames{

    public static final String canonicalNameOf(final o3.b_2 receiver) {
        k_2.g(receiver, "$receiver");
        // getCanonicalName gives null for local and anonymous classes. That value is passed to
        // k_2.b before it is returned.
        String canonicalName = k3.a_2.a(receiver).getCanonicalName();
        k_2.b(canonicalName, "java.canonicalName");
        return canonicalName;
    }

    public static final String simpleNameOf(final o3.b_2 receiver) {
        k_2.g(receiver, "$receiver");
        String simpleName = k3.a_2.a(receiver).getSimpleName();
        k_2.b(simpleName, "java.simpleName");
        return simpleName;
    }
}
