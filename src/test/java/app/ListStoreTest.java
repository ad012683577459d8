/*
 * Checks ListStore's two lists: store 0 holds URL text lines and store 1 holds WpEntry objects.
 * After each change a new ListStore is made, so the asserts read what was saved rather than what
 * one object holds in memory.
 */
package app;

import static org.junit.Assert.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.weltatro.appmanage.util.ListStore;
import com.weltatro.appmanage.util.PreferenceHelperHolder;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;

import common.FileUtils;
import model.WpEntry;

/** The URL list and the network-storage list. */
public class ListStoreTest extends TestBase {

    /**
     * Builds an entry with all four fields set, going through WpEntry so that toJson gives the
     * stored form.
     */
    private static WpEntry entry(int type, String user, String ip, String path) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.addProperty("user", user);
        json.addProperty("ip", ip);
        json.addProperty("path", path);
        return new WpEntry(json);
    }

    @Test
    public void urlListStartsBuiltInAndKeepsRemovals() {
        ArrayList urls = new ListStore(0).getUrls();
        // A fresh store starts with 49 built-in URLs.
        assertEquals(49, urls.size());
        // Removing one also writes a backup file to the app folder, and a new store then sees the
        // other 48 in order.
        new ListStore(0).removeUrl(0);
        assertTrue(new File(FileUtils.appDir(), "网盘地址备份.txt").exists());
        assertEquals(urls.subList(1, 49), new ListStore(0).getUrls());
    }

    @Test
    public void oldListsMigrateOutOfPreferences() {
        JsonArray urls = new JsonArray();
        urls.add("a：https://a.example");
        urls.add("b：https://b.example");
        JsonArray entries = new JsonArray();
        entries.add(entry(1, "u", "", "/").toJson());
        // Lists saved under these old preference keys are read once by a new store, and the keys
        // are then removed.
        PreferenceHelperHolder.INSTANCE.json.add("YpUrl", urls);
        PreferenceHelperHolder.INSTANCE.json.add("wpList", entries);
        assertEquals(2, new ListStore(0).getUrls().size());
        assertEquals("u", ((WpEntry) new ListStore(1).getEntries().get(0)).user);
        assertFalse(PreferenceHelperHolder.INSTANCE.json.has("YpUrl") || PreferenceHelperHolder.INSTANCE.json.has("wpList"));
    }

    @Test
    public void entriesMatchByTypeUserAndIp() {
        ListStore store = new ListStore(1);
        // Traced: type 1 matches on type and user, so /b replaces /a; type 3 also needs the ip, so
        // /d is added and /e replaces it; /f has a new type. That leaves b, c, e, f, and
        // replaceEntry at 0 puts v's /g where /b was.
        store.upsertEntry(entry(1, "u", "ip-a", "/a"));
        store.upsertEntry(entry(1, "u", "ip-b", "/b"));
        store.upsertEntry(entry(3, "u", "ip-a", "/c"));
        store.upsertEntry(entry(3, "u", "ip-b", "/d"));
        store.upsertEntry(entry(3, "u", "ip-b", "/e"));
        store.upsertEntry(entry(2, "u", "", "/f"));
        store.replaceEntry(0, entry(1, "v", "", "/g"));
        StringBuilder paths = new StringBuilder();
        for (Object e : new ListStore(1).getEntries()) {
            paths.append(((WpEntry) e).user).append(((WpEntry) e).json.get("path").getAsString());
        }
        assertEquals("v/gu/cu/eu/f", paths.toString());
    }
}
