/*
 * Keeps the Glide RequestManager, the EventLogger and the SchedulerProvider given to its
 * constructor in final fields, which are set once and never replaced.
 */
package app.scene;

import app.rx.SchedulerProvider;

import com.bumptech.glide.RequestManager;

import service.EventLogger;

/**
 * The scene's image loader, logger and schedulers, as PresenterFactory hands them in.
 */
public final class Presenter {
    private final RequestManager requestManager;
    private final EventLogger eventLogger;
    private final SchedulerProvider schedulers;

    public Presenter(RequestManager requestManager, EventLogger eventLogger, SchedulerProvider schedulers) {
        this.requestManager = requestManager;
        this.eventLogger = eventLogger;
        this.schedulers = schedulers;
    }
}
