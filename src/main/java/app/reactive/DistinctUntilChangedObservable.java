package app.reactive;

public final class DistinctUntilChangedObservable extends UpstreamObservable {
    public DistinctUntilChangedObservable(k2.f_2 upstream, p2.f_2 keySelector, p2.c_2 comparer) {
        super(upstream);
        this.keySelector = keySelector;
        this.comparer = comparer;
    }

    final p2.f_2 keySelector;
    final p2.c_2 comparer;

    @Override
    protected void y(k2.g_2 observer) {
        upstream.d(new DistinctUntilChangedObserver(observer, keySelector, comparer));
    }

    static final class DistinctUntilChangedObserver extends t2.a_2 {
        DistinctUntilChangedObserver(k2.g_2 actual, p2.f_2 keySelector, p2.c_2 comparer) {
            super(actual);
            this.keySelector = keySelector;
            this.comparer = comparer;
        }

        final p2.f_2 keySelector;
        final p2.c_2 comparer;

        Object lastKey;

        boolean hasValue;

        @Override
        public void f(Object value) {
            if (d) {
                return;
            }
            // When e is non-zero the value is forwarded unchecked; d() does the filtering.
            if (e == 0) {
                boolean b;
                try {
                    Object key = keySelector.a(value);

                    if (hasValue) {
                        b = comparer.a(lastKey, key);
                        // lastKey moves on even when keys match, so each item is compared with the
                        // one just before it.
                        lastKey = key;
                        b = !b;
                    } else {
                        hasValue = true;
                        lastKey = key;
                        b = true;
                    }
                } catch (Throwable ex) {
                    // A throwing selector or comparer drops the value and passes the error to l.
                    l(ex);
                    return;
                }

                if (!b) {
                    return;
                }
            }
            a.f(value);
        }

        @Override
        public int e(int mode) {
            return m(mode);
        }

        /**
         * Skips items equal to the previous key and returns null once the source has none left;
         * exceptions reach the caller.
         */
        @Override
        public Object d() {
            for (;;) {
                Object v = c.d();

                if (v == null) {
                    return null;
                }

                Object key = keySelector.a(v);
                if (!hasValue) {
                    hasValue = true;
                    lastKey = key;
                    return v;
                } else {
                    if (!comparer.a(lastKey, key)) {
                        lastKey = key;
                        return v;
                    }
                    lastKey = key;
                }
            }
        }

    }
}
