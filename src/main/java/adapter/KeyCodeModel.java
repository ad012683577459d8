package adapter;

/** Declared by LogcatDialog and not used. */
public class KeyCodeModel {
}
