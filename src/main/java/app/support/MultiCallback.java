package app.support;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.kika.modulesystem.workman.WorkMan;
import com.bralerix.inputmethod.keyboard.Sticker2ContainerLayout;
import com.bralerix.model.Sticker2;
import com.bralerix.model.keyboard.OnlineStickerObject;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import app.transform.FrameTransform;
import ads.nativead.AdGlobals;
import u4.FrameDecoder;
import v3.Database;
import z3.MediaItem;
import z3.MediaMetadata;
import z3.PlayerState;
import z3.Bundleable;

/**
 * Shared callback implementation; {@link #mode} selects which behavior an instance provides.
 */
public final class MultiCallback implements com.facebook.internal.d_2.a_2, Database.Function, Bundleable.Creator, FrameDecoder.FramePredicate, c8.Registry.Listener, WorkMan.WorkSubmitCallback, AppLovinSdk.SdkInitializationListener {
    /**
     * Each constant is one shared instance per mode; mode 7 has no constant here, and
     * apply/fromBundle fall back to their default branch for any mode without a case.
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

    /**
     * Checks run in order, so a device reporting several features is classified by the first
     * match: tv before watch before auto before embedded. Returns an empty string when none match.
     */
    @Override
    public String b(Object obj) {
        Context context = (Context) obj;
        int i = Build.VERSION.SDK_INT;
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        }

        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        }

        // The automotive check is made only on SDK 23 or later; older devices skip straight to the
        // embedded check.
        if (i >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        }

        // The embedded check needs SDK 26 or later; below that the method falls through to the
        // empty result.
        if (i >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded";
        }

        return "";
    }

    /**
     * Merges fetched online stickers into the recent list so that the last item of the input ends
     * up first.
     */
    @Override
    public void done(Object obj) {
        List<OnlineStickerObject> list = (List) obj;
        int state = Sticker2ContainerLayout.sState;
        // A null or empty result leaves the recent list and its preference untouched.
        if (list == null || list.isEmpty()) {
            return;
        }

        List<Sticker2> recentStickers = gf.StickerManager.getInstance().getRecent();
        for (OnlineStickerObject onlineStickerObject : list) {
            Sticker2 sticker2 = new Sticker2();
            sticker2.key = onlineStickerObject.id;
            Sticker2.Image image = new Sticker2.Image();
            // Prefers the small image, then the large one; if neither supplies a URL, the preview
            // URL is used instead.
            OnlineStickerObject.Image image2 = onlineStickerObject.small;
            if (image2 == null) {
                image2 = onlineStickerObject.large;
            }

            if (image2 != null) {
                image.height = image2.height;
                image.width = image2.width;
                image.url = image2.url;
            }

            if (TextUtils.isEmpty(image.url)) {
                image.url = onlineStickerObject.preview;
            }

            sticker2.image = image;
            sticker2.preview = image;
            sticker2.type = -1;
            sticker2.name = "sticker1";
            // Move an already present sticker to the front instead of keeping a duplicate
            if (recentStickers.contains(sticker2)) {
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

        // Saves the list back and then signals the preference key, in that order, so listeners
        // read the updated list.
        gf.StickerManager.getInstance().setRecent(recentStickers);
        dj.Prefs.notifyChanged("sticker_online_recent_keys");
    }

    @Override
    public void onChanged(boolean z) {
        AppState state = AppState.INSTANCE;
    }

    @Override
    public boolean evaluate(int first, int second, int third, int fourth, int fifth) {
        MultiCallback predicate = FrameDecoder.NO_FRAMES_PREDICATE;
        return false;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        AdGlobals.Listener callback = AdGlobals.listener;
        if (callback != null) {
            callback.onEvent();
        }
    }

    /**
     * Every mode except 1 treats the input as a Cursor and reports whether it has at least one
     * row.
     */
    @Override
    public Object apply(Object obj) {
        boolean hasRows = false;
        switch (this.mode) {
            default:
                Cursor cursor = (Cursor) obj;
                l3.Encoding encoding = Database.DEFAULT_ENCODING;
                if (cursor.getCount() > 0) {
                    hasRows = true;
                }

                return hasRows;
            // Columns 1, 2 and 3 hold the id, the kind code and optional Base64 data; a null data
            // column stays null rather than being decoded.
            case 1:
                Cursor cursor2 = (Cursor) obj;
                l3.Encoding encoding2 = Database.DEFAULT_ENCODING;
                ArrayList arrayList = new ArrayList();
                while (cursor2.moveToNext()) {
                    o3.EventContext.Builder newBuilder = o3.EventContext.newBuilder();
                    newBuilder.setId(cursor2.getString(1));
                    o3.EventContextImpl.Builder implBuilder = (o3.EventContextImpl.Builder) newBuilder;
                    implBuilder.kind = y3.KindMapping.fromInt(cursor2.getInt(2));
                    String string = cursor2.getString(3);
                    implBuilder.data = string == null ? null : Base64.decode(string, 0);
                    arrayList.add(implBuilder.build());
                }
                return arrayList;
        }
    }

    /**
     * Every mode without its own case builds a FrameTransform from four entries, with 0 as the
     * default for the ints and 1.0 for the float.
     */
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (this.mode) {
            default:
                return new FrameTransform(bundle.getInt(FrameTransform.toBase36(0), 0), bundle.getInt(FrameTransform.toBase36(1), 0), bundle.getInt(FrameTransform.toBase36(2), 0), bundle.getFloat(FrameTransform.toBase36(3), 1.0f));
            case 3:
                // A missing id becomes the empty string; absent nested bundles fall back to the
                // UNSET or EMPTY constants.
                String string = bundle.getString(MediaItem.keyFor(0), "");
                Objects.requireNonNull(string);
                Bundle bundle2 = bundle.getBundle(MediaItem.keyFor(1));
                MediaItem.LocalConfiguration localConfiguration = bundle2 == null ? MediaItem.LocalConfiguration.UNSET : (MediaItem.LocalConfiguration) WallpaperSetAsFragment.LOCAL_CONFIGURATION_CREATOR.fromBundle(bundle2);
                Bundle bundle3 = bundle.getBundle(MediaItem.keyFor(2));
                MediaMetadata mediaMetadata = bundle3 == null ? MediaMetadata.EMPTY : (MediaMetadata) MediaMetadata.CREATOR.fromBundle(bundle3);
                Bundle bundle4 = bundle.getBundle(MediaItem.keyFor(3));
                return new MediaItem(string, bundle4 == null ? MediaItem.ClippingConfiguration.UNSET : (MediaItem.ClippingConfiguration) MediaItem.Bundleables.CREATOR.fromBundle(bundle4), localConfiguration, mediaMetadata);
            case 4:
                Bundle bundle5 = bundle.getBundle(PlayerState.Builder.keyOf(1));
                MediaItem.LocalConfiguration localConfiguration2 = null;
                MediaItem fromBundle = bundle5 == null ? null : (MediaItem) MediaItem.CREATOR.fromBundle(bundle5);
                // -9223372036854775807 equals Long.MIN_VALUE + 1 and is the default for any time
                // entry that is absent.
                long time1 = bundle.getLong(PlayerState.Builder.keyOf(2), -9223372036854775807L);
                long time2 = bundle.getLong(PlayerState.Builder.keyOf(3), -9223372036854775807L);
                long time3 = bundle.getLong(PlayerState.Builder.keyOf(4), -9223372036854775807L);
                boolean flag1 = bundle.getBoolean(PlayerState.Builder.keyOf(5), false);
                boolean flag2 = bundle.getBoolean(PlayerState.Builder.keyOf(6), false);
                Bundle bundle6 = bundle.getBundle(PlayerState.Builder.keyOf(7));
                // The local configuration stays null unless its bundle is present.
                if (bundle6 != null) {
                    MediaItem.LocalConfiguration localConfiguration3 = MediaItem.LocalConfiguration.UNSET;
                    localConfiguration2 = (MediaItem.LocalConfiguration) WallpaperSetAsFragment.LOCAL_CONFIGURATION_CREATOR.fromBundle(bundle6);
                }
                boolean pendingFlag = bundle.getBoolean(PlayerState.Builder.keyOf(8), false);
                long time4 = bundle.getLong(PlayerState.Builder.keyOf(9), 0);
                long time5 = bundle.getLong(PlayerState.Builder.keyOf(10), -9223372036854775807L);
                int index1 = bundle.getInt(PlayerState.Builder.keyOf(11), 0);
                int index2 = bundle.getInt(PlayerState.Builder.keyOf(12), 0);
                long time6 = bundle.getLong(PlayerState.Builder.keyOf(13), 0);
                PlayerState.Builder builder = new PlayerState.Builder();
                builder.set(PlayerState.Builder.DEFAULT, fromBundle, null, time1, time2, time3, flag1, flag2, localConfiguration2, time4, time5, index1, index2, time6);
                // The pending flag is assigned after set() so that set() cannot overwrite it.
                builder.pendingFlag = pendingFlag;
                return builder;
            case 6:
                x4.Tracks tracks = x4.Tracks.EMPTY;
                androidx.camera.core.internal.a_2 creator = x4.Track.CREATOR;
                // The track list is stored under key "0", which is 0 written in base 36.
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                com.google.common.collect.o_2.b listDefault = com.google.common.collect.o_2.b;
                List list = n5.Bundles.fromBundleList(creator, parcelableArrayList, com.google.common.collect.c0_2.e);
                return new x4.Tracks((x4.Track[]) list.toArray(new x4.Track[0]));
        }
    }
}
