/*
 * Exercises the app's RxJava operator classes directly: the array zip, distinctUntilChanged, the
 * empty Observable, and the Completables that run an action or subscribe on a given scheduler.
 * Sources are driven by hand with PublishSubject or fixed Observables, and the output is checked
 * with TestObserver.
 */
package app.reactive;

import app.rx2.RunCompletable;
import app.rx2.SubscribeOnCompletable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;

import org.junit.Test;
import static org.junit.Assert.assertNull;

public class ReactiveTest {
    /**
     * Turns each emitted row array into a string such as "[1, x]", so rows can be compared as
     * plain values.
     */
    private static final Function JOIN = row -> Arrays.toString((Object[]) row);

    @Test
    public void zipEmitsARowForEachValueOnceEverySourceHasOne() {
        PublishSubject a = PublishSubject.create();
        PublishSubject b = PublishSubject.create();
        // The sources come as an Iterable with the array null, a buffer size of 16, and errors not
        // delayed.
        TestObserver rows = new ZipArrayObservable(null, Arrays.asList(a, b), JOIN, 16, false).test();
        a.onNext(1);
        rows.assertNoValues();
        b.onNext("x");
        // Once both sources have a value, every further value yields a row with the latest value
        // of the other. b's x gives [1, x], a's 2 gives [2, x], and b's y gives [2, y].
        a.onNext(2);
        b.onNext("y");
        a.onComplete();
        // Completion waits for every source; a finishing alone is not enough.
        rows.assertNotComplete();
        b.onComplete();
        rows.assertValues("[1, x]", "[2, x]", "[2, y]").assertComplete();
    }

    @Test
    public void zipEndsOnAnErrorOrAnEmptySource() {
        PublishSubject a = PublishSubject.create();
        // Here the sources come as an array instead. The error ends the output even though the
        // other source never emits.
        TestObserver failed = new ZipArrayObservable(new ObservableSource[] {a, Observable.never()}, null, JOIN, 16, false).test();
        a.onError(new IOException());
        failed.assertError(IOException.class);
        // A source that completes empty means no row can ever form, so the output completes with
        // no values.
        new ZipArrayObservable(new ObservableSource[] {Observable.just(1), Observable.empty()}, null, JOIN, 16, false)
                .test().assertNoValues().assertComplete();
        // With no sources at all, the output completes at once.
        new ZipArrayObservable(null, Collections.emptyList(), JOIN, 16, false).test().assertComplete();
    }

    @Test
    public void distinctUntilChangedDropsConsecutiveDuplicates() {
        // The key is the value itself, and keys are compared with Objects.equals. So 1, 1, 2, 2, 1
        // gives 1, 2, 1: the later 1 passes because it follows a 2.
        DistinctUntilChangedObservable distinct = new DistinctUntilChangedObservable(
                Observable.fromArray(1, 1, 2, 2, 1), v -> v, Objects::equals);
        distinct.test().assertValues(1, 2, 1);
        // concatMap fuses with the source and takes the items through poll().
        distinct.concatMap(Observable::just).test().assertValues(1, 2, 1);
    }

    @Test
    public void emptyObservableCompletesAtOnce() {
        EmptyObservable.INSTANCE.test().assertNoValues().assertComplete();
        // Besides completing on subscribe, the shared instance answers call() with null.
        assertNull(((EmptyObservable) EmptyObservable.INSTANCE).call());
    }

    @Test
    public void runCompletableReportsTheActionsOutcome() {
        new RunCompletable(() -> { }).test().assertComplete();
        // The action may throw a checked exception, and RunCompletable hands it to the observer as
        // the error.
        new RunCompletable(() -> {
            throw new IOException();
        }).test().assertError(IOException.class);
    }

    @Test
    public void subscribeOnCompletableSubscribesOnTheScheduler() {
        TestScheduler scheduler = new TestScheduler();
        // Nothing completes on subscribe while the TestScheduler holds the task; triggerActions
        // runs it, and completion follows.
        TestObserver observer = new SubscribeOnCompletable(new RunCompletable(() -> { }), scheduler).test();
        observer.assertNotComplete();
        scheduler.triggerActions();
        observer.assertComplete();
    }
}
