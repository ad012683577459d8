/*
 * Converts Unix mode strings and their numbers in both directions, keeping the number as octal
 * digits written in decimal, and reads a file's mode through the stat command. read feeds stat's
 * octal output straight into that number form, then builds the text form with text.
 */
package com.weltatro.appmanage.util;

import com.weltatro.appmanage.bean.FileAttributeBean;

import java.io.File;
import java.io.IOException;

import shell.ShellExecutor;

public final class PermissionUtils {

    /**
     * "rwsr-xr-x" gives 4755: a digit for each triplet, and the special bits (s/S, s/S, t/T) as a
     * leading digit when any is set.
     */
    public static int parse(String text) {
        // text must hold at least nine characters starting at the owner's read flag; a leading
        // file-type character would shift every triplet.
        int special = 0, value = 0;
        for (int i = 0; i < 3; i++) {
            int digit = 0;
            if (text.charAt(i * 3) == 'r') digit += 4;
            if (text.charAt(i * 3 + 1) == 'w') digit += 2;
            char exec = text.charAt(i * 3 + 2);
            if (exec == 'x' || exec == 's' || exec == 't') digit += 1;
            // Each special bit takes its triplet's place: setuid adds 4 for the owner, setgid 2
            // for the group, sticky 1 for others.
            if (exec == 's' || exec == 'S' || exec == 't' || exec == 'T') special += 4 >> i;
            value = value * 10 + digit;
        }
        return special * 1000 + value;
    }

    /** The text of a mode: 4755 gives "rwsr-xr-x". */
    public static String text(int value) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            // Takes the hundreds, tens and units digits for owner, group and others; the thousands
            // digit holds the special bits.
            int digit = value / (i == 0 ? 100 : i == 1 ? 10 : 1) % 10;
            // >> binds before &, so this tests bit 4>>i of the thousands digit.
            boolean special = (value / 1000 & 4 >> i) != 0;
            char exec = i == 2 ? 't' : 's';
            sb.append((digit & 4) != 0 ? 'r' : '-').append((digit & 2) != 0 ? 'w' : '-');
            if ((digit & 1) != 0) {
                sb.append(special ? exec : 'x');
            } else {
                // Upper case marks a special bit set without execute: mode 4655 gives "rwSr-xr-x".
                sb.append(special ? Character.toUpperCase(exec) : '-');
            }
        }
        return sb.toString();
    }

    public static boolean isAccessible(String path) {
        File file = new File(path);
        return file.exists() && file.canRead();
    }

    /** Reads the file's mode with stat -c %a. */
    public static FileAttributeBean read(File file) throws IOException {
        StringBuilder out = new StringBuilder();
        // A non-zero result fails with the command's output as the message.
        if (ShellExecutor.run(out, "stat", "-c", "%a", file.getPath()) != 0) {
            throw new IOException(out.toString());
        }
        FileAttributeBean bean = new FileAttributeBean();
        bean.isDirectory = file.isDirectory();
        // stat prints octal digits such as "755", which are parsed as a decimal int so the digits
        // stay as they are.
        bean.filePermission = Integer.parseInt(out.toString().trim());
        bean.filePermissions = text(bean.filePermission);
        return bean;
    }
}
