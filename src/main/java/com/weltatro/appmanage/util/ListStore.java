/*
 * Keeps one list persisted as a JSON object in a file in the app's private files directory. Kind 1
 * holds download-history entries under "wpList", and any other kind holds address strings under
 * "YpUrl". The constructor picks the file and key, runs a one-time migration from PreferenceHelper
 * when the file is missing, then parses the file into root. Each mutating method edits the array
 * inside root and calls save, which rewrites the whole file. The address list is also mirrored to
 * a hidden backup file on external storage: removals write that file, and every getUrls first
 * reads it back.
 */
package com.weltatro.appmanage.util;

import model.WpEntry;

import android.os.Environment;

import com.weltatro.appmanage.base.AppStart;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 两个列表（下载历史 / 网盘地址）保存在本地 json 文件中，每次写操作都持久化。
 * 文件不存在时先从 {@link PreferenceHelper} 中迁移旧数据。
 */
public final class ListStore {
    /**
     * Only the value 1 means download history; the constructor treats every other value, not just
     * 0, as the address list.
     */
    public final int kind;            // 0=网盘地址，1=下载历史
    /**
     * The whole parsed file content; every read and write below goes through this object rather
     * than through items.
     */
    public JsonObject root;
    /**
     * The array taken from root at construction time; no other method in this class reads it
     * afterwards.
     */
    public JsonArray items;

    public ListStore(int kind) {
        this.kind = kind;
        String fileName;
        String key;
        if (kind != 1) {
            fileName = "urlList.json";
            key = "YpUrl";
        } else {
            fileName = "wpList.json";
            key = "wpList";
        }
        File file = new File(AppStart.instance.getFilesDir().getAbsolutePath(), fileName);
        // Migration runs only when the file is absent, so once a file exists the preferences are
        // never consulted again.
        if (!file.exists()) {
            migrate();
        }
        try {
            // Parsing replaces whatever root migrate built, so the file contents decide the final
            // state; any failure, such as an unreadable file or content that is not an object,
            // goes to the catch.
            root = JsonParser.parseString(JsonFiles.read(file)).getAsJsonObject();
            // If the key is absent, Gson returns null here rather than throwing.
            items = root.getAsJsonArray(key);
        } catch (Exception e) {
            // The fallback rebuilds an object holding only an empty array under the key and writes
            // it, so the next construction can parse the file.
            root = new JsonObject();
            root.add(key, new JsonArray());
            save();
            items = new JsonArray();
        }
    }

    /** 首次使用：把 PreferenceHelper 中的旧数据搬过来，搬完后删除旧数据。 */
    private void migrate() {
        if (kind != 1) {
            PreferenceHelper prefs = PreferenceHelperHolder.INSTANCE;
            JsonArray oldList;
            try {
                // A missing key or a non-array value throws and is treated as an empty old list.
                oldList = prefs.json.get("YpUrl").getAsJsonArray();
            } catch (Exception e) {
                oldList = new JsonArray();
            }
            // The old entries are written to the new file before the preference entry is removed,
            // so the data always exists in at least one of the two places.
            if (!oldList.isEmpty()) {
                JsonArray arr = new JsonArray();
                for (int i = 0; i < oldList.size(); i++) {
                    arr.add(oldList.get(i).getAsString());
                }
                root = new JsonObject();
                root.add("YpUrl", arr);
                save();
                try {
                    // A failing removal is ignored, and commit still runs.
                    prefs.json.remove("YpUrl");
                } catch (Exception ignored) {
                }
                prefs.commit();
            } else {
                // 首次启动：写入内置的网盘地址作为初始数据
                JsonArray defaultUrls = new JsonArray();
                defaultUrls.add("手机软件8：https://lanzou.example/b0001");
                defaultUrls.add("手机软件7：https://lanzou.example/b0002");
                defaultUrls.add("手机软件6：https://lanzou.example/s/share03");
                defaultUrls.add("手机软件5：https://feijipan.example/s/share04");
                defaultUrls.add("手机软件4：https://lanzou.example/b0005");
                defaultUrls.add("手机软件3：https://lanzou.example/u/user06");
                defaultUrls.add("手机软件2：https://lanzou.example/b0007");
                defaultUrls.add("手机软件1：https://lanzou.example/b0008");
                defaultUrls.add("手机软件：https://lanzou.example/u/user09");
                defaultUrls.add("万能分享：https://lanzou.example/b0010#pw10");
                defaultUrls.add("甲分享：https://lanzou.example/b0011#pw11");
                defaultUrls.add("乙分享：https://lanzou.example/b0012");
                defaultUrls.add("软件居分享：https://lanzou.example/s/share13");
                defaultUrls.add("未来分享：https://lanzou.example/b0014#pw14");
                defaultUrls.add("丙分享：https://lanzou.example/s/share15");
                defaultUrls.add("机客分享：https://lanzou.example/b0016#pw16");
                defaultUrls.add("搞机分享：https://feijipan.example/s/share17");
                defaultUrls.add("丁分享：https://lanzou.example/b0018#pw18");
                defaultUrls.add("科技分享：https://lanzou.example/b0019#pw19");
                defaultUrls.add("戊分享：https://lanzou.example/b0020#pw20");
                defaultUrls.add("蜗牛分享：https://lanzou.example/b0021#pw21");
                defaultUrls.add("太阳分享：https://lanzou.example/s/share22");
                defaultUrls.add("GG分享：https://lanzou.example/b0023");
                defaultUrls.add("己分享：https://lanzou.example/s/share24");
                defaultUrls.add("短视频分享：https://lanzou.example/b0025#pw25");
                defaultUrls.add("庚分享：https://lanzou.example/b0026#pw26");
                defaultUrls.add("直播点播：https://lanzou.example/b0027#pw27");
                defaultUrls.add("娱乐学习：https://lanzou.example/b0028#pw28");
                defaultUrls.add("其他工具：https://lanzou.example/b0029#pw29");
                defaultUrls.add("影视仓(空壳)：https://lanzou.example/b0030");
                defaultUrls.add("辛空壳：https://feijipan.example/s/share31");
                defaultUrls.add("辛分享：https://feijipan.example/s/share32#pw32");
                defaultUrls.add("壬在线更新：https://lanzou.example/b0033#pw33");
                defaultUrls.add("壬在线更新：https://lanzou.example/b0034#pw34");
                defaultUrls.add("癸分享：https://lanzou.example/b0035#pw35");
                defaultUrls.add("癸分享:  https://feijipan.example/s/share36");
                defaultUrls.add("领克车机：https://pan123.example/s/share37");
                defaultUrls.add("原版管家：https://feijipan.example/s/share38");
                defaultUrls.add("真好推荐：https://lanzou.example/b0035#pw35");
                defaultUrls.add("子：https://lanzou.example/b0040#pw40");
                defaultUrls.add("丑分享：https://lanzou.example/b0041#pw41");
                defaultUrls.add("寅推荐：https://lanzou.example/b0042#pw42");
                defaultUrls.add("卯分享：https://lanzou.example/b0034#pw34");
                defaultUrls.add("辰分享：https://lanzou.example/b0044#pw44");
                defaultUrls.add("巳分享：https://lanzou.example/b0045#pw45");
                defaultUrls.add("免费K歌：https://lanzou.example/b0046#pw46");
                defaultUrls.add("午分享：https://lanzou.example/s/share47#pw47");
                defaultUrls.add("腰痛分享：https://lanzou.example/b0048");
                defaultUrls.add("丙分享:  https://lanzou.example/b0049");
                // Saving the seed list lets the constructor's following parse succeed with these
                // addresses instead of falling back to an empty list.
                root = new JsonObject();
                root.add("YpUrl", defaultUrls);
                save();
            }
        } else {
            PreferenceHelper prefs = PreferenceHelperHolder.INSTANCE;
            JsonArray oldList;
            try {
                oldList = prefs.json.get("wpList").getAsJsonArray();
            } catch (Exception e) {
                oldList = new JsonArray();
            }
            // Only a non-empty old history is migrated; an empty one writes no file, so the
            // constructor's read of the missing file decides what root becomes.
            if (!oldList.isEmpty()) {
                JsonArray arr = new JsonArray();
                for (int i = 0; i < oldList.size(); i++) {
                    // History entries are copied as whole objects, not as strings as in the
                    // address branch.
                    arr.add(oldList.get(i).getAsJsonObject());
                }
                root = new JsonObject();
                root.add("wpList", arr);
                save();
                try {
                    prefs.json.remove("wpList");
                } catch (Exception ignored) {
                }
                prefs.commit();
            }
        }
    }

    /**
     * Writes all of root, so callers must put the updated array back into root before calling.
     */
    public final void save() {
        if (kind == 0) {
            JsonFiles.write(
                    new File(AppStart.instance.getFilesDir().getAbsolutePath(), "urlList.json"), root);
        } else {
            JsonFiles.write(
                    new File(AppStart.instance.getFilesDir().getAbsolutePath(), "wpList.json"), root);
        }
    }

    // ---------------- 下载历史 ----------------

    /** 新增或按"类型+身份"覆盖。kind==1 才用。 */
    public void upsertEntry(WpEntry entry) {
        // A null entry is ignored; any exception below (missing key, malformed stored object, null
        // user or ip) is swallowed and nothing is saved.
        if (entry == null) return;
        try {
            JsonArray arr = root.get("wpList").getAsJsonArray();
            int idx = -1;
            for (int i = 0; i < arr.size(); i++) {
                JsonObject obj = arr.get(i).getAsJsonObject();
                int type = obj.get("type").getAsInt();
                if (type != entry.type) continue;
                boolean match = false;
                // Types 1, 2 and 20 match on user alone, and types 3 to 7 on user and ip; any
                // other type never matches and is always appended. Example: with {type 3, user a,
                // ip x} stored, a new type 3 entry for user a and ip y is appended, while one with
                // ip x replaces the stored entry at its index.
                if (entry.type == 1 || entry.type == 2 || entry.type == 20) {
                    match = entry.user.equals(obj.get("user").getAsString());
                } else if (entry.type == 3 || entry.type == 4 || entry.type == 5 || entry.type == 6 || entry.type == 7) {
                    match = entry.user.equals(obj.get("user").getAsString()) && entry.ip.equals(obj.get("ip").getAsString());
                }
                if (match) {
                    idx = i;
                    break;
                }
            }
            if (idx == -1) {
                arr.add(entry.toJson());
            } else {
                arr.set(idx, entry.toJson());
            }
            // The array is the same instance held in root, so this only makes sure the key is
            // present before save.
            root.add("wpList", arr);
            save();
        } catch (Exception ignored) {
        }
    }

    /** 直接整体替换某条下载历史 entry。 */
    public void replaceEntry(int position, WpEntry entry) {
        if (entry == null) return;
        try {
            JsonArray arr = root.get("wpList").getAsJsonArray();
            // An out-of-range position throws IndexOutOfBoundsException, which is caught, so the
            // file is left unchanged.
            arr.set(position, entry.toJson());
            root.add("wpList", arr);
            save();
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns a raw ArrayList holding WpEntry objects; it is empty when the key is missing.
     */
    public ArrayList getEntries() {
        ArrayList<WpEntry> out = new ArrayList<>();
        try {
            JsonArray arr = root.get("wpList").getAsJsonArray();
            for (int i = 0; i < arr.size(); i++) {
                JsonObject obj = arr.get(i).getAsJsonObject();
                // Each object is converted on its own, so one malformed entry is skipped without
                // dropping the rest.
                try {
                    out.add(new WpEntry(obj));
                } catch (Exception ignored) {
                }
            }
        } catch (Exception ignored) {
        }
        return out;
    }

    // ---------------- 网盘地址 ----------------

    public void removeUrl(int position) {
        try {
            JsonArray arr = root.get("YpUrl").getAsJsonArray();
            // An out-of-range position throws and nothing is written. Otherwise the list is saved
            // and the backup refreshed; without that refresh, the next getUrls would restore the
            // removed address from the old backup.
            arr.remove(position);
            root.add("YpUrl", arr);
            save();
            writeBackup();
        } catch (Exception ignored) {
        }
    }

    public ArrayList getUrls() {
        ArrayList<String> out = new ArrayList<>();
        try {
            // The backup is applied before reading, so the returned list matches the backup
            // whenever the backup holds more than one address.
            restoreBackup();
            JsonArray arr = root.get("YpUrl").getAsJsonArray();
            for (int i = 0; i < arr.size(); i++) {
                out.add(arr.get(i).getAsString());
            }
        } catch (Exception ignored) {
        }
        return out;
    }

    /** 从 sdcard 备份还原网盘地址，备份中多于一条时才还原。 */
    public void restoreBackup() {
        // Starts from the literal path and switches to the reported external storage directory
        // only when PermissionUtils says it is accessible.
        String storageRoot = "/sdcard";
        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (PermissionUtils.isAccessible(absolutePath)) storageRoot = absolutePath;
        // The backup lives in a hidden directory named after the package, in the same place
        // writeBackup uses.
        File file = new File(storageRoot + "/." + AppStart.instance.getPackageName() + "/网盘地址备份.txt");

        try {
            if (!file.canRead() || !file.exists()) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        // Lines are rejoined with newlines; read errors are printed, and processing continues with
        // whatever was read, possibly nothing.
        StringBuilder sb = new StringBuilder();
        try {
            String line;
            BufferedReader br = new BufferedReader(new FileReader(file));
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            br.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String str = sb.toString();
        // An empty file, or a read that failed before any line, ends the restore here.
        if (str.isEmpty())
            return;
        JsonArray objs;
        try {
            objs = JsonParser.parseString(str).getAsJsonArray();
        } catch (Exception e) {
            return;
        }
        try {
            // A backup with zero or one element is ignored, and root keeps its current list.
            // Example: a backup of ["a"] changes nothing, while ["a","b"] replaces the YpUrl array
            // wholesale and saves it.
            if (objs.size() > 1) {
                for (int i = 0; i < objs.size(); i++) {
                    root.add("YpUrl", objs);
                    save();
                }
            }
        } catch (Exception e) {
        }
    }

    /** 把网盘地址写入 sdcard 备份。 */
    public void writeBackup() {
        // Tests in the opposite order from restoreBackup but resolves the same way: the external
        // directory when accessible, else the literal path, so both methods use the same file.
        String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (!PermissionUtils.isAccessible(storageRoot)) {
            storageRoot = "/sdcard";
        }
        File f = new File(storageRoot + "/." + AppStart.instance.getPackageName() + "/");
        try {
            // The result of mkdirs is not checked; if the directory is still missing, FileWriter
            // throws an IOException, which is printed.
            if (!f.exists()) {
                f.mkdirs();
            }
        } catch (Exception e2) {
        }
        File file = new File(storageRoot + "/." + AppStart.instance.getPackageName() + "/网盘地址备份.txt");
        try {
            BufferedWriter writer = new BufferedWriter(new FileWriter(file));
            // Writes the array as JSON text, which restoreBackup parses back with JsonParser.
            writer.write(root.get("YpUrl").toString());
            writer.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }
}
