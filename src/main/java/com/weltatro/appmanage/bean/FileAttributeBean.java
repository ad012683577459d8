/*
 * Holds a file's directory flag and its mode, as filled in by PermissionUtils.read.
 */
package com.weltatro.appmanage.bean;

/** A file's mode: filePermissions as rwxr-xr-x, filePermission as its octal digits (755). */
public class FileAttributeBean {
    public boolean isDirectory;
    public String filePermissions;
    public int filePermission;
}
