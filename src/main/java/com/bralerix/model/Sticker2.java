/*
 * Holds a sticker, its images, the sticker groups of the store and pages of those groups. A
 * sticker and its images are Serializable; a group is Parcelable.
 */
package com.bralerix.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One sticker; two stickers are the same when their keys are.
 */
public final class Sticker2 implements Serializable {
    public String key;
    public String name;
    public int type;
    public Image image;
    public Image preview;

    @Override
    public final boolean equals(Object other) {
        // Two stickers with null keys are never equal, not even to themselves through this method.
        return other instanceof Sticker2 && key != null && key.equals(((Sticker2) other).key);
    }

    @Override
    public final int hashCode() {
        // Matches equals: a null key hashes to 0, and equal keys give equal hashes.
        return key != null ? key.hashCode() : 0;
    }

    public static final class Image implements Serializable {
        public String url;
        public int width;
        public int height;

        public final String getValidPreview() {
            // Returns the image URL unchanged, without any check.
            return url;
        }
    }

    /**
     * A group of stickers in the store; a locked group is unlocked before it is added. It travels
     * in intents and broadcasts as a Parcelable.
     */
    public static final class StickerGroup implements Parcelable {
        public static final Parcelable.Creator<StickerGroup> CREATOR = new Parcelable.Creator<StickerGroup>() {
            @Override
            @SuppressWarnings("unchecked")
            public StickerGroup createFromParcel(Parcel parcel) {
                StickerGroup group = new StickerGroup();
                // Fields must be read in the exact order writeToParcel writes them; any change to
                // one method must be made in the other too.
                group.key = parcel.readString();
                group.name = parcel.readString();
                group.icon = parcel.readString();
                group.type = parcel.readInt();
                // locked is written as 1 or 0, so any non-zero value reads back as true.
                group.locked = parcel.readInt() != 0;
                group.stickers = (List<Sticker2>) parcel.readSerializable();
                return group;
            }

            @Override
            public StickerGroup[] newArray(int size) {
                return new StickerGroup[size];
            }
        };

        public String key;
        public String name;
        public String icon;
        public int type;
        public boolean locked;
        public List<Sticker2> stickers;

        public final boolean needLock() {
            return locked;
        }

        public final boolean isGifType() {
            // Only type 1 counts as GIF; every other value does not.
            return type == 1;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(key);
            parcel.writeString(name);
            parcel.writeString(icon);
            parcel.writeInt(type);
            parcel.writeInt(locked ? 1 : 0);
            // The list is copied into an ArrayList so it can be written as a Serializable whatever
            // List the field holds; a null list stays null.
            parcel.writeSerializable(stickers == null ? null : new ArrayList<>(stickers));
        }

        @Override
        public final int describeContents() {
            return 0;
        }
    }

    /**
     * One page of sticker groups and its page number; -1 marks the last page.
     */
    public static final class Stickers implements Serializable {
        public List<StickerGroup> stickers;
        public int pageNum;
    }
}
