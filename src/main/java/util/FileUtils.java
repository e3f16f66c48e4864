/*
 * Static helpers over the app's private files and its default SharedPreferences. getDir creates a
 * named folder under the files directory when needed. readObject and writeObject use its objects
 * folder, storing each object as Gson JSON in a UTF-8 file named by the key. The copy helper, the
 * delete helpers and the string preference helpers stand alone and report IO failure through their
 * return value.
 */
package util;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Files of the app: folders under the files directory, small records kept by name (strings in the
 * default preferences, objects as JSON files) and copying and deleting.
 */
public final class FileUtils {

    public static File getDir(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        if (!dir.exists()) {
            // The File is returned whether or not mkdirs succeeds, so a caller that needs the
            // folder must check it.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * A null file counts as absent instead of throwing; the same holds in fileExists.
     */
    public static boolean dirExists(File file) {
        return file != null && file.isDirectory();
    }

    public static boolean fileExists(File file) {
        return file != null && file.isFile();
    }

    public static Boolean copy(File src, File dest) {
        File parent = dest.getParentFile();
        // Missing parent folders are created first, so FileOutputStream can open the destination.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // try-with-resources closes both streams even when a read or write fails. An existing
        // destination is overwritten.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            // Copies in 8 KiB chunks. A 20000-byte file takes reads of 8192, 8192 and 3616 bytes,
            // then -1 ends the loop.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return Boolean.TRUE;
        } catch (IOException e) {
            return Boolean.FALSE;
        }
    }

    public static boolean deleteFile(String path) {
        // A null path returns false without touching the file system. delete also returns false
        // for a missing file or a non-empty folder.
        return path != null && new File(path).delete();
    }

    /**
     * Children are deleted first because a folder must be empty before it can be deleted.
     * listFiles is null for a plain file, so a plain file is deleted directly. The result reflects
     * only the top-level delete.
     */
    public static boolean deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        return file.delete();
    }

    public static String readString(Context context, String name) {
        // Returns null when no string was stored under name.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(name, null);
    }

    public static void writeString(Context context, String name, String value) {
        // apply writes in the background, so the new value can be read at once but may not be on
        // disk yet.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(name, value).apply();
    }

    public static void removePref(Context context, String name) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(name).apply();
    }

    /**
     * Null when no object was written under this name or it cannot be read as the class.
     */
    public static Object readObject(Context context, String name, Class<?> type) {
        File file = new File(getDir(context, "objects"), name);
        if (!file.isFile()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean writeObject(Context context, String name, Object object, boolean append) {
        // With append true, the new JSON is written after the old bytes; with false, it replaces
        // the file.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(getDir(context, "objects"), name), append), StandardCharsets.UTF_8)) {
            new Gson().toJson(object, writer);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
