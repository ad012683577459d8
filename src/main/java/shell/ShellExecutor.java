/*
 * Runs a command as a process and collects its combined stdout and stderr. execute does this on
 * the IoScheduler pool through sh -c, then posts the exit code and text to the main thread through
 * MainScheduler. A failure to start, or an interruption, comes back as code -1 with the
 * exception's message as the output.
 */
package shell;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import mainthread.MainScheduler;
import worker.IoScheduler;

/** Runs shell commands in the background and hands the exit code and output to the main thread. */
public final class ShellExecutor {

    public interface Callback {
        void onResult(int code, String output);
    }

    public static final ShellExecutor instance = new ShellExecutor();

    /** Runs the command and waits for it; its output goes into out, its exit code is returned. */
    public static int run(StringBuilder out, String... command) throws IOException {
        // Merging stderr into stdout lets one reader drain both streams, so the process does not
        // stall on a full error pipe.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined by newlines with none at the end, e.g. lines a and b give a,
                // newline, b.
                out.append(out.length() == 0 ? "" : "\n").append(line);
            }
            return process.waitFor();
        } catch (InterruptedException e) {
            // Kills the process, then rethrows as IOException so an interruption reaches callers
            // like any other failure.
            process.destroy();
            throw new IOException(e);
        }
    }

    public void execute(String command, Callback callback) {
        IoScheduler.instance.execute(() -> {
            StringBuilder out = new StringBuilder();
            int code;
            try {
                code = run(out, "sh", "-c", command);
            } catch (IOException e) {
                code = -1;
                out.append(e.getMessage());
            }
            // Copied into an effectively final local because the lambda can't capture code, which
            // is assigned on two paths.
            int result = code;
            MainScheduler.get().execute(() -> callback.onResult(result, out.toString()));
        });
    }
}
