/*
 * Streams a zip archive entry by entry into a folder, creating directories as needed and refusing
 * entries that resolve outside it.
 */
package common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks downloaded archives (theme packages, sounds, buttons) into a folder.
 */
public final class ZipUtils {

    /**
     * Writes every entry of zipFile under destDir, making the folders on the way.
     */
    public static void unzip(File zipFile, String destDir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
            byte[] buffer = new byte[8192];
            // Canonical paths resolve ".." and links, so a name like "../x" lands outside basePath
            // and the check below throws; entries already written stay on disk.
            String basePath = new File(destDir).getCanonicalPath();
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(destDir, entry.getName());
                String targetPath = target.getCanonicalPath();
                if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
                    throw new IOException("Entry is outside the target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // A file entry may come before its folder's own entry, so its parent folders are
                // made here.
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    int read;
                    // read returns -1 at the end of the current entry, not the archive, so each
                    // file gets only its own bytes; the buffer is reused across entries.
                    while ((read = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        }
    }
}
