/*
 * Gathers unrelated static helpers: parsing of key-label and code specs (hex code points split by
 * "|" and ","), bitmap sample sizing, stream and file helpers, geometry, ad-session state checks,
 * date patterns, and a name mapping from classes and fields to SQL names. Only a few methods
 * depend on each other. parseCodePoints picks its text through getCodeSpec, maybeShowRewarded
 * reads the two unlock flags, assertStarted chains into assertNotFinished, and getTableName and
 * getColumnName fall back to toSQLName. No method keeps mutable state. The class also serves as a
 * Firebase ComponentFactory whose create call only delegates.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import ads.AdConfigRegistry;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.ikeyboard.theme.pink.roses.R;

import util.Logger2;

import kotlin.ranges.IntRange;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import kotlinx.coroutines.internal.DispatchedContinuation;

import nb.Column;
import nb.Table;

import kotlin.Result;

import util.Prefs;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import t8.AdSession;
import t8.Owner;
import t8.SessionConfig;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Implements ComponentFactory only for create; every other member is static.
 */
public class Utils implements ComponentFactory {
    /**
     * Accepts only chars 32 through 126 inclusive, so tabs, newlines and anything non-ASCII fail;
     * an empty string returns true because the loop never runs.
     */
    public static boolean isPrintableAscii(String str) {
        final int size = str.length();
        for (int i = 0; i < size; i++) {
            final char ch = str.charAt(i);
            if (ch < 32 || ch >= 127) {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes the string form of each argument back into args, so the caller's array is changed.
     * Each "%s" takes the next argument in order. If args run out, later "%s" stay literal, so
     * ("%s + %s", 1) gives "1 + %s". Extra args are added in brackets, so ("x=%s", 1, 2) gives
     * "x=1 [2]".
     */
    public static String lenientFormat(String template, Object... args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    // A throwing toString does not abort formatting; the argument becomes a marker
                    // naming its class, identity hash and exception type.
                    arg = arg.toString();
                } catch (Exception e) {
                    // Default toString() behavior - see Object.toString()
                    String objectToString =
                            arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING,
                            "Exception during lenientFormat for " + objectToString, e);
                    arg = "<" + objectToString + " threw " + e.getClass().getName() + ">";
                }
            }
            args[i] = arg;
        }

        // start substituting the arguments into the '%s' placeholders
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        builder.append(template, templateStart, template.length());

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }

    /**
     * Loads the bundled preview drawable through Glide with a center-crop transform; the cast only
     * exposes into() on the typed builder.
     */
    public static final void loadPreviewScreenshot(Context context, AppCompatImageView target) {
        ((com.bumptech.glide.RequestBuilder) Glide.with(context).load(R.drawable.keyboard_preview_screenshot).transform(new CenterCrop()))
                .into(target);
    }

    /**
     * Character.isWhitespace excludes no-break spaces, which isSpaceChar accepts, so together they
     * cover both kinds.
     */
    public static final boolean isWhitespaceOrSpace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * Both target sizes must be non-zero or the integer division throws ArithmeticException.
     * Example: image 4000x3000 and target 1000x1000 give min(3, 4) = 3, and highestOneBit rounds
     * this down to 2.
     */
    public static int calculateInSampleSize(int imageWidth, int imageHeight, int targetWidth, int targetHeight) {
        // Find the largest power-of-2 factor that is <= to the scale factor we want to use for loading
        // the image.
        final int exactScaleFactor = Math.min(imageHeight / targetHeight, imageWidth / targetWidth);
        int powerOfTwoSampleSize = exactScaleFactor == 0 ? 0 : Integer.highestOneBit(exactScaleFactor);
        // An image smaller than the target gives a factor of 0, and this clamps it to 1, meaning
        // no downsampling.
        powerOfTwoSampleSize = Math.max(1, powerOfTwoSampleSize);

        if (Log.isLoggable("Utils", Log.VERBOSE) && powerOfTwoSampleSize > 1) {
            Log.v("Utils",
                    "Downsampling WEBP, sampleSize: "
                            + powerOfTwoSampleSize
                            + ", target dimens: ["
                            + targetWidth
                            + "x"
                            + targetHeight
                            + "], actual dimens: ["
                            + imageWidth
                            + "x"
                            + imageHeight
                            + "]");
        }
        return powerOfTwoSampleSize;
    }

    /**
     * Returns null when the chosen spec holds no comma, so a single code point gives null rather
     * than a one-char string. "41,42" becomes "AB"; a bad hex item throws NumberFormatException.
     */
    public static String parseCodePoints(String codesArray) {
        // getCodeSpec picks the part after "|" when it is non-empty, else the part before it.
        String label = getCodeSpec(codesArray);
        if (label.indexOf(',') < 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        String[] codesStr = label.split(",");
        for (String codeInHex : codesStr) {
            builder.appendCodePoint(Integer.parseInt(codeInHex, 16));
        }
        return builder.toString();
    }

    /**
     * Uses only the text before the first "|", keeping empty parts because of the -1 limit. An
     * empty label comes back as is.
     */
    public static String parseLabel(String labelSpec, int labelSpecId) {
        String[] labels = labelSpec.split("\\|", -1);
        if(labels.length > 1) {
            labelSpec = labels[0];
        }
        if (TextUtils.isEmpty(labelSpec)) {
            return labelSpec;
        }
        StringBuilder builder = new StringBuilder();
        String[] codesStr = labelSpec.split(",");
        for (String codeInHex : codesStr) {
            try {
                // A bad hex item is logged and skipped, so the label keeps its other code points;
                // labelSpecId appears only in that log message.
                builder.appendCodePoint(Integer.parseInt(codeInHex, 16));
            } catch (NumberFormatException e) {
                String msg = String.format("NumberFormatException in CodesArrayParser.parseLabel! " +
                                "%ncodeInHex is %1$s, labelSpec is %2$s, codesArrayId is %3$s", codeInHex,
                        labelSpec, labelSpecId);
                Logger2.log(new Exception(msg));
            }
        }
        return builder.toString();
    }

    /**
     * "a|b" gives "b", "a|" gives "a", and a spec without "|" is returned unchanged. Any
     * exception, including a null input, is logged and the input is returned.
     */
    public static String getCodeSpec(String codesArray) {
        String keySpec = codesArray;
        try {
            String[] result = codesArray.split("\\|", -1);
            if(result.length > 1) {
                if (TextUtils.isEmpty(result[1])) {
                    keySpec = result[0];
                } else {
                    // change the label to codes items.
                    keySpec = result[1];
                }
            }
        } catch (Exception e) {
            Log.e("CodesArrayParser", "getCodeSpec Exception:" + e.toString());
            keySpec = codesArray;
        }

        return keySpec;
    }

    /**
     * The fallback is returned only when Typeface.create throws.
     */
    public static Typeface createDefaultTypeface(Typeface fallback) {
        try {
            return Typeface.create("sans-serif", Typeface.NORMAL);
        } catch (Exception e) {
            if (Log.isLoggable("MiscUtil", Log.VERBOSE)) {
                Log.v("MiscUtil", "create default flat typeface failed!");
            }
            Logger2.log(e);
            return fallback;
        }
    }

    /**
     * Works on UTF-16 chars, not code points. U+FE0F chars are dropped. codePoint is inserted
     * after the char at index 1 even when that char is the dropped one. "abc" becomes "ab" plus
     * codePoint plus "c"; "a" followed by FE0F then "b" becomes "a" plus codePoint plus "b".
     */
    public static String appendAfterSecondCodePoint(final String codesStr, final int codePoint) {
        StringBuilder builder = new StringBuilder();
        int count = 0;
        for(final char c : codesStr.toCharArray()) {
            // Integer.toHexString gives lower-case digits, hence the case-insensitive compare.
            if("FE0F".equalsIgnoreCase(Integer.toHexString(c))) {
                if (count == 1) {
                    builder.appendCodePoint(codePoint);
                }
            } else {
                builder.appendCodePoint(c);
                if (count == 1) {
                    builder.appendCodePoint(codePoint);
                }
            }
            count++;
        }
        return builder.toString();
    }

    public static final String[] packageNames = new String[]{"com.kikatech.ime.theme"};

    /**
     * Shared instance of a class whose only instance method is create.
     */
    public static final Utils INSTANCE = new Utils();

    public static final boolean isEmulator() {
        String FINGERPRINT = Build.FINGERPRINT;
        if (!FINGERPRINT.startsWith("generic")) {
            if (!FINGERPRINT.startsWith("unknown")) {
                String MODEL = Build.MODEL;
                if (!MODEL.contains("google_sdk")) {
                    if (!MODEL.contains("Emulator")) {
                        if (!MODEL.contains("Android SDK built for x86")) {
                            String MANUFACTURER = Build.MANUFACTURER;
                            if (!MANUFACTURER.contains("Genymotion")) {
                                String BRAND = Build.BRAND;
                                if (BRAND.startsWith("generic")) {
                                    String DEVICE = Build.DEVICE;
                                    if (DEVICE.startsWith("generic")) {
                                        return true;
                                    }
                                }
                                return "google_sdk".equals(Build.PRODUCT);
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    private static final int DEFAULT_BUFFER_SIZE = 16384;

    /**
     * Valid radixes are 2 through 36 inclusive; the value is returned unchanged so it can be used
     * inline.
     */
    public static final int checkRadix(int radix) {
        if (!(new IntRange(2, 36)).contains(radix)) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new IntRange(2, 36));
        } else {
            return radix;
        }
    }

    /**
     * Creates missing parent directories first. Returns false when the path has no parent or
     * already exists as a file, and true only when createNewFile made a new file.
     */
    public static final boolean createFile(File file) throws IOException {
        File parentFile = file.getParentFile();
        if (parentFile != null && (!parentFile.exists() || !parentFile.isDirectory())) {
            parentFile.mkdirs();
        }
        // only create the file once its parent directory is in place
        File parentDir = file.getParentFile();
        // Re-checks the parent because mkdirs can fail without throwing.
        if (parentDir != null && parentDir.exists() && parentDir.isDirectory()
                && (!file.exists() || !file.isFile())) {
            return file.createNewFile();
        }
        return false;
    }

    /**
     * Reads in 16 KiB chunks until end of stream and returns null on any IOException. The stream
     * is left open for the caller to close.
     */
    public static byte[] readAllBytes(InputStream stream) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(DEFAULT_BUFFER_SIZE);

        try {
            byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
            while (true) {
                int read = stream.read(buffer);
                if (read == -1) {
                    break;
                }
                out.write(buffer, 0, read);
            }
            out.flush();
        } catch (IOException e) {
            if (Log.isLoggable("Utils", Log.WARN)) {
                Log.w("Utils", "Error reading data from stream", e);
            }
            return null;
        }

        return out.toByteArray();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the viewer. If both attempts throw,
     * a short "No Browser" toast is shown instead.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            intent.setData(Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Retries the same view intent with its target package cleared.
                intent.setData(Uri.parse(url));
                intent.setPackage(null);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception ignored) {
                Toast.makeText(context, "No Browser", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Skips nulls, but the first IOException ends the loop, so closeables after it are not closed.
     */
    public static void closeAll(Closeable... closeables) {
        try {
            for (final Closeable closeable : closeables) {
                if (closeable != null) {
                    closeable.close();
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Null is ignored and IOException is only printed, so callers need no try block.
     */
    public static void closeQuietly(final Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * f = 0 gives a and f = 1 gives b; a = 10, b = 20, f = 0.25 gives 12.5. f outside 0..1
     * extrapolates.
     */
    public static float lerp(float a, float b, float f) {
        return (1.0f - f) * a + f * b;
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Measures from (x, y) to each corner of a width-by-height box whose origin is 0,0 and returns
     * the longest. Comparisons are strict, so a tie goes to the corner checked later. For (0,0) in
     * a 3x4 box the distances are 0, 3, 5 and 4, giving 5.
     */
    public static float maxCornerDistance(float x, float y, float width, float height) {
        float topLeftLength = distance(x, y, 0, 0);
        float topRightLength = distance(x, y, width, 0);
        float bottomRightLength = distance(x, y, width, height);
        float bottomLeftLength = distance(x, y, 0, height);

        float maxDistance;

        if (topLeftLength > topRightLength && topLeftLength > bottomRightLength && topLeftLength > bottomLeftLength) {
            maxDistance = topLeftLength;
        } else if (topRightLength > bottomRightLength && topRightLength > bottomLeftLength) {
            maxDistance = topRightLength;
        } else if (bottomRightLength > bottomLeftLength) {
            maxDistance = bottomRightLength;
        } else {
            maxDistance = bottomLeftLength;
        }

        return maxDistance;
    }

    /**
     * Uses a fixed absolute tolerance of 0.001, so the result does not scale with the size of the
     * numbers.
     */
    public static boolean almostEqual(float floatNum1, float floatNum2) {
        return Math.abs(floatNum2 - floatNum1) < 0.001f;
    }

    /**
     * With ignoreCase set, compares upper-case forms first and then the lower-case forms of those.
     * The second step catches letters whose upper-case forms differ but whose lower-case forms
     * match.
     */
    public static final boolean charEquals(char ch, char other, boolean ignoreCase) {
        if (ch == other) {
            return true;
        } else if (!ignoreCase) {
            return false;
        } else {
            char op1 = Character.toUpperCase(ch);
            char op2 = Character.toUpperCase(other);
            return op1 == op2 || Character.toLowerCase(op1) == Character.toLowerCase(op2);
        }
    }

    /**
     * Reads the stored "tg_unlocked" flag through Prefs.
     */
    public static final boolean isTgUnlocked(Context context) {
        return Prefs.getBoolean(context, "tg_unlocked");
    }

    public static final boolean isWaUnlocked(Context context) {
        return Prefs.getBoolean(context, "wa_unlocked");
    }

    /**
     * Java's % keeps the sign of the dividend, so negative values give remainders 0, -1 or -2;
     * isRemainderOne is false for every negative input.
     */
    public static final boolean isRemainderZero(int value) {
        return value % 3 == 0;
    }

    public static final boolean isRemainderOne(int value) {
        return value % 3 == 1;
    }

    /**
     * Shows the "general_rewarded" ad unless both unlock flags are set.
     */
    public static final void maybeShowRewarded(Activity activity) {
        if (!Utils.isWaUnlocked((Context)activity) || !Utils.isTgUnlocked((Context)activity)) {
            AdConfigRegistry.INSTANCE.show(activity, "general_rewarded", null);
        }

    }

    /**
     * Checks started first, then finished, so a session that was never started reports "not
     * started" even if it is also marked finished.
     */
    public static void assertStarted(AdSession session) {
        if (!session.started) {
            throw new IllegalStateException("AdSession is not started");
        } else {
            assertNotFinished(session);
        }
    }

    public static void assertNotFinished(AdSession session) {
        if (session.finished) {
            throw new IllegalStateException("AdSession is finished");
        }
    }

    /**
     * Throws unless the session config's owner is Owner.NATIVE, compared by reference.
     */
    public static void assertNativeImpression(AdSession session) {
        SessionConfig config = session.config;
        if (!(Owner.NATIVE == config.owner)) {
            throw new IllegalStateException("Impression event is not expected from the Native AdSession");
        }
    }

    /**
     * Returns a raw list of three byte arrays: the input itself, a value derived from it, and a
     * fixed value. input needs at least 12 bytes or indexing throws.
     */
    public static List buildAudioChunks(byte[] input) {
        long PERIOD_UNIT_NS = 1000000000L;
        long AUDIO_SAMPLE_RATE = 48000L;
        // Bytes 10 and 11 are read as an unsigned little-endian 16-bit count and scaled to
        // nanoseconds at 48 kHz. Bytes 0x38, 0x01 give 312, and 312 × 1e9 / 48000 = 6,500,000. The
        // math runs in long because PERIOD_UNIT_NS is a long.
        byte[] value = longToBytes(((input[10] & 255) | ((input[11] & 255) << 8)) * PERIOD_UNIT_NS / AUDIO_SAMPLE_RATE);
        byte[] value2 = longToBytes(80000000L);
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(input);
        arrayList.add(value);
        arrayList.add(value2);

        return arrayList;
    }

    /**
     * Uses the device's native byte order, so the byte layout depends on the platform.
     */
    public static byte[] longToBytes(long value) {
        return ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(value).array();
    }

    /**
     * Each byte gives two lower-case hex digits; Formatter treats a negative Byte as unsigned, so
     * -1 gives "ff". Wrapping b in an Object[] passes it as the single varargs argument.
     */
    public static final String bytesToHex(byte[] bytes) {
        StringBuffer result = new StringBuffer();

        for (byte b : bytes) {
            String hex = String.format("%02x", Arrays.copyOf(new Object[]{b}, 1));
            result.append(hex);
        }

        return result.toString();
    }

    /**
     * Styles 0 to 3 match DateFormat FULL, LONG, MEDIUM and SHORT. Patterns are fixed US forms,
     * not the device locale, and time styles 0 and 1 share one pattern. (2, 3) gives "MMM d, yyyy
     * h:mm a".
     */
    public static DateFormat getDateTimeFormat(int dateStyle, int timeStyle) {
        StringBuilder builder = new StringBuilder();
        String datePattern;
        switch(dateStyle) {
            case 0:
                datePattern = "EEEE, MMMM d, yyyy";
                break;
            case 1:
                datePattern = "MMMM d, yyyy";
                break;
            case 2:
                datePattern = "MMM d, yyyy";
                break;
            case 3:
                datePattern = "M/d/yy";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + dateStyle);
        }
        builder.append(datePattern).append(" ");

        String timePattern;
        switch(timeStyle) {
            case 0:
            case 1:
                timePattern = "h:mm:ss a z";
                break;
            case 2:
                timePattern = "h:mm:ss a";
                break;
            case 3:
                timePattern = "h:mm a";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
        }

        String temp = builder.append(timePattern).toString();
        return new SimpleDateFormat(temp, Locale.US);
    }

    public static final int expandCapacity(int minCapacity) {
        // Turns an expected entry count into a hash map capacity for load factor 0.75. 12 gives 12
        // / 0.75 + 1 = 17. Counts below 3 just add 1, values from 2^30 up become
        // Integer.MAX_VALUE, and negative values pass through.
        return minCapacity < 0 ? minCapacity : (minCapacity < 3 ? minCapacity + 1 : (minCapacity < 1073741824 ? (int)((float)minCapacity / 0.75F + 1.0F) : Integer.MAX_VALUE));
    }

    /**
     * Throws NoSuchElementException on an empty map. Which entry counts as first depends on the
     * map's iteration order. The result is an immutable one-entry map.
     */
    public static final Map firstEntry(Map map) {
        Map.Entry entry = (Map.Entry)map.entrySet().iterator().next();
        Map singleton = Collections.singletonMap(entry.getKey(), entry.getValue());
        return singleton;
    }

    public static final String getSimpleClassName(Object object) {
        return object.getClass().getSimpleName();
    }

    public static final String identityHashHex(Object object) {
        return Integer.toHexString(System.identityHashCode(object));
    }

    public static final View getRootView(Activity activity) {
        // While the crash shield has disabled this class, nothing is looked up. Any failure yields
        // null, and only non-Exception throwables reach the crash shield.
        boolean disabled = CrashShieldHandler.isObjectCrashing(Utils.class);
        View view = null;
        if (disabled) {
            return null;
        }
        if (activity == null) {
            return null;
        }
        try {
            Window window = activity.getWindow();
            if (window == null) {
                return null;
            }
            view = window.getDecorView().getRootView();
        } catch (Exception e) {
        } catch (Throwable t) {
            CrashShieldHandler.handleThrowable(t, Utils.class);
        }
        return view;
    }

    public static final String describeObject(Continuation continuation) {
        String description;
        // A DispatchedContinuation is described by its own toString with no identity-hash suffix.
        if (continuation instanceof DispatchedContinuation) {
            description = continuation.toString();
        } else {
            Object result;
            try {
                // String concatenation calls toString, which may throw; the failure is captured as
                // a Result instead of escaping.
                result = continuation + "@" + identityHashHex(continuation);
            } catch (Throwable e) {
                result = ResultKt.createFailure(e);
            }
            // fall back to the class name when toString() failed
            description = (String) (result instanceof Result.Failure
                    ? continuation.getClass().getName() + "@" + identityHashHex(continuation)
                    : result);
        }

        return description;
    }

    public static String getTableName(Class tableClass) {
        if (tableClass.isAnnotationPresent(Table.class)) {
            Table annotation = (Table) tableClass.getAnnotation(Table.class);
            if (!"".equals(annotation.name())) {
                return annotation.name();
            }
        }
        return toSQLName(tableClass.getSimpleName());
    }

    public static String getColumnName(Field field) {
        if (field.isAnnotationPresent(Column.class)) {
            // The @Column name is used as given, even if empty, unlike getTableName, which falls
            // back on an empty name.
            return field.getAnnotation(Column.class).name();
        }
        return toSQLName(field.getName());
    }

    /**
     * Converts a camel-case name to upper-case words separated by underscores.
     */
    public static String toSQLName(String javaName) {
        // "_id" in any letter case maps to lower-case "_id".
        if (javaName.equalsIgnoreCase("_id")) {
            return "_id";
        }
        StringBuilder builder = new StringBuilder();
        char[] chars = javaName.toCharArray();
        // "userId" gives "USER_ID", and "HTMLParser" gives "HTML_PARSER" because an upper-case
        // letter followed by a lower-case one starts a new word. After the first position, chars
        // that are neither letters nor digits are dropped, so "my_field" gives "MYFIELD".
        for (int i = 0; i < chars.length; i++) {
            char previous = i > 0 ? chars[i - 1] : '\0';
            char current = chars[i];
            char next = i < chars.length - 1 ? chars[i + 1] : '\0';
            boolean isFirst = i == 0;
            if (isFirst || Character.isLowerCase(current) || Character.isDigit(current)) {
                builder.append(Character.toUpperCase(current));
            } else if (Character.isUpperCase(current)) {
                if (Character.isLetterOrDigit(previous)
                        && (Character.isLowerCase(previous) || next > '\0' && Character.isLowerCase(next))) {
                    builder.append('_');
                }
                builder.append(current);
            }
        }
        return builder.toString();
    }

    /**
     * Throws IllegalArgumentException rather than NullPointerException, with the caller's message.
     */
    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotEmpty(String string, String message) {
        // TextUtils.isEmpty treats null and "" alike, so both throw.
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Firebase's component container calls this. The call only forwards the container to the
     * analytics connector registrar's component lambda and returns what it builds.
     */
    @Override
    public Object create(ComponentContainer componentContainer) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(componentContainer);
    }
}
