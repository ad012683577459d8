// Stand-in for a leanback class that SelectAppsDialog stores and never uses; which class it was
// can't be told, so it is empty and callers pass null.
package androidx.leanback.widget;

public final class i_2 {
}
