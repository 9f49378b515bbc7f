/*
 * A module path compared only by its name: equals and hashCode use the name alone, and the
 * companion hands out the single root path.
 */
package di.path;

/**
 * Dotted module path; the root path is the empty name and includes every other path.
 */
public final class Path {
    public static final Companion Companion = new Companion();

    private final String name;

    /**
     * Private, so the companion's root is the only path that can be built from outside.
     */
    private Path(String name) {
        this.name = name;
    }

    /**
     * True when path is this path or lies under it, so "a" includes "a.b" but not "ab".
     */
    public final boolean includes(Path path) {
        // For this "a": "a" matches by equality and "a.b" starts with "a.", while "ab" fails both
        // checks.
        return this.name.isEmpty() || path.name.equals(this.name) || path.name.startsWith(this.name + ".");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Path && ((Path) o).name.equals(this.name);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public String toString() {
        return this.name;
    }

    public static final class Companion {
        private final Path root = new Path("");

        public final Path root() {
            return this.root;
        }
    }
}
