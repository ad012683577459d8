/*
 * Wraps a context so that it carries the text SaveFileClickListener writes to the chosen file.
 */
package host;

import android.content.Context;
import android.content.ContextWrapper;

/** A context that carries the text to save. */
public class HostContext extends ContextWrapper {

    public final String text;

    public HostContext(Context base, String text) {
        super(base);
        this.text = text;
    }
}
