/*
 * Bundles several unrelated callback roles in one class, and each shared instance is fixed by the
 * integer mode given at construction. Only apply and fromBundle read the mode. apply turns a
 * database cursor into either a has-rows flag or a list of transport contexts, and fromBundle
 * rebuilds one of several playback-related objects from a Bundle. The other methods ignore the
 * mode and act the same for every instance: they detect the device form factor, merge fetched
 * online stickers into the recent list, reject every ID3 frame and forward AppLovin initialization
 * to a global ad listener.
 */
package app.support;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.internal.FeatureManager;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.common.collect.ImmutableList;
import com.kika.modulesystem.workman.WorkMan;
import com.bralerix.model.Sticker2;
import com.bralerix.model.keyboard.OnlineStickerObject;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import app.transform.FrameTransform;
import ads.nativead.AdGlobals;
import eventstore.EventStore;
import platforminfo.LibraryVersionComponent;
import transport.Encoding;
import transport.PriorityMapping;
import transport.TransportContext;

/**
 * Shared callback implementation; {@link #mode} selects which behavior an instance provides.
 */
public final class MultiCallback implements LibraryVersionComponent.VersionExtractor, EventStore.Function, Bundleable.Creator, Id3Decoder.FramePredicate, FeatureManager.Callback, WorkMan.WorkSubmitCallback, AppLovinSdk.SdkInitializationListener {
    /**
     * The mode value picks the branch in apply and fromBundle, and modes with no case of their own
     * fall to the default branch there. So mode 0 gives the has-rows check in apply, and modes 5,
     * 8, 9 and 10 build a FrameTransform in fromBundle.
     */
    public static final MultiCallback CURSOR_HAS_ROWS = new MultiCallback(0);
    public static final MultiCallback CURSOR_TO_LIST = new MultiCallback(1);
    public static final MultiCallback DEVICE_TYPE = new MultiCallback(2);
    public static final MultiCallback BUNDLE_TO_SEGMENT = new MultiCallback(3);
    public static final MultiCallback BUNDLE_TO_PLAYBACK = new MultiCallback(4);
    public static final MultiCallback BUNDLE_TO_GROUP = new MultiCallback(5);
    public static final MultiCallback BUNDLE_TO_ASSET = new MultiCallback(6);
    public static final MultiCallback BUNDLE_TO_SETTINGS = new MultiCallback(8);
    public static final MultiCallback BUNDLE_TO_OPTIONS = new MultiCallback(9);
    public static final MultiCallback BUNDLE_TO_COUNTER = new MultiCallback(10);
    public final int mode;

    public MultiCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public String extract(Object obj) {
        Context context = (Context) obj;
        int i = Build.VERSION.SDK_INT;
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        }

        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        }

        if (i >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        }

        if (i >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded";
        }

        return "";
    }

    @Override
    public void done(Object obj) {
        List<OnlineStickerObject> list = (List) obj;
        if (list == null || list.isEmpty()) {
            return;
        }

        List<Sticker2> recentStickers = manager.StickerManager.getInstance().getRecent();
        for (OnlineStickerObject onlineStickerObject : list) {
            Sticker2 sticker2 = new Sticker2();
            sticker2.key = onlineStickerObject.id;
            Sticker2.Image image = new Sticker2.Image();
            // The small image is preferred; the large one is used only when small is null, and if
            // neither is set the Image keeps its default fields.
            OnlineStickerObject.Image image2 = onlineStickerObject.small;
            if (image2 == null) {
                image2 = onlineStickerObject.large;
            }

            if (image2 != null) {
                image.height = image2.height;
                image.width = image2.width;
                image.url = image2.url;
            }

            // When the chosen image has no URL, or there was no image at all, the sticker's
            // preview URL is used instead.
            if (TextUtils.isEmpty(image.url)) {
                image.url = onlineStickerObject.preview;
            }

            sticker2.image = image;
            // The same Image object serves as both the full image and the preview, so changing one
            // changes the other.
            sticker2.preview = image;
            sticker2.type = -1;
            sticker2.name = "sticker1";
            // Move an already present sticker to the front instead of keeping a duplicate
            if (recentStickers.contains(sticker2)) {
                // Matching uses Sticker2.equals, and the loop removes only the first equal entry,
                // so any later equal entries already in the list stay.
                ListIterator<Sticker2> listIterator = recentStickers.listIterator();
                while (listIterator.hasNext()) {
                    if (listIterator.next().equals(sticker2)) {
                        listIterator.remove();
                        break;
                    }
                }
            }

            recentStickers.add(0, sticker2);
        }

        manager.StickerManager.getInstance().setRecent(recentStickers);
        util.Prefs.notifyChanged("sticker_online_recent_keys");
    }

    @Override
    public void onCompleted(boolean z) {
    }

    @Override
    public boolean evaluate(int first, int second, int third, int fourth, int fifth) {
        return false;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        // The shared listener is read once; when none is registered, the initialization event is
        // dropped.
        AdGlobals.Listener callback = AdGlobals.listener;
        if (callback != null) {
            callback.onEvent();
        }
    }

    @Override
    public Object apply(Object obj) {
        boolean hasRows = false;
        switch (this.mode) {
            default:
                Cursor cursor = (Cursor) obj;
                Encoding encoding = EventStore.ENCODING;
                if (cursor.getCount() > 0) {
                    hasRows = true;
                }

                return hasRows;
            case 1:
                Cursor cursor2 = (Cursor) obj;
                Encoding encoding2 = EventStore.ENCODING;
                ArrayList arrayList = new ArrayList();
                // From a fresh cursor, moveToNext visits every row once. Column 0 is never read,
                // column 1 gives the backend name, column 2 the priority and column 3 the extras.
                while (cursor2.moveToNext()) {
                    TransportContext.Builder newBuilder = TransportContext.builder();
                    newBuilder.setBackendName(cursor2.getString(1));
                    TransportContext.Builder implBuilder = newBuilder;
                    implBuilder.priority = PriorityMapping.valueOf(cursor2.getInt(2));
                    String string = cursor2.getString(3);
                    // Extras are stored as Base64 text and decoded with default flags; a null
                    // column keeps extras null rather than an empty array.
                    implBuilder.extras = string == null ? null : Base64.decode(string, 0);
                    arrayList.add(implBuilder.build());
                }
                return arrayList;
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (this.mode) {
            default:
                return new FrameTransform(bundle.getInt(FrameTransform.toBase36(0), 0), bundle.getInt(FrameTransform.toBase36(1), 0), bundle.getInt(FrameTransform.toBase36(2), 0), bundle.getFloat(FrameTransform.toBase36(3), 1.0f));
            case 3:
                return MediaItem.CREATOR.fromBundle(bundle);
            case 4:
                Bundle bundle5 = bundle.getBundle(FrameTransform.toBase36(1));
                MediaItem.LiveConfiguration localConfiguration2 = null;
                // A missing nested media item bundle gives a null item instead of failing.
                MediaItem fromBundle = bundle5 == null ? null : MediaItem.CREATOR.fromBundle(bundle5);
                // Absent time fields fall back to -9223372036854775807, which is Long.MIN_VALUE +
                // 1, while the longs at indices 9 and 13 fall back to 0.
                long time1 = bundle.getLong(FrameTransform.toBase36(2), -9223372036854775807L);
                long time2 = bundle.getLong(FrameTransform.toBase36(3), -9223372036854775807L);
                long time3 = bundle.getLong(FrameTransform.toBase36(4), -9223372036854775807L);
                boolean flag1 = bundle.getBoolean(FrameTransform.toBase36(5), false);
                boolean flag2 = bundle.getBoolean(FrameTransform.toBase36(6), false);
                Bundle bundle6 = bundle.getBundle(FrameTransform.toBase36(7));
                if (bundle6 != null) {
                    localConfiguration2 = MediaItem.LiveConfiguration.CREATOR.fromBundle(bundle6);
                }
                boolean pendingFlag = bundle.getBoolean(FrameTransform.toBase36(8), false);
                long time4 = bundle.getLong(FrameTransform.toBase36(9), 0);
                long time5 = bundle.getLong(FrameTransform.toBase36(10), -9223372036854775807L);
                int index1 = bundle.getInt(FrameTransform.toBase36(11), 0);
                int index2 = bundle.getInt(FrameTransform.toBase36(12), 0);
                long time6 = bundle.getLong(FrameTransform.toBase36(13), 0);
                Timeline.Window builder = new Timeline.Window();
                builder.set(Timeline.Window.SINGLE_WINDOW_UID, fromBundle, null, time1, time2, time3, flag1, flag2, localConfiguration2, time4, time5, index1, index2, time6);
                // Assigned after set, so the flag read from the bundle is the value that remains.
                builder.isPlaceholder = pendingFlag;
                return builder;
            case 6:
                Bundleable.Creator<x4.Track> creator = x4.Track.CREATOR;
                // The tracks are stored as a parcelable list and rebuilt with Track's creator, and
                // an empty immutable list is handed to fromBundleList as its default.
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                List<x4.Track> listDefault = ImmutableList.of();
                List list = n5.Bundles.fromBundleList(creator, parcelableArrayList, listDefault);
                // The rebuilt list is copied into an array because the Tracks constructor takes an
                // array.
                return new x4.Tracks((x4.Track[]) list.toArray(new x4.Track[0]));
        }
    }
}
