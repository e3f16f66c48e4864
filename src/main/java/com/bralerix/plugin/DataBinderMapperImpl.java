/*
 * Tells Android data binding how to create binding objects for six app layouts. Three static
 * tables work together: LayoutIds maps each layout's tag string to its resource id,
 * internalLayoutIds maps that resource id to a case number from 1 to 6, and BrIds maps binding
 * variable ids to their names. getDataBinder turns a layout id into a case number, checks the root
 * view's tag against that layout's expected tag, and then constructs the matching binding class.
 * collectDependencies adds two library mappers.
 */
package com.bralerix.plugin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ikeyboard.theme.pink.roses.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.CoolFontContentBinding;
import databinding.EmoticonContentBinding;
import databinding.SoundTryBinding;
import app.ui.layout.SoundPreviewBinding;
import app.ui.layout.StickerPreviewBinding;
import databinding.ThemeContentBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to the case number used by getDataBinder's switch.
     * SparseIntArray.get returns 0 for unknown keys, and 0 is never assigned, so 0 means "not
     * ours".
     */
    public static final SparseIntArray internalLayoutIds;

    public static final class BrIds {
        /**
         * Indexed by binding variable id; id 0 is the "_all" entry.
         */
        public static final SparseArray<String> brNames;

        static {
            SparseArray<String> sparseArray = new SparseArray<>(9);
            brNames = sparseArray;
            sparseArray.put(0, "_all");
            sparseArray.put(1, "authorName");
            sparseArray.put(2, "downloadPercent");
            sparseArray.put(3, "downloadProgress");
            sparseArray.put(4, "isInputClearVisible");
            sparseArray.put(5, "isProgressGroupVisible");
            sparseArray.put(6, "isUnlockGroupVisible");
            sparseArray.put(7, "onClickListener");
            sparseArray.put(8, "rewardAdProgress");
        }
    }

    public static final class LayoutIds {
        /**
         * Maps a tag string to a layout resource id; getLayoutId reads it. Its keys are the same
         * strings that getDataBinder compares view tags against.
         */
        public static final HashMap<String, Integer> layoutIds;

        static {
            HashMap<String, Integer> hashMap = new HashMap<>(6);
            layoutIds = hashMap;
            hashMap.put("layout/activity_cool_font_content_0", Integer.valueOf(R.layout.activity_cool_font_content));
            hashMap.put("layout/activity_emoticon_content_0", Integer.valueOf(R.layout.activity_emoticon_content));
            hashMap.put("layout/activity_keyboard_try_0", Integer.valueOf(R.layout.activity_keyboard_try));
            hashMap.put("layout/activity_sound_content_0", Integer.valueOf(R.layout.activity_sound_content));
            hashMap.put("layout/activity_sticker2_content_0", Integer.valueOf(R.layout.activity_sticker2_content));
            hashMap.put("layout/activity_theme_content_0", Integer.valueOf(R.layout.activity_theme_content));
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(6);
        internalLayoutIds = sparseIntArray;
        // These case numbers must match the switch in getDataBinder. For example,
        // activity_keyboard_try maps to 3, which builds SoundTryBinding.
        sparseIntArray.put(R.layout.activity_cool_font_content, 1);
        sparseIntArray.put(R.layout.activity_emoticon_content, 2);
        sparseIntArray.put(R.layout.activity_keyboard_try, 3);
        sparseIntArray.put(R.layout.activity_sound_content, 4);
        sparseIntArray.put(R.layout.activity_sticker2_content, 5);
        sparseIntArray.put(R.layout.activity_theme_content, 6);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Builds a fresh list on each call, holding the base adapters mapper and the
        // com.chad.library mapper.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.chad.library.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final String convertBrIdToString(int brId) {
        // An unknown id gives null, because SparseArray.get returns null for missing keys.
        return BrIds.brNames.get(brId);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        int internalId = internalLayoutIds.get(layoutId);
        // Unregistered layouts read as 0, so they return null without the view being inspected.
        if (internalId <= 0) {
            return null;
        }
        // The tag is checked before any binding is created; a view with no tag falls through to
        // the RuntimeException at the end.
        Object tag = view.getTag();
        if (tag != null) {
            switch (internalId) {
                case 1:
                    // The tag must match this exact string. For example, a view tagged
                    // layout/activity_emoticon_content_0 passed with the cool font layout id
                    // throws IllegalArgumentException instead of returning null.
                    if ("layout/activity_cool_font_content_0".equals(tag)) {
                        return new CoolFontContentBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_cool_font_content is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_emoticon_content_0".equals(tag)) {
                        return new EmoticonContentBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_emoticon_content is invalid. Received: " + tag);
                case 3:
                    if ("layout/activity_keyboard_try_0".equals(tag)) {
                        return new SoundTryBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_keyboard_try is invalid. Received: " + tag);
                case 4:
                    if ("layout/activity_sound_content_0".equals(tag)) {
                        return new SoundPreviewBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sound_content is invalid. Received: " + tag);
                case 5:
                    if ("layout/activity_sticker2_content_0".equals(tag)) {
                        return new StickerPreviewBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sticker2_content is invalid. Received: " + tag);
                case 6:
                    if ("layout/activity_theme_content_0".equals(tag)) {
                        return new ThemeContentBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_theme_content is invalid. Received: " + tag);
                // Cannot be reached with the current table, since internalLayoutIds only holds the
                // values 1 to 6 and lower values returned earlier.
                default:
                    return null;
            }
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int layoutId) {
        // Returns null for null or empty input, for unknown layouts, or when the first view has a
        // tag. It throws only when a registered layout's first view lacks a tag, so no binding is
        // ever built from several roots.
        if (viewArr == null || viewArr.length == 0 || internalLayoutIds.get(layoutId) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(String str) {
        Integer num;
        // For example, "layout/activity_theme_content_0" returns that layout's resource id, while
        // a null or unknown tag gives 0.
        if (str == null || (num = LayoutIds.layoutIds.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }
}
