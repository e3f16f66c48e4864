/*
 * Static helpers for an analytics agent and for keyboard theme visuals. The identity getters fill
 * their fields lazily from appContext, so init must run before them. Each upload type ("operate",
 * "meta", "ad", "error", "word", "coredata") keeps a batch ID and a counter: recordCount starts a
 * new ID when a batch is full, getOrCreateId returns the current one, and isUploadAllowed gates
 * sending on network state and that type's "net" setting. A packet is built from writeHeader, then
 * writeFullPayload's length-prefixed identity block, then wrapBody's encoded body. Other helpers
 * pick a theme wallpaper, log suggestion picks, and play short particle effects.
 */
package app.agent;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import animation.FadeAnimation;
import animation.ScaleAnimation;
import config.AdConfig;
import config.CoreDataConfig;
import config.ErrorConfig;
import config.MetaConfig;
import config.OperateConfig;
import config.WordConfig;
import appcontext.AppContextHolder;
import device.DeviceIdHolder;
import prefs.PrefsStore;
import effect.RotateEffect;
import effect.ScaleEffect;
import event.EventSender;
import feature.config.FeatureConfigManager;
import flags.FeatureFlags;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import app.input.ChoiceInfo;
import app.suggest.ChoiceData;
import keyboard.KeyboardManager;
import app.theme.config.LocalThemeInfo;
import log.LogRecord;
import log.LogWriter;
import app.messaging.LogService;
import network.DebugConfig;
import network.NetworkUtil;
import network.SendPacket;
import app.theme.remote.ThemeResources;
import service.ServiceLocator;
import service.ServiceType;
import state.DecisionState;
import app.support.DrawableRunnable;
import app.keyboard.theme.ThemeManager;
import app.util.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ikeyboard.theme.pink.roses.R;

import com.bralerix.effect.ParticleSystem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;

public final class AgentUtil {

    /**
     * Set only by init. getDeviceId, getPrimaryId, getSecondaryId, getAppId and the day-total
     * getters all read it, so they pass a null context on if they are called before init.
     */
    public static Context appContext;
    public static String serial;
    /**
     * primaryId and secondaryId cache elements 0 and 1 of NetworkUtil.getIds. A null or empty
     * value counts as unset and is looked up again on the next call.
     */
    public static String primaryId;
    public static String secondaryId;
    public static String appId;
    public static String deviceId;
    public static String userId;
    public static String store = "GOOGLE_PLAY";
    public static String packageCode;
    public static boolean enabled;
    public static boolean privacyAccepted;
    public static boolean loaded;
    /**
     * One batch ID per upload type. Null means no ID exists yet. getOrCreateId creates the ID on
     * first use, and recordCount replaces it once the batch passes its limit.
     */
    public static String operateId, metaId, adId, errorId, wordId, coreDataId;
    /**
     * Per-type record counts for the current batch. recordCount sets a type's count back to 0
     * whenever it issues a new batch ID.
     */
    public static int operateCount, metaCount, adCount, errorCount, wordCount, coreDataCount;
    public static long lastTime;
    /**
     * Volatile, so a reader outside the synchronized init sees the flag once it is set. init
     * checks the flag so its body runs only once.
     */
    public static volatile boolean initialized = false;
    public static final DecisionState noDecision;
    /**
     * Half the display density, cached by getDensityScale. A value of 0 means it has not been
     * computed yet.
     */
    public static float density;

    static {
        noDecision = new DecisionState("NO_DECISION");
    }

    /**
     * Takes the (drawable, flag) pair produced by resolveWallpaper. When the flag is true, a
     * DrawableRunnable is posted to run later on the view's message queue. Otherwise Glide loads
     * the drawable with a center-crop transform.
     */
    public static final void loadWallpaperInto(AppCompatImageView target, kotlin.Pair<?, Boolean> wallpaper) {
        if (wallpaper.getSecond()) {
            target.post(new DrawableRunnable(target, wallpaper, 6));
        } else {
            RequestBuilder request = Glide.with((View) target).load((Drawable) wallpaper.getFirst());
            CenterCrop staticOpts = new CenterCrop();
            ((RequestBuilder) request.transform(staticOpts)).into(target);
        }
    }

    /**
     * Reduces the suggestion list to (index, up to three items), logs it with the given preview
     * type, then checks the index. The segment flag counts as included when choices is null or its
     * flag is null. For example, a null choices gives true and segmentFlag == false gives false.
     */
    public static final void reportPreview(ChoiceInfo info, ChoiceData choices, int previewType) {
        Pair raw = buildChoiceResult(info, choices);
        var index = (Integer) raw.first;
        var items = (Vector<String>) raw.second;
        boolean containsSelection = (choices != null ? choices.segmentFlag : null) == null || choices.segmentFlag;
        logSample(index, items, containsSelection, previewType);
        checkChoiceIndex(index, items);
    }

    /**
     * Encodes value with the type code of key and stores that code on packet, so a later
     * writeHeader writes the matching byte. If the encoding is null, it returns null and leaves
     * packet unchanged. If an IO failure occurs, it logs and returns null.
     */
    public static byte[] wrapBody(String key, String value, SendPacket packet) {
        try {
            ByteArrayOutputStream writer = new ByteArrayOutputStream();
            int type = typeCode(key);
            byte[] encoded = NetworkUtil.encode(value, type);
            if (encoded == null) {
                return null;
            }

            // Set only after a successful encode, so a failed body leaves the packet's earlier
            // type code in place.
            packet.typeCode = type;
            writer.write(encoded);
            return writer.toByteArray();
        } catch (IOException e) {
            if (NetworkUtil.isLoggable()) {
                NetworkUtil.log("IO", "wrap write to byte error");
            }
            return null;
        }
    }

    /**
     * First computes two answers. "connected" is true when any active network is available, which
     * needs INTERNET. "wifiActive" is true when the active network is connected Wi-Fi, which needs
     * ACCESS_WIFI_STATE. The method then returns one of them based on the type's "net" value. A
     * missing permission or a caught exception leaves that answer false. For example, a Wi-Fi-only
     * type without ACCESS_WIFI_STATE is never allowed.
     */
    public static boolean isUploadAllowed(Context context, String type) {
        boolean connected = false;
        try {
            if (NetworkUtil.hasPermission(context, Manifest.permission.INTERNET)) {
                var conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                var info = conn.getActiveNetworkInfo();
                connected = info != null && info.isAvailable();
            } else if (Log.isLoggable("AgentService", Log.VERBOSE)) {
                Log.e("AgentService", "The permission 'android.permission.INTERNET' is not granted");
            }
        } catch (Exception ignored) {
            Log.e("AgentService", "Error occurred in isNetworkAvailable()!", ignored);
        }

        boolean wifiActive = false;
        // The Wi-Fi check uses the application context rather than the caller's context.
        var appCtx = context.getApplicationContext();
        try {
            if (NetworkUtil.hasPermission(appCtx, Manifest.permission.ACCESS_WIFI_STATE)) {
                var conn = (ConnectivityManager) appCtx.getSystemService(Context.CONNECTIVITY_SERVICE);
                var info = conn.getActiveNetworkInfo();
                wifiActive = info != null
                        && info.isConnected()
                        && info.getType() == ConnectivityManager.TYPE_WIFI;
            } else if (Log.isLoggable("AgentService", Log.VERBOSE)) {
                Log.e("AgentService", "The permission `android.permission.ACCESS_WIFI_STATE` is not granted");
            }
        } catch (Exception ignored) {
            if (Log.isLoggable("AgentService", Log.VERBOSE)) {
                Log.e("AgentService", "Error occurred in isWiFiActive()", ignored);
            }
        }

        // A "net" value of 0 accepts any available network, anything else requires Wi-Fi.
        int requiresWifi;

        // A config with no readable config object keeps 0. For operate and word, a JSONException
        // while reading "net" falls back to 1 (Wi-Fi only). For coredata, ad, error and meta, the
        // same failure keeps 0. operate_realtime and unknown types always accept any available
        // network.
        switch (type) {
            case "operate":
                requiresWifi = 0;
                try {
                    // A null config instance throws NullPointerException here, and that exception
                    // is not caught below.
                    OperateConfig cfg = OperateConfig.instance;
                    Objects.requireNonNull(cfg);
                    if (cfg.config != null) {
                        requiresWifi = OperateConfig.instance.config.getInt("net");
                    }
                } catch (JSONException je) {
                    je.printStackTrace();
                    requiresWifi = 1;
                }
                break;
            case "word":
                requiresWifi = 0;
                try {
                    WordConfig cfg = WordConfig.instance;
                    Objects.requireNonNull(cfg);
                    if (cfg.config != null) {
                        requiresWifi = WordConfig.instance.config.getInt("net");
                    }
                } catch (JSONException je) {
                    je.printStackTrace();
                    requiresWifi = 1;
                }
                break;
            case "coredata":
                requiresWifi = 0;
                try {
                    CoreDataConfig cfg = CoreDataConfig.instance;
                    if (cfg.config != null) {
                        requiresWifi = cfg.config.getInt("net");
                    }
                } catch (JSONException je) {
                    je.printStackTrace();
                }
                break;
            case "ad":
                requiresWifi = 0;
                try {
                    AdConfig cfg = AdConfig.instance;
                    Objects.requireNonNull(cfg);
                    if (cfg.config != null) {
                        requiresWifi = cfg.config.getInt("net");
                    }
                } catch (JSONException je) {
                    je.printStackTrace();
                }
                break;
            case "error":
                requiresWifi = 0;
                try {
                    ErrorConfig cfg = ErrorConfig.instance;
                    Objects.requireNonNull(cfg);
                    if (cfg.config != null) {
                        requiresWifi = ErrorConfig.instance.config.getInt("net");
                    }
                } catch (JSONException je) {
                    je.printStackTrace();
                }
                break;
            case "meta":
                requiresWifi = 0;
                try {
                    MetaConfig cfg = MetaConfig.instance;
                    Objects.requireNonNull(cfg);
                    if (cfg.config != null) {
                        requiresWifi = MetaConfig.instance.config.getInt("net");
                    }
                } catch (JSONException je) {
                    je.printStackTrace();
                }
                break;
            case "operate_realtime":
                requiresWifi = 0;
                break;
            default:
                requiresWifi = 0;
                break;
        }

        // Example: with net = 1 on mobile data, connected is true but wifiActive is false, so the
        // upload is refused.
        return requiresWifi == 0 ? connected : wifiActive;
    }

    /**
     * Counts one more record of payloadSize bytes in the type's batch. The count is incremented
     * first. The limit is maxCount from the config for word and operate, and 1000 for every other
     * type. If the count passes the limit, or this payload is over 51200 bytes, a fresh batch ID
     * is created and the count restarts at 0. Example: operateCount 1000 with a limit of 1000
     * becomes 1001 > 1000, so operateId is replaced and 0 is stored.
     */
    public static void recordCount(String type, long payloadSize) {
        int current;
        switch (type) {
            case "operate":
                current = operateCount;
                break;
            case "meta":
                current = metaCount;
                break;
            case "ad":
                current = adCount;
                break;
            case "error":
                current = errorCount;
                break;
            case "word":
                current = wordCount;
                break;
            case "coredata":
                current = coreDataCount;
                break;
            default:
                // An unknown type starts at -1 so the increment gives 0. setCount ignores unknown
                // types anyway.
                current = -1;
                break;
        }

        current++;

        int limit;
        switch (type) {
            case "word":
                limit = WordConfig.instance.maxCount;
                break;
            case "operate":
                limit = OperateConfig.instance.maxCount;
                break;
            default:
                boolean debug = DebugConfig.enabled;
                limit = 1000;
        }

        // The size test applies to this single call, so one oversized payload starts a new ID even
        // when the count is low.
        boolean exceedsLimit = current > limit || payloadSize > 51200;

        String id;
        if (exceedsLimit) {
            // The record that triggered the rollover is stored as 0, not 1, in the new batch.
            current = 0;
            id = NetworkUtil.createId();
            switch (type) {
                case "operate":
                    operateId = id;
                    break;
                case "meta":
                    metaId = id;
                    break;
                case "ad":
                    adId = id;
                    break;
                case "error":
                    errorId = id;
                    break;
                case "word":
                    wordId = id;
                    break;
                case "coredata":
                    coreDataId = id;
                    break;
            }
        }

        setCount(type, current);
    }

    /**
     * Three particles living 600 ms each. They launch at speed 0.3–0.35 within angles 240–300, are
     * scaled by the halved density, and accelerate slightly. They fade from 300 ms to the end and
     * shrink to 0.9. With a host view the burst is tied to that view; otherwise it is emitted at
     * the touch point. The other effects place particles the same way.
     */
    public static void playExplodeEffect(ViewGroup container, Bitmap particle, int touchX, int touchY, View host) {
        float density = getDensityScale();
        ParticleSystem builder = new ParticleSystem(container, 3, particle, 600L);
        builder.setSpeedModuleAndAngleRange(0.3f, 0.35f, 240, 300);
        builder.initializers.add(new ScaleEffect());
        builder.setScaleRange(density, density);
        builder.setAcceleration(0.001f);
        builder.addModifier(new FadeAnimation(300L, 600L, new AccelerateInterpolator()));
        builder.addModifier(new ScaleAnimation(1.0f, 0.9f, 0L, 600L));
        if (host == null) {
            builder.emitAt(touchX, touchY, 3);
        } else {
            builder.oneShot(host, 3);
        }
    }

    /**
     * Three 400 ms particles. A RotateEffect initializer is built from the system's dp-to-px
     * factor (0.09 and 0.1 times it) and the range 0–360. The particles spin at 150 and fade over
     * the last 200 ms.
     */
    public static void playSpinEffect(ViewGroup container, Bitmap particle, int touchX, int touchY, View host) {
        float density = getDensityScale();
        ParticleSystem builder = new ParticleSystem(container, 3, particle, 400L);
        float scaled = builder.dpToPxScale;
        builder.initializers.add(new RotateEffect(0.09f * scaled, scaled * 0.1f, 0, 360));
        builder.initializers.add(new ScaleEffect());
        builder.setScaleRange(density, density);
        builder.setRotationSpeed(150.0f);
        builder.addModifier(new FadeAnimation(200L, 400L));
        if (host == null) {
            builder.emitAt(touchX, touchY, 3);
        } else {
            builder.oneShot(host, 3);
        }
    }

    /**
     * Three 800 ms particles moving slowly (0.035–0.04) within angles 30–150. Each is sized
     * between 0.3 and 1.0 times the halved density and grows from 0.5 to 1.2 over its life. The
     * fade is added directly to the modifier list and covers the last 200 ms of
     * builder.timeToLive.
     */
    public static void playSlideEffect(ViewGroup container, Bitmap particle, int touchX, int touchY, View host) {
        float density = getDensityScale();
        ParticleSystem builder = new ParticleSystem(container, 3, particle, 800L);
        builder.setRotationSpeed(100.0f);
        builder.setSpeedModuleAndAngleRange(0.035f, 0.04f, 30, 150);
        builder.modifiers.add(new FadeAnimation(builder.timeToLive - 200L, builder.timeToLive, new LinearInterpolator()));
        builder.setScaleRange(0.3f * density, 1.0f * density);
        builder.addModifier(new ScaleAnimation(0.5f, 1.2f, 0L, 800L));
        if (host == null) {
            builder.emitAt(touchX, touchY, 3);
        } else {
            builder.oneShot(host, 3);
        }
    }

    /**
     * Parses current as a millisecond timestamp. If more than 172800000 ms (two days) have passed,
     * it returns the current time as a decimal string; otherwise it returns current unchanged. A
     * value three days old therefore comes back as now's millis. A non-numeric string makes
     * Long.parseLong throw NumberFormatException.
     */
    public static String refreshStaleTimestamp(String current) {
        long elapsed = System.currentTimeMillis() - Long.parseLong(current);
        boolean threshold = DebugConfig.enabled
                ? elapsed > 172800000L  // 2 days
                : elapsed > 172800000L;
        if (threshold) {
            StringBuilder sb = new StringBuilder("");
            sb.append(System.currentTimeMillis());
            return sb.toString();
        }
        return current;
    }

    /**
     * Checks preview drawables in a fixed order: wallpaper, keyboard_preview_screenshot,
     * keyboard_screenshot_preview, keyboard_background. It returns the first one found. The flag
     * is true only for keyboard_background, and loadWallpaperInto then uses the posted runnable
     * instead of Glide. A null info gives (false, null).
     */
    public static final kotlin.Pair<Boolean, Drawable> pickPreviewDrawable(LocalThemeInfo info) {
        if (info == null) return new kotlin.Pair(false, null);
        var preview = info.preview;
        Drawable wallpaper = preview.getDrawable("wallpaper");
        if (wallpaper != null) return new kotlin.Pair(false, wallpaper);

        Drawable screenshot = preview.getDrawable("keyboard_preview_screenshot");
        if (screenshot != null) return new kotlin.Pair(false, screenshot);

        Drawable preview2 = preview.getDrawable("keyboard_screenshot_preview");
        if (preview2 != null) return new kotlin.Pair(false, preview2);

        Drawable background = preview.getDrawable("keyboard_background");
        if (background != null) return new kotlin.Pair(true, background);

        return new kotlin.Pair(false, null);
    }

    /**
     * Falls back in stages. If the current theme's package is this app's own package, the bundled
     * wallpaper is used. Otherwise it tries the local preview, then the remote theme resources,
     * then the theme's loadBackground, then the bundled wallpaper. The flag comes from whichever
     * stage succeeded; a drawable from loadBackground always carries true. The result is ordered
     * (drawable, flag), the reverse of the pick helpers.
     */
    public static final kotlin.Pair<Drawable, Boolean> resolveWallpaper(Context ctx) {
        var tm = ThemeManager.Holder.INSTANCE;
        var theme = tm.getCurrentTheme(ctx);

        var themeId = theme.packageName;
        if (TextUtils.equals((CharSequence) themeId, (CharSequence) ctx.getPackageName())) {
            return defaultWallpaper(ctx);
        }

        var localInfo = tm.getLocalTheme(themeId);
        var previewResult = pickPreviewDrawable(localInfo);
        boolean fallbackFlag = (boolean) previewResult.getFirst();
        Drawable drawable = (Drawable) previewResult.getSecond();

        if (drawable == null) {
            var remoteInfo = tm.getRemoteTheme(themeId);
            var remoteResult = pickDrawableFromSource(remoteInfo);
            fallbackFlag = (boolean) remoteResult.getFirst();
            drawable = (Drawable) remoteResult.getSecond();
        }

        if (drawable == null) {
            drawable = theme.loadBackground();
            fallbackFlag = drawable != null;
        }

        return drawable == null ? defaultWallpaper(ctx) : new kotlin.Pair(drawable, fallbackFlag);
    }

    /**
     * Resolves the ID in this order: the cached field, DeviceIdHolder's shared value, the stored
     * pref_device_id preference, and finally a new UUID. The new UUID is saved to preferences so
     * later runs reuse it. Holding the DeviceIdHolder lock makes concurrent first calls settle on
     * one holder value.
     */
    public static String getDeviceId() {
        if (TextUtils.isEmpty((CharSequence) deviceId)) {
            Context ctx = appContext;
            String id = DeviceIdHolder.tag;
            synchronized (DeviceIdHolder.class) {
                if (TextUtils.isEmpty((CharSequence) DeviceIdHolder.deviceId)) {
                    DeviceIdHolder.deviceId = PrefsStore.getString(ctx, "pref_device_id", null);
                }
                if (TextUtils.isEmpty((CharSequence) DeviceIdHolder.deviceId)) {
                    // UUID.toString gives 36 characters with four dashes, so removing the dashes
                    // leaves 32 hex characters.
                    String generated = UUID.randomUUID().toString().replace("-", "");
                    DeviceIdHolder.deviceId = generated;
                    PrefsStore.putString(ctx, "pref_device_id", generated);
                }
                id = DeviceIdHolder.deviceId;
            }
            deviceId = id;
        }
        return deviceId;
    }

    /**
     * Returns (index, items). items holds at most the first three entries of data. index is the
     * position among those items that equals the selected text, or -1. The selected text is
     * info.text, or getText() when that field is null, and is used only when hasText() is true.
     * Example: [a, b, c, d] with "d" gives (-1, [a, b, c]) because d lies past the cap. If several
     * items match, the last one wins, so [a, a] with "a" gives 1.
     */
    public static final Pair buildChoiceResult(ChoiceInfo info, ChoiceData data) {
        String selected = null;
        if (info.hasText()) {
            String raw = info.text;
            String fallback = info.getText();
            selected = (raw != null) ? raw : fallback;
        }
        var index = -1;
        var items = new Vector();
        int count = data != null ? data.size() : 0;
        if (count == 0) {
            return new Pair(-1, items);
        }

        int limit = Math.min(count, 3);
        for (int i = 0; i < limit; ++i) {
            String item = data.get(i);
            items.add(item);
            if (TextUtils.equals(item, selected)) {
                index = i;
            }
        }
        return new Pair(index, items);
    }

    /**
     * Writes one record only when the feature config's "trace" value is 1 and
     * NetworkUtil.isFiltered does not reject the input. Sample type 2 builds the record without a
     * type byte. Types 4–7 pass the type as the first byte. Any other type writes nothing.
     * selectedIndex is narrowed to a byte, so -1 is stored as byte -1. Exceptions go to the
     * sender's onError instead of the caller.
     */
    public static final void logSample(int selectedIndex, Vector<String> candidates, boolean includeSegment, int sampleType) {
        AppContextHolder.getInstance().getContext();
        boolean flag = FeatureFlags.enabled;
        ExecutorService executor = FeatureConfigManager.executor;

        if (FeatureConfigManager.InstanceHolder.instance.getInt("trace", 0) != 1) {
            return;
        }

        var logSender = (LogService) ServiceLocator.get(ServiceType.SERVICE_LOG);
        EventSender ctx = logSender.sender;
        if (!NetworkUtil.isFiltered(selectedIndex, false, candidates)) {
            try {
                // The sender's writer is created and started on first use, so its startTime marks
                // the first logged sample.
                if (ctx.writer == null) {
                    ctx.writer = new LogWriter();
                    ctx.writer.start();
                }

                // Milliseconds since the writer started. The int cast wraps once that exceeds 2^31
                // ms, about 24.8 days.
                int elapsed = (int) (System.currentTimeMillis() - ctx.writer.startTime);
                LogRecord record = null;
                if (sampleType != 2) {
                    if (sampleType == 4 || sampleType == 5 || sampleType == 6 || sampleType == 7) {
                        record = new LogRecord((byte) sampleType, (byte) selectedIndex, candidates, includeSegment, elapsed);
                    }
                } else {
                    record = new LogRecord((byte) selectedIndex, candidates, includeSegment, elapsed);
                }
                if (record != null) {
                    ctx.writer.write(record);
                }
            } catch (Exception ex) {
                ctx.onError(ex);
            }
        }
    }

    /**
     * Only the first call does any work, because the method is synchronized and guarded by
     * initialized. appContext is set only if it is still null. NetworkUtil.init runs before
     * MetaDataCache.initFromStorage, which itself reads through NetworkUtil.getInt.
     */
    public static synchronized void init(Context context) {
        if (initialized) return;

        if (appContext == null) {
            appContext = context;
        }

        NetworkUtil.init();
        MetaDataCache.initFromStorage(context);
        // Set last, so an exception in either step leaves initialized false and a later call tries
        // again.
        initialized = true;
    }

    /**
     * Same flow as reportPreview, for callers that already hold the index and items. It logs with
     * sample type 2 and treats a null segmentFlag as true.
     */
    public static final void reportChoice(int index, Vector<String> items, Boolean segmentFlag) {
        boolean includeSegment = segmentFlag != null ? segmentFlag.booleanValue() : true;
        logSample(index, items, includeSegment, 2);
        checkChoiceIndex(index, items);
    }

    /**
     * Writes the two-byte header: 1 or 0 for packet.flag, then the low byte of packet.typeCode as
     * set by wrapBody. Returns false, logging when NetworkUtil allows it, if the write throws.
     */
    public static boolean writeHeader(ByteArrayOutputStream stream, SendPacket packet) {
        try {
            stream.write(new byte[]{
                    packet.flag ? (byte) 1 : (byte) 0,
                    (byte) packet.typeCode
            });
            return true;
        } catch (Exception ex) {
            if (NetworkUtil.isLoggable()) {
                ex.printStackTrace();
                NetworkUtil.log("preSendWrap", "io error");
            }
            return false;
        }
    }

    /**
     * Writes the identity block. It holds four fields: a version string, userId (or empty), a
     * store field, and the device ID (or empty). Each field is a big-endian 2-byte length followed
     * by its UTF-8 bytes. When type maps to code 1, NetworkUtil.headerExtra is appended the same
     * way. Example: userId "ab" contributes 00 02 61 62. Returns false after logging if encoding
     * or writing fails.
     */
    public static boolean writeFullPayload(ByteArrayOutputStream stream, String type) {
        String errorTag;

        try {
            byte[] versionBytes = "7.3.0.0".getBytes("UTF8");

            String userIdStr = userId != null ? userId : "";
            byte[] userIdBytes = userIdStr.getBytes("UTF8");

            byte[] storeBytes = "".getBytes("UTF8");

            String deviceIdStr = getDeviceId();
            if (deviceIdStr == null) {
                deviceIdStr = "";
            }
            byte[] deviceBytes = deviceIdStr.getBytes("UTF8");

            // Each field costs its 2-byte length prefix plus its byte count. The array is sized
            // exactly to this total, so the puts below fill it with no room left over.
            int totalSize = 2 + versionBytes.length
                    + 2 + userIdBytes.length
                    + 2 + storeBytes.length
                    + 2 + deviceBytes.length;

            // Code 1 (word or meta) adds the extra field. totalSize must grow here, before the
            // allocation, or the extra puts would overflow the buffer.
            int packetTypeCode = typeCode(type);

            if (packetTypeCode == 1) {
                totalSize += 2 + NetworkUtil.headerExtra.length;
            }

            byte[] combined = new byte[totalSize];
            ByteBuffer buffer = ByteBuffer.wrap(combined);

            buffer.putShort((short) versionBytes.length);
            buffer.put(versionBytes);

            buffer.putShort((short) userIdBytes.length);
            buffer.put(userIdBytes);

            buffer.putShort((short) storeBytes.length);
            buffer.put(storeBytes);

            buffer.putShort((short) deviceBytes.length);
            buffer.put(deviceBytes);

            if (packetTypeCode == 1) {
                buffer.putShort((short) NetworkUtil.headerExtra.length);
                buffer.put(NetworkUtil.headerExtra);
            }

            stream.write(buffer.array());
            return true;

        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            errorTag = "error";
        } catch (IOException ex) {
            ex.printStackTrace();
            errorTag = "io error";
        }

        // Reached only through the catch blocks. errorTag tells an encoding failure apart from a
        // write failure.
        NetworkUtil.log("preSaveWrap", errorTag);
        return false;
    }

    /**
     * Maps upload types to wire codes: word and meta give 1, ad gives 2, and every other type
     * gives 0. wrapBody stores the code on the packet, and writeFullPayload checks for 1 to add
     * the extra field.
     */
    public static int typeCode(String type) {
        switch (type) {
            case "word":
            case "meta":
                return 1;
            case "ad":
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Stores value as the given type's counter. Unknown types change nothing.
     */
    public static void setCount(String type, int value) {
        switch (type) {
            case "operate":
                operateCount = value;
                break;
            case "meta":
                metaCount = value;
                break;
            case "ad":
                adCount = value;
                break;
            case "error":
                errorCount = value;
                break;
            case "word":
                wordCount = value;
                break;
            case "coredata":
                coreDataCount = value;
                break;
        }
    }

    /**
     * Returns the same text that printStackTrace would print, as a string.
     */
    public static String stackTraceToString(Throwable throwable) {
        StringWriter sw = new StringWriter();
        throwable.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    /**
     * A single 500 ms particle. It spins at 150, fades over its second half, and grows from 0.9 to
     * 1.2. No speed is set, so it has no speed or angle range.
     */
    public static void playPulseEffect(ViewGroup container, Bitmap particle, int touchX, int touchY, View host) {
        float density = getDensityScale();
        ParticleSystem builder = new ParticleSystem(container, 1, particle, 500L);
        builder.setRotationSpeed(150.0f);
        builder.setScaleRange(density, density);
        builder.addModifier(new FadeAnimation(250L, 500L));
        builder.addModifier(new ScaleAnimation(0.9f, 1.2f, 0L, 500L));
        if (host == null) {
            builder.emitAt(touchX, touchY, 1);
        } else {
            builder.oneShot(host, 1);
        }
    }

    /**
     * One 800 ms particle moving at 0.3–0.4 within angles 265–275, with slight acceleration. It
     * grows from 0.9 to 1.2 between 150 and 300 ms, then shrinks from 1.2 to 0.5 between 300 and
     * 800 ms. It fades from 400 ms. The two scale modifiers meet at 300 ms and 1.2, so the size
     * does not jump.
     */
    public static void playRippleEffect(ViewGroup container, Bitmap particle, int touchX, int touchY, View host) {
        float density = getDensityScale();
        ParticleSystem builder = new ParticleSystem(container, 1, particle, 800L);
        builder.setSpeedModuleAndAngleRange(0.3f, 0.4f, 265, 275);
        builder.setRotationSpeed(200.0f);
        builder.setScaleRange(density, density);
        builder.setAcceleration(0.001f);
        builder.addModifier(new ScaleAnimation(0.9f, 1.2f, 150L, 300L));
        builder.addModifier(new ScaleAnimation(1.2f, 0.5f, 300L, 800L));
        builder.addModifier(new FadeAnimation(400L, 800L));
        if (host == null) {
            builder.emitAt(touchX, touchY, 1);
        } else {
            builder.oneShot(host, 1);
        }
    }

    /**
     * One 500 ms particle drifting at 0.16–0.18 within angles 260–280, with very small
     * acceleration. It fades along an accelerating curve over its second half.
     */
    public static void playFadeEffect(ViewGroup container, Bitmap particle, int touchX, int touchY, View host) {
        float density = getDensityScale();
        ParticleSystem builder = new ParticleSystem(container, 1, particle, 500L);
        builder.setSpeedModuleAndAngleRange(0.16f, 0.18f, 260, 280);
        builder.setScaleRange(density, density);
        builder.setAcceleration(0.0001f);
        builder.addModifier(new FadeAnimation(250L, 500L, new AccelerateInterpolator()));
        if (host == null) {
            builder.emitAt(touchX, touchY, 1);
        } else {
            builder.oneShot(host, 1);
        }
    }

    /**
     * Caches element 0 of NetworkUtil.getIds. Because a null or empty value triggers a new lookup,
     * a lookup that returns empty is repeated on every call.
     */
    public static String getPrimaryId() {
        if (TextUtils.isEmpty((CharSequence) primaryId)) {
            Context ctx = appContext;
            primaryId = NetworkUtil.getIds(ctx)[0];
        }
        return primaryId;
    }

    /**
     * Same caching rule as getPrimaryId, using element 1 of the same lookup.
     */
    public static String getSecondaryId() {
        if (TextUtils.isEmpty((CharSequence) secondaryId)) {
            Context ctx = appContext;
            secondaryId = NetworkUtil.getIds(ctx)[1];
        }
        return secondaryId;
    }

    /**
     * Applies the same key order and flag rule as pickPreviewDrawable to remote theme resources. A
     * null source gives (false, null), and resolveWallpaper then moves on to loadBackground.
     */
    public static final kotlin.Pair<Boolean, Drawable> pickDrawableFromSource(ThemeResources resources) {
        if (resources == null) return new kotlin.Pair(false, null);

        Drawable drawable = resources.getDrawable("wallpaper");
        if (drawable != null) return new kotlin.Pair(false, drawable);

        drawable = resources.getDrawable("keyboard_preview_screenshot");
        if (drawable != null) return new kotlin.Pair(false, drawable);

        drawable = resources.getDrawable("keyboard_screenshot_preview");
        if (drawable != null) return new kotlin.Pair(false, drawable);

        drawable = resources.getDrawable("keyboard_background");
        if (drawable != null) return new kotlin.Pair(true, drawable);

        return new kotlin.Pair(false, null);
    }

    /**
     * Returns the type's batch ID, creating and storing one on first use. An existing ID is passed
     * through refreshStaleTimestamp, which returns the current time string once the stored value
     * is more than two days old. Unknown types return null.
     */
    public static String getOrCreateId(String type) {
        switch (type) {
            case "operate":
                if (operateId != null) {
                    return refreshStaleTimestamp(operateId);
                }
                operateId = NetworkUtil.createId();
                return operateId;
            case "meta":
                if (metaId != null) {
                    return refreshStaleTimestamp(metaId);
                }
                metaId = NetworkUtil.createId();
                return metaId;
            case "ad":
                if (adId != null) {
                    return refreshStaleTimestamp(adId);
                }
                adId = NetworkUtil.createId();
                return adId;
            case "error":
                if (errorId != null) {
                    return refreshStaleTimestamp(errorId);
                }
                errorId = NetworkUtil.createId();
                return errorId;
            case "word":
                if (wordId != null) {
                    return refreshStaleTimestamp(wordId);
                }
                wordId = NetworkUtil.createId();
                return wordId;
            case "coredata":
                if (coreDataId != null) {
                    return refreshStaleTimestamp(coreDataId);
                }
                coreDataId = NetworkUtil.createId();
                return coreDataId;
            default:
                return null;
        }
    }

    /**
     * Reads a stored daily total through NetworkUtil.getInt with appContext, so init must have run
     * first. getDayWordTotal does the same under its own key.
     */
    public static int getDayEventTotal() {
        Context ctx = appContext;
        return NetworkUtil.getInt(ctx, "DAY_EVENT_DATA_TOTAL");
    }

    public static int getDayWordTotal() {
        Context ctx = appContext;
        return NetworkUtil.getInt(ctx, "DAY_WORD_DATA_TOTAL");
    }

    /**
     * The bundled wallpaper with flag false, so loadWallpaperInto loads it through Glide.
     */
    public static final kotlin.Pair<Drawable, Boolean> defaultWallpaper(Context context) {
        return new kotlin.Pair(ContextCompat.getDrawable(context, R.drawable.wallpaper), false);
    }

    /**
     * Unlike the other ID getters, this recomputes on every call. It takes element 0 of getAppIds,
     * keyed by the primary ID, and overwrites appId.
     */
    public static String getAppId() {
        Context ctx = appContext;
        appId = NetworkUtil.getAppIds(ctx, getPrimaryId())[0];
        return appId;
    }

    /**
     * Element 1 of the same lookup, using the caller's context instead of appContext. The result
     * is not cached.
     */
    public static String getAppIdFor(Context context) {
        return NetworkUtil.getAppIds(context, getPrimaryId())[1];
    }

    /**
     * Caches half the display density taken from the holder's context. For example, a density of
     * 3.0 gives 1.5, which the effects use as the particle scale. A value almost equal to 0 means
     * not computed, so the lookup repeats if it ever yields 0.
     */
    public static float getDensityScale() {
        if (Utils.almostEqual(density, 0.0f)) {
            density = AppContextHolder.getInstance().getContext().getResources().getDisplayMetrics().density / 2.0f;
        }
        return density;
    }

    public static final void checkChoiceIndex(int index, Vector<String> variations) {
        // Continues only when 0 ≤ index < size. A -1 index from buildChoiceResult therefore always
        // returns here.
        if (variations == null || variations.size() <= index || index < 0) return;

        boolean hasDown = KeyboardManager.instance.state.down;
    }

}
