/*
 * One row of MyDb's app table, written by AppDao.save and rebuilt by its label lookup.
 */
package com.weltatro.appmanage.db;

/** An installed app: its label, package and apk path. */
public class AppBean {

    public final String name;
    public final String pack;
    public final String apkPath;

    public AppBean(String name, String pack, String apkPath) {
        this.name = name;
        this.pack = pack;
        this.apkPath = apkPath;
    }
}
