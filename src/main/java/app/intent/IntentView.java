/*
 * Declares the three display states that IntentPresenter.dispatchIntent picks exactly one of per
 * call.
 */
package app.intent;

public interface IntentView {
    void showAvailable();
    void showUnavailable();
    void showPending();
}
