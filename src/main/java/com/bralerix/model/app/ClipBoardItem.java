/*
 * Holds one clipboard text together with its time and a pinned flag. compareTo sorts pinned items
 * first and, within each group, puts larger timestamps first.
 */
package com.bralerix.model.app;

/**
 * A text kept by the keyboard's clipboard. Pinned items come first, then the newest.
 */
public final class ClipBoardItem implements Comparable<ClipBoardItem> {
    private final String content;
    /**
     * This field is mutable and compareTo reads it, so a sorted list has to be sorted again after
     * setTimestamp.
     */
    private long timestamp;
    private boolean top;

    public ClipBoardItem(String content, long timestamp) {
        this.content = content;
        this.timestamp = timestamp;
    }

    public final String getContent() {
        return content;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final boolean isTop() {
        return top;
    }

    public final void setTop(boolean top) {
        this.top = top;
    }

    public final boolean isValid() {
        return content != null && !content.isEmpty();
    }

    @Override
    public final int compareTo(ClipBoardItem other) {
        if (top != other.top) {
            return top ? -1 : 1;
        }
        // The arguments are reversed so the newest comes first. With this item at 9 and the other
        // at 5, Long.compare(5, 9) is -1, so the item at 9 sorts ahead.
        return Long.compare(other.timestamp, timestamp);
    }
}
