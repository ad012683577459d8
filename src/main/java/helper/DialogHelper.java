package helper;

/** Declared by BackupDialog and not used. */
public class DialogHelper {
}
