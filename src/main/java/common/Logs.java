/*
 * Fans each log line out to every registered listener; the names let a listener be replaced or
 * removed.
 */
package common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/** Named listeners for log lines. */
public final class Logs {

    /**
     * ConcurrentHashMap lets listeners be added or removed during dispatch without a
     * ConcurrentModificationException; the delivery order is unspecified.
     */
    private static final Map<String, Consumer<String>> listeners = new ConcurrentHashMap<>();

    public static void add(String name, Consumer<String> listener) {
        // A second add under the same name replaces the first listener.
        listeners.put(name, listener);
    }

    public static void remove(String name) {
        listeners.remove(name);
    }

    public static void dispatch(String line) {
        for (Consumer<String> listener : listeners.values()) {
            listener.accept(line);
        }
    }
}
