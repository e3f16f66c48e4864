/*
 * Restores a set of stored entries at startup. initFromStorage reads a flag through
 * NetworkUtil.getInt. Only when the flag is nonzero does it load entries from meta_data.dat in the
 * app's data directory into cachedEntries. An empty result resets the flag to 0, so a nonzero flag
 * implies the set holds entries.
 */
package app.agent;

import android.content.Context;

import config.MetaConfig;
import network.NetworkUtil;
import storage.StorageDirs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

import app.util.Utils;

public final class MetaDataCache {

    /**
     * Replaced as a whole by initFromStorage rather than changed in place. Volatile, so other
     * threads see the new set.
     */
    public static volatile HashSet cachedEntries = new HashSet();
    public static volatile int cacheFlag = 0;
    public static String metaFileSuffix = "/meta_data.dat";

    public static synchronized void initFromStorage(Context context) {
        cacheFlag = NetworkUtil.getInt(context, "ISfIRST");

        int weekMillis = 604800000;
        int dataTimeout = weekMillis / MetaConfig.instance.frequency;

        if (cacheFlag != 0) {
            String base = StorageDirs.getDataDir(context).toString();
            String filePath = base + metaFileSuffix;
            Set<String> ids = readIdSet(filePath);
            cachedEntries = (HashSet) ids;

            if (cachedEntries.isEmpty()) {
                cacheFlag = 0;
            }
        }
    }

    /**
     * Reads only the first line of the file, splits it on commas, trims each part and drops
     * blanks. For example, "a, b,,c" gives {a, b, c}. A missing file gives an empty set. An empty
     * file or a read error keeps whatever was collected so far.
     */
    public static Set<String> readIdSet(String path) {
        HashSet result = new HashSet();
        File dataFile = new File(path);
        if (!dataFile.exists()) return result;

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(path)));
            String firstLine = reader.readLine().trim();
            String[] parts = firstLine.split(",");

            for (String raw : parts) {
                String clean = raw.trim();
                if (!clean.equals("")) {
                    result.add(clean);
                }
            }
        } catch (Exception ignored) {
        } finally {
            Utils.closeQuietly(reader);
        }
        return result;
    }
}
