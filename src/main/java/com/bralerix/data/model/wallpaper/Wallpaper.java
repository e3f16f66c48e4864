/*
 * A wallpaper bundles a key, title, image content, thumbnail URL, author, lock and per-device
 * state. Only the state is mutable, and it is shared with anyone holding this wallpaper. The
 * Parcel format is the concatenation of the parts. writeToParcel writes the key, title, content,
 * thumbnail URL, author, lock and state in that order, and CREATOR reads them in the same order.
 * Each nested CREATOR consumes exactly its own values from the shared parcel. Reordering any step,
 * or changing a part's format, breaks reading.
 */
package com.bralerix.data.model.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Wallpaper implements Parcelable {
    public static final Parcelable.Creator<Wallpaper> CREATOR = new Parcelable.Creator<Wallpaper>() {
        @Override
        public Wallpaper createFromParcel(Parcel parcel) {
            return new Wallpaper(parcel.readString(), parcel.readString(),
                    WallpaperContent.CREATOR.createFromParcel(parcel), parcel.readString(),
                    Author.CREATOR.createFromParcel(parcel), Lock.CREATOR.createFromParcel(parcel),
                    State.CREATOR.createFromParcel(parcel));
        }

        @Override
        public Wallpaper[] newArray(int size) {
            return new Wallpaper[size];
        }
    };

    private final String key;
    private final String title;
    private final WallpaperContent content;
    private final String thumbUrl;
    private final Author author;
    private final Lock lock;
    private final State state;

    public Wallpaper(String key, String title, WallpaperContent content, String thumbUrl, Author author, Lock lock, State state) {
        this.key = key;
        this.title = title;
        this.content = content;
        this.thumbUrl = thumbUrl;
        this.author = author;
        this.lock = lock;
        this.state = state;
    }

    /**
     * Bit 64 of the mask leaves out the state: the wallpaper starts with a fresh one.
     */
    public Wallpaper(String key, String title, WallpaperContent content, String thumbUrl, Author author, Lock lock, State state, int mask, DefaultConstructorMarker marker) {
        // Example: with mask 65 the state argument is ignored and the wallpaper gets a new State
        // with unlockedType 0. With mask 0 the passed state is kept. Other bits have no effect
        // here.
        this(key, title, content, thumbUrl, author, lock, (mask & 64) != 0 ? new State() : state);
    }

    public final String getKey() {
        return key;
    }

    public final String getTitle() {
        return title;
    }

    public final WallpaperContent getContent() {
        return content;
    }

    public final String getThumbUrl() {
        return thumbUrl;
    }

    public final Author getAuthor() {
        return author;
    }

    public final Lock getLock() {
        return lock;
    }

    public final State getState() {
        return state;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(key);
        parcel.writeString(title);
        // These calls dereference content, author, lock and state, so all four must be non-null
        // when writing.
        content.writeToParcel(parcel, flags);
        parcel.writeString(thumbUrl);
        author.writeToParcel(parcel, flags);
        lock.writeToParcel(parcel, flags);
        state.writeToParcel(parcel, flags);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
