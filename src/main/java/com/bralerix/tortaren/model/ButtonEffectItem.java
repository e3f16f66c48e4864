/*
 * Describes one key press effect and builds its frame list from a folder.
 */
package com.bralerix.tortaren.model;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A key press effect; type 0 is "no effect". Its frames are the files of its unpacked folder.
 */
public final class ButtonEffectItem {
    public int id;
    public int type;
    public String downloadUrl;
    public List<String> effectPathList = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Replaces the list on every call, and a folder that cannot be listed (list() gives null)
     * leaves it empty. Names are sorted as strings, so "10.png" comes before "2.png".
     */
    public void setEffectPathListByFile(File dir) {
        effectPathList = new ArrayList<>();
        String[] names = dir.list();
        if (names == null) {
            return;
        }
        Arrays.sort(names);
        for (String name : names) {
            effectPathList.add(new File(dir, name).getAbsolutePath());
        }
    }
}
