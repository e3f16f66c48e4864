/*
 * Wraps a single file. write creates or truncates the file, writes UTF-8 text and returns false on
 * an I/O error. readContent returns the text, or null on any I/O error such as a missing file.
 * getLastUpdateTime returns the file's modification time, which is 0 when the file does not exist.
 */
package storage;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * One text file; its modification time is the time of the last update.
 */
public final class ConfigCache {
    public final File file;

    public ConfigCache(File file) {
        this.file = file;
    }

    public final long getLastUpdateTime() {
        return file.lastModified();
    }

    public final boolean write(String content) {
        try {
            Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public final String readContent() {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
