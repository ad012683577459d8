/*
 * Streams logcat output line by line. start launches the process and a reader on the IO scheduler,
 * which posts each line to the main thread for common.Logs. stop destroys the process, which ends
 * the reader.
 */
package logging;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import common.Logs;
import mainthread.MainScheduler;
import worker.IoScheduler;

/** Runs logcat and hands each line to common.Logs on the main thread. */
public final class LogManager {

    private Process process;

    public synchronized void start() {
        // Stopping first keeps at most one logcat process running per manager.
        stop();
        try {
            Process started = new ProcessBuilder("logcat").redirectErrorStream(true).start();
            // The reader captures started, not the field, so a later start cannot hand it the next
            // process's stream.
            process = started;
            IoScheduler.instance.execute(() -> {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(started.getInputStream()))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        String text = line;
                        // text is a per-line copy because the posted lambda needs an effectively
                        // final value.
                        MainScheduler.get().execute(() -> Logs.dispatch(text));
                    }
                } catch (IOException ignored) {
                    // the process was stopped
                }
            });
        } catch (IOException e) {
            // A launch failure reaches the listeners as a log line carrying the exception's text.
            MainScheduler.get().execute(() -> Logs.dispatch(String.valueOf(e)));
        }
    }

    public synchronized void stop() {
        if (process != null) {
            process.destroy();
            process = null;
        }
    }
}
