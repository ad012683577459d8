/*
 * Forwards the given parts to FileUtils.concat and returns its result.
 */
package strings;

import common.FileUtils;

public final class TextUtil {
    public static String concat(String... parts) {
        return FileUtils.concat(parts);
    }
}
