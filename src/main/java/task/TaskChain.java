/*
 * Builder-style chain: subscribeOn and observeOn store the two executors and return the same
 * object, and subscribe starts the work. subscribe uses both executors without checks, so both
 * setters have to be called first.
 */
package task;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Calls source on the subscribeOn executor and hands its result, or its error, to the subscriber
 * on the observeOn executor.
 */
public final class TaskChain {

    public interface Subscriber {
        void onNext(Object result);

        void onError(Throwable error);
    }

    public final int mode;
    public final Callable source;
    public Executor subscribeExecutor;
    public Executor observeExecutor;

    public TaskChain(int mode, Callable source) {
        this.mode = mode;
        this.source = source;
    }

    public TaskChain subscribeOn(Executor executor) {
        subscribeExecutor = executor;
        return this;
    }

    public TaskChain observeOn(Executor executor) {
        observeExecutor = executor;
        return this;
    }

    public void subscribe(Subscriber subscriber) {
        subscribeExecutor.execute(() -> {
            try {
                Object result = source.call();
                // onNext is posted rather than called here, so the subscriber runs on the observe
                // executor, not on the worker thread.
                observeExecutor.execute(() -> subscriber.onNext(result));
            } catch (Throwable error) {
                // Any Throwable from call, Errors included, is posted to onError instead of
                // escaping on the worker thread.
                observeExecutor.execute(() -> subscriber.onError(error));
            }
        });
    }
}
