/*
 * Thin static wrapper that fetches a drawable by resource id from the given context.
 */
package resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class Drawables {
    public static Drawable get(Context context, int id) {
        return context.getDrawable(id);
    }
}
