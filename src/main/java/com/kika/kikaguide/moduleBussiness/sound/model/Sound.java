/*
 * A Parcelable sound whose sound_list nests more sounds, so one parcel carries a whole server
 * answer.
 */
package com.kika.kikaguide.moduleBussiness.sound.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A keyboard sound; the server's answer is a Sound whose sound_list holds the sounds.
 */
public final class Sound implements Parcelable {
    public static final Parcelable.Creator<Sound> CREATOR = new Parcelable.Creator<Sound>() {
        @Override
        public Sound createFromParcel(Parcel parcel) {
            Sound sound = new Sound();
            sound.name = parcel.readString();
            sound.pkgName = parcel.readString();
            sound.icon = parcel.readString();
            sound.type = parcel.readInt();
            sound.download_url = parcel.readString();
            sound.vip_status = parcel.readInt();
            sound.isDownloading = parcel.readInt() != 0;
            // Nested sounds are read with this same CREATOR, and a list written as null reads back
            // as null.
            sound.sound_list = parcel.createTypedArrayList(CREATOR);
            return sound;
        }

        @Override
        public Sound[] newArray(int size) {
            return new Sound[size];
        }
    };

    public String name;
    public String pkgName;
    public String icon;
    public int type;
    public String download_url;
    public int vip_status;
    public boolean isDownloading;
    public ArrayList<Sound> sound_list;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields are written in exactly the order createFromParcel reads them, so adding or moving
        // a field means changing both sides together.
        parcel.writeString(name);
        parcel.writeString(pkgName);
        parcel.writeString(icon);
        parcel.writeInt(type);
        parcel.writeString(download_url);
        parcel.writeInt(vip_status);
        // The flag travels as an int, 1 for true and 0 for false, matching the != 0 check on read.
        parcel.writeInt(isDownloading ? 1 : 0);
        parcel.writeTypedList(sound_list);
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }
}
