/*
 * Packs several unrelated callback roles into one final class, and the int kind fixed at
 * construction picks the branch each switching method takes. The public constants are the shared
 * instances that callers pass around. Consumer callbacks report DRM keys as loaded, release a
 * queued item's target, or drop an error. apply either encodes a messaging event to bytes or
 * rethrows a lock timeout, and fromBundle rebuilds a heart rating, playback parameters or a
 * timeline. Methods that do not switch, such as extract and createExtractors, act the same for
 * every constant.
 */
package app.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.internal.FeatureManager;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import app.config.RemoteConfigReader;
import common.ReleaseQueue;
import encoding.Encoder;
import eventcodec.EventCodec;
import events.MessagingEvent;
import eventstore.EventStore;
import platforminfo.LibraryVersionComponent;
import push.PushState;
import synchronization.SynchronizationException;
import transport.Encoding;
import transport.Transformer;

public final class ActionHandler implements FeatureManager.Callback, EventStore.Function, Bundleable.Creator, Consumer, ExtractorsFactory, LibraryVersionComponent.VersionExtractor, Transformer, OnCompleteListener, io.reactivex.functions.Consumer {
    public static final ActionHandler ACTIVATE = new ActionHandler(0);
    public static final ActionHandler TARGET_SDK = new ActionHandler(2);
    public static final ActionHandler LOCK = new ActionHandler(5);
    public static final ActionHandler FETCH = new ActionHandler(6);
    public static final ActionHandler RELEASE = new ActionHandler(7);
    public static final ActionHandler SYNC = new ActionHandler(8);
    public static final ActionHandler UPLOAD = new ActionHandler(9);
    public static final ActionHandler TOKEN = new ActionHandler(10);
    public static final ActionHandler LOCALE = new ActionHandler(11);
    public static final ActionHandler CONFIG = new ActionHandler(12);
    /**
     * Set once in the constructor and never changed, so each instance always takes the same
     * branch; a kind with no case of its own falls to the default branch.
     */
    public final int kind;

    public ActionHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object object) {
        // Only kinds 5 and 7 expect specific object types; every other kind, including ACTIVATE
        // and CONFIG, casts the argument to Throwable, so any other object throws
        // ClassCastException at the cast.
        switch (kind) {
            case 5:
                ((DrmSessionEventListener.EventDispatcher) object).drmKeysLoaded();
                return;
            case 7:
                ((ReleaseQueue.Item) object).target.release();
                return;
            default: {
                // errors delivered here are ignored
                Throwable error = (Throwable) object;
                return;
            }
        }
    }

    @Override
    public final Object apply(Object object) {
        switch (kind) {
            case 1: {
                Throwable cause = (Throwable) object;
                Encoding encoding = EventStore.ENCODING;
                // Kind 1 never returns: the incoming Throwable becomes the cause of a
                // SynchronizationException, so the original failure stays in the stack trace for
                // whoever catches it.
                throw new SynchronizationException("Timed out while trying to acquire the lock.", cause);
            }
            default: {
                MessagingEvent event = (MessagingEvent) object;
                Encoder encoder = EventCodec.ENCODER;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    encoder.encode(event, stream);
                } catch (IOException e) {
                    // an encoding failure leaves the bytes written so far
                }
                return stream.toByteArray();
            }
        }
    }

    @Override
    public final String extract(Object object) {
        ApplicationInfo applicationInfo = ((Context) object).getApplicationInfo();
        // Renders the target SDK level as a decimal string, or returns an empty string when the
        // context has no ApplicationInfo; the result does not depend on kind.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    /**
     * Does nothing for any kind, so a feature-check result delivered to an ActionHandler has no
     * effect.
     */
    @Override
    public final void onCompleted(boolean enabled) {
    }

    public final Extractor[] createExtractors() {
        // Allocates a new FlvExtractor on every call, so callers never share an extractor
        // instance.
        return new Extractor[]{new FlvExtractor()};
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        switch (kind) {
            case 2: {
                // Key "0" (Integer.toString(0, 36)) holds the rating type and must be 0, otherwise
                // checkArgument throws IllegalArgumentException; key "1" says whether a rating was
                // set and key "2" holds its value.
                Assertions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 0);
                HeartRating rating;
                if (bundle.getBoolean(Integer.toString(1, 36), false)) {
                    boolean isHeart = bundle.getBoolean(Integer.toString(2, 36), false);
                    rating = new HeartRating(isHeart);
                } else {
                    // Without the rated flag the result is an unrated HeartRating, whatever key
                    // "2" holds.
                    rating = new HeartRating();
                }
                return rating;
            }
            case 3: {
                PlaybackParameters defaults = PlaybackParameters.DEFAULT;
                // Speed and pitch fall back to 1.0f independently: a bundle holding only a speed
                // of 2.0 yields speed 2.0 and pitch 1.0.
                float speed = bundle.getFloat(Integer.toString(0, 36), 1.0f);
                float pitch = bundle.getFloat(Integer.toString(1, 36), 1.0f);
                return new PlaybackParameters(speed, pitch);
            }
            default:
                return Timeline.CREATOR.fromBundle(bundle);
        }
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // The URI and map are ignored and the same single-extractor list is built.
        return createExtractors();
    }

    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            case 10:
                try {
                    if (task.isSuccessful()) {
                        // Only a successful task overwrites the shared PushState.token, and
                        // getResult is reached only after that check.
                        PushState.token = (String) task.getResult();
                    }
                } catch (Exception e) {
                    // a failed lookup leaves the stored token unchanged
                }
                return;
            default: {
                // Every kind other than 10 reads the reader instance and takes no action on the
                // task.
                RemoteConfigReader reader = RemoteConfigReader.instance;
                return;
            }
        }
    }
}
