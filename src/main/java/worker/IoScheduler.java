/*
 * One cached thread pool shared app-wide; it makes threads on demand and reuses idle ones.
 */
package worker;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The background executor for file, shell and database work. */
public final class IoScheduler {
    public static final Executor instance = Executors.newCachedThreadPool();
}
