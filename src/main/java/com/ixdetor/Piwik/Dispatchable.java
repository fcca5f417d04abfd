package com.ixdetor.Piwik;

/**
 * Interface which specifies methods which need to be supported by a subclass which will be dispatched at an interval, for example, to the server.
 *
 */
public interface Dispatchable<T> {
    /**
     * The length of time between each dispatch
     *
     * @return The dispatch interval in milliseconds;
     */
    long getDispatchIntervalMillis();

    /**
     * A simple flag to prevent dispatches overlapping.
     *
     * @return <code>true</code> if currently running this function, <code>false</code> otherwise
     */
    boolean isDispatching();

    /**
     * Performs the dispatching.
     */
    boolean dispatch();
    /**
     * Callback method called when the dispatch is about to take place. This can be overridden by the subclass to perform any pre-dispatch actions.
     */
    void dispatchingStarted();
    /**
     * Callback method called when the dispatch has just finished taking place
     * This can be overridden by the subclass to perform any post-dispatch actions.
     *
     * @param result The result of the dispatch operation
     */
    void dispatchingCompleted(T result);
}
