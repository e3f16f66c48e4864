/*
 * Holds a theme's id, package name and directory path, and isValid accepts it only when both
 * strings are non-empty, the directory exists and it contains res/colors.xml.
 */
package app.theme.remote;

import android.text.TextUtils;

import util.FileUtils;

import java.io.File;

public final class ThemeDirectory {
    public String id = "";
    public String packageName;
    public String dirPath;

    public final boolean isValid() {
        if (TextUtils.isEmpty(this.dirPath) ||
                TextUtils.isEmpty(this.packageName) ||
                !FileUtils.dirExists(new File(this.dirPath)) ||
                !FileUtils.fileExists(new File(this.dirPath + File.separator + "res/colors.xml"))) {
            return false;
        }

        return true;
    }
}
