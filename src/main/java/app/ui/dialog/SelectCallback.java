/*
 * Hands the set of packages chosen in a selection dialog back to its caller.
 */
package app.ui.dialog;

import java.util.HashSet;

public interface SelectCallback {
    void onSelect(HashSet selectedPackages);
}
