package com.bralerix.model;

import java.io.Serializable;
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
        return other instanceof Sticker2 && key != null && key.equals(((Sticker2) other).key);
    }

    @Override
    public final int hashCode() {
        return key != null ? key.hashCode() : 0;
    }

    public static final class Image implements Serializable {
        public String url;
        public int width;
        public int height;

        public final String getValidPreview() {
            return url;
        }
    }

    /**
     * A group of stickers in the store; a locked group is unlocked before it is added.
     */
    public static final class StickerGroup implements Serializable {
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
            return type == 1;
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
