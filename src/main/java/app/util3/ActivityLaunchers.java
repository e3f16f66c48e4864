/*
 * Groups unrelated helpers. The static ones cover coroutine start, delay and cancellation, list
 * builders, parsing of system properties, MD5 and CRC32 hashing, crash signatures, key-code names,
 * pending intents, ad lookup and install-referrer handling. The instance side serves as a Gson
 * object constructor that returns a new TreeSet, and as an OkHttp DNS resolver backed by
 * InetAddress. Shared state lives outside the class: the referrer flow reads and writes static
 * fields on ScreenHelper and ReferrerReporter, and getMmkv fills MmkvHolder.mmkv lazily. Several
 * helpers build on each other: getCrashSignature uses stripAddresses, the hashing methods use
 * toHex, and both property readers delegate to parseLongProperty.
 */
package app.util3;

import kotlin.jvm.internal.Intrinsics;
import adunit.AdUnit;

import ads.AdConfigRegistry;
import ads.AdSource;

import admodel.AdWrapper;

import app.analytics.EventLogger;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.SuggestionSpan;
import android.util.Log;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import appcontext.AppContextHolder;

import com.google.gson.internal.ObjectConstructor;
import com.kika.modulesystem.workman.WorkMan;
import com.kika.modulesystem.workman.WorkMode;
import com.bralerix.datacollect.receiver.ReferrerReceiver;
import com.bralerix.widget.DefaultWidgetDelegate;
import com.tencent.mmkv.MMKV;

import app.util.Utils;
import dj.KeyboardActivator;
import core.MmkvHolder;
import util.Prefs;
import core.ScreenHelper;

import features.FeatureKey;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.DefaultExecutor;
import kotlinx.coroutines.Delay;
import hl.m0_2;
import hl.w0_2;

import install.InstallChecker;
import install.InstallInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.CancellationException;
import java.util.zip.CRC32;

import keyboards.KeyboardPackages;

import marks.FeatureMarks;

import kotlinx.coroutines.internal.Symbol;

import kotlin.Result;
import kotlin.Unit;

import okhttp3.Dns;

import prefs.PrefsStore;

import referrer.PendingReferrerTask;
import referrer.ReferrerReporter;

import app.keyboard.theme.ThemeApplicationHolder;

import update.UpdateFlags;

import widget.WidgetDelegate;

public class ActivityLaunchers implements ObjectConstructor, Dns {
    public static ActivityLaunchers instance;
    /**
     * Each Symbol is a distinct marker object, and code can compare against it by identity as a
     * coroutine completion state; the string only labels it.
     */
    public static final Symbol COMPLETING_ALREADY = new Symbol("COMPLETING_ALREADY");
    public static final Symbol COMPLETING_WAITING_CHILDREN = new Symbol("COMPLETING_WAITING_CHILDREN");
    public static final Symbol COMPLETING_RETRY = new Symbol("COMPLETING_RETRY");
    public static final Symbol TOO_LATE_TO_CANCEL = new Symbol("TOO_LATE_TO_CANCEL");
    public static final Symbol SEALED = new Symbol("SEALED");
    /**
     * Two shared m0_2 values built with false and true; nothing in this class reads them.
     */
    public static final m0_2 EMPTY_NEW = new m0_2(false);
    public static final m0_2 EMPTY_ACTIVE = new m0_2(true);
    /**
     * Shared singleton instance, so callers can use the lookup, construct and getMmkv instance
     * methods without creating their own.
     */
    public static final ActivityLaunchers INSTANCE = new ActivityLaunchers();
    /**
     * Starts as a DefaultWidgetDelegate; the field is public and not final, so other code may
     * replace it.
     */
    public static WidgetDelegate widgetDelegate = new DefaultWidgetDelegate();

    /**
     * Sets the shared flag only when s differs from s2 but equals s3. For example, s="b", s2="a",
     * s3="b" gives true, while s="a", s2="a", s3="a" gives false. A null s throws
     * NullPointerException.
     */
    public static void changeFlag(String s, String s2, String s3) {
        UpdateFlags flags = UpdateFlags.INSTANCE;
        flags.changed = !s.equals(s2) && s.equals(s3);
    }

    /**
     * Returns null when the registry has no config for oid; otherwise it returns whatever the
     * config's show call produces for this activity.
     */
    public static AdUnit findOidAd(Activity activity, String oid) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(oid, "oid");
        AdSource config = AdConfigRegistry.INSTANCE.findConfig(oid);
        if (config == null) {
            return null;
        }
        return config.show(activity);
    }

    /**
     * Resumes the intercepted completion with Unit through its dispatcher. If that throws, the
     * failure is first delivered to resultReceiver as a Result.Failure and then rethrown, so the
     * caller sees the error too.
     */
    public static final void startCancellable(kotlin.coroutines.Continuation completion, kotlin.coroutines.Continuation resultReceiver) {
        try {
            kotlinx.coroutines.internal.DispatchedContinuationKt.resumeCancellableWith(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(completion), Unit.INSTANCE, null);
        } catch (Throwable th) {
            resultReceiver.resumeWith(createFailure(th));
            throw th;
        }
    }

    /**
     * Creates an unintercepted coroutine from block with receiver as its receiver, then intercepts
     * it and starts it through the cancellable dispatch path. A throw during start is reported to
     * completion before it propagates.
     */
    public static void startCancellableWithReceiver(kotlin.jvm.functions.Function2 block, Object receiver, kotlin.coroutines.Continuation completion) {
        try {
            kotlinx.coroutines.internal.DispatchedContinuationKt.resumeCancellableWith(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion)), Unit.INSTANCE, null);
        } catch (Throwable th) {
            completion.resumeWith(createFailure(th));
            throw th;
        }
    }

    /**
     * Always builds a new mutable list and skips null elements. For example, ("a", null, "b")
     * gives [a, b], and an empty vararg gives an empty list.
     */
    public static final List nonNullListOf(Object... elements) {
        ArrayList arrayList = new ArrayList();
        for (Object element : elements) {
            if (element != null) {
                arrayList.add(element);
            }
        }
        return arrayList;
    }

    /**
     * Picks a uniform value from a closed range while avoiding overflow at the upper bound. For
     * 1..6, last+1 is 7, so nextInt(1, 7) is used. For 5..MAX_VALUE, last+1 would overflow, so the
     * code draws from nextInt(4, MAX_VALUE) and adds 1, which gives 5..MAX_VALUE. The full int
     * range falls back to a plain nextInt().
     */
    public static final int nextIntInRange(kotlin.ranges.IntRange range) {
        kotlin.random.Random.Default random = kotlin.random.Random.Default;
        if (range.isEmpty()) {
            throw new IllegalArgumentException("Cannot get random in empty range: " + range);
        }
        int last = range.getLast();
        if (last < Integer.MAX_VALUE) {
            return random.nextInt(range.getFirst(), last + 1);
        }
        int first = range.getFirst();
        if (first > Integer.MIN_VALUE) {
            return random.nextInt(first - 1, last) + 1;
        }
        return random.nextInt();
    }

    /**
     * Runs only with a usable Context. It first initialises the app-wide context holder and
     * forwards the intent to ReferrerReceiver, then handles only the install-referrer action, and
     * it catches any exception from that handling.
     */
    public void onReferrerReceived(Context context, Intent intent) {
        if (context != null && context.getResources() != null) {
            Context applicationContext = context.getApplicationContext();
            AppContextHolder.getInstance().init(applicationContext);
            new ReferrerReceiver().onReceive(context, intent);
            try {
                if (intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
                    String stringExtra = intent.getStringExtra("referrer");
                    if (stringExtra != null) {
                        // The referrer extra arrives URL-encoded; the decoded string is what gets
                        // parsed, stored as pending and reported.
                        String decodeUrl = URLDecoder.decode(stringExtra, "UTF-8");
                        Map<String, String> parseReferrer = KeyboardActivator.parseReferrer(decodeUrl);
                        HashMap hashMap = new HashMap();
                        if (parseReferrer != null) {
                            String gaId;
                            // The advertising id is cached in ScreenHelper.gaId; the lock keeps
                            // the lazy load from preferences and the read consistent across
                            // threads.
                            synchronized (ScreenHelper.class) {
                                if (TextUtils.isEmpty(ScreenHelper.gaId)) {
                                    ScreenHelper.gaId = Prefs.getString("pref_ga_id", "");
                                }
                                gaId = ScreenHelper.gaId;
                            }
                            if (TextUtils.isEmpty(gaId)) {
                                // no advertising id yet, report once it is available
                                ReferrerReporter.pendingReferrer = decodeUrl;
                                ReferrerReporter.pendingParams = parseReferrer;
                                // The pending values stay in ReferrerReporter's static fields
                                // until the task submitted here runs on the IO work mode.
                                WorkMan.getInstance().obtain(Void.class).submit(WorkMode.IO(), new PendingReferrerTask());
                            } else {
                                ReferrerReporter.report(context, decodeUrl, parseReferrer, gaId);
                            }
                            String str = parseReferrer.get("utm_source");
                            hashMap.put("pref_utm_source", str);
                            // Flags are added to the batch only for specific utm_source values,
                            // compared without case.
                            if ("sharkie".equalsIgnoreCase(str)) {
                                hashMap.put("pref_is_kika_promotion_sharkie", Boolean.TRUE);
                            }
                            if ("emojitheme".equalsIgnoreCase(str)) {
                                String str2 = parseReferrer.get("utm_medium");
                                try {
                                    // If decoding fails, including when utm_medium is missing and
                                    // the value is null, the raw value is kept.
                                    str2 = URLDecoder.decode(str2, "UTF-8");
                                } catch (Exception unused) {
                                }
                                hashMap.put("pref_is_from_theme", Boolean.TRUE);
                                hashMap.put("utm_medium", str2);
                                hashMap.put("utm_content", parseReferrer.get("utm_content"));
                                PrefsStore.putBoolean(ThemeApplicationHolder.INSTANCE.application, "sp_key_is_theme_to_kika", true);
                            }
                        }
                        // Runs even when parsing returned null; the map is then empty, but the
                        // local broadcast still goes out so listeners know a referrer arrived.
                        Prefs.putAll(hashMap);
                        Intent intent2 = new Intent();
                        intent2.setAction("com.kikatech.action.referrer");
                        intent2.addCategory("android.intent.category.DEFAULT");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
                    }
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }

    /**
     * Resolves through the system resolver. A NullPointerException from the platform is wrapped as
     * an UnknownHostException, with the NPE kept as its cause, so callers only need to handle one
     * failure type.
     */
    @Override
    public List lookup(String str) {
        Intrinsics.checkNotNullParameter(str, "hostname");
        try {
            try {
                InetAddress[] allByName = InetAddress.getAllByName(str);
                Intrinsics.checkNotNullExpressionValue(allByName, "InetAddress.getAllByName(hostname)");
                return kotlin.collections.ArraysKt.toList(allByName);
            } catch (NullPointerException e2) {
                UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of " + str);
                unknownHostException.initCause(e2);
                throw unknownHostException;
            }
        } catch (UnknownHostException e3) {
            // rethrown without a throws clause on this method
            throw sneakyThrow(e3);
        }
    }

    /**
     * Returns an immutable one-element list; a null element is allowed.
     */
    public static final List singleList(Object obj) {
        List singletonList = Collections.singletonList(obj);
        Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(element)");
        return singletonList;
    }

    /**
     * A non-empty array is wrapped as a list backed by the same array, so writes to the array show
     * through; an empty array gives the shared EmptyList instance.
     */
    public static final List listOfElements(Object... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return elements.length > 0 ? kotlin.collections.ArraysKt.asList(elements) : kotlin.collections.EmptyList.INSTANCE;
    }

    /**
     * Delegates to the registry with no extra argument; the boolean is whatever the registry
     * reports for this oid.
     */
    public static boolean tryShowAd(Activity activity, String oid) {
        Intrinsics.checkNotNullParameter(oid, "oid");
        return AdConfigRegistry.INSTANCE.show(activity, oid, null);
    }

    /**
     * Asks the registry to build an ad view for oid inside group, passing null for both optional
     * arguments.
     */
    public static AdWrapper showAdInGroup(ViewGroup group, String oid) {
        Intrinsics.checkNotNullParameter(oid, "oid");
        return AdConfigRegistry.INSTANCE.createView(group, oid, null, null);
    }

    /**
     * Strips leading and then trailing whitespace by scanning character by character. For example,
     * "  ab \t" gives "ab", an all-whitespace string gives "", and an empty string is returned
     * unchanged.
     */
    public static String trimWhitespace(String trimWhitespace) {
        if (trimWhitespace.length() != 0) {
            int length = trimWhitespace.length();
            if (length != 0) {
                int i2 = 0;
                while (i2 != length && Character.isWhitespace(trimWhitespace.charAt(i2))) {
                    i2++;
                }
                trimWhitespace = trimWhitespace.substring(i2);
            }
            if (trimWhitespace != null) {
                int length2 = trimWhitespace.length();
                if (length2 != 0) {
                    while (length2 != 0 && Character.isWhitespace(trimWhitespace.charAt(length2 - 1))) {
                        length2--;
                    }
                    return trimWhitespace.substring(0, length2);
                }
            }
        }
        return trimWhitespace;
    }

    /**
     * Returns defaultValue when the property is unset or cannot be read. A value that is set but
     * malformed, or outside minVal..maxVal, throws IllegalStateException instead of falling back.
     */
    public static final long parseLongProperty(String name, long defaultValue, long minVal, long maxVal) {
        String systemPropertyOrNull = getSystemPropertyOrNull(name);
        if (systemPropertyOrNull == null) {
            return defaultValue;
        }
        kotlin.text.CharsKt.checkRadix(10);
        // decimal parse that yields null on malformed input or overflow
        Long strToLong = null;
        int length = systemPropertyOrNull.length();
        if (length != 0) {
            char firstChar = systemPropertyOrNull.charAt(0);
            // Digits are accumulated as a negative number so that Long.MIN_VALUE can be
            // represented; limit is the most negative value the result may reach.
            long limit = -Long.MAX_VALUE;
            boolean negative = false;
            boolean valid = true;
            int start = 0;
            // A first character below '0' is allowed only as a sign, and a lone sign is invalid.
            // For "+7", start=1, the result is -7, and it is negated to 7.
            if (Intrinsics.compare(firstChar, 48) < 0) {
                if (length == 1) {
                    valid = false;
                } else if (firstChar == '-') {
                    limit = Long.MIN_VALUE;
                    negative = true;
                    start = 1;
                } else if (firstChar == '+') {
                    start = 1;
                } else {
                    valid = false;
                }
            }
            if (valid) {
                long result = 0L;
                // This value is a sentinel. The first time the result drops below it, the cut-off
                // is recomputed as limit/10, and a result below that means multiplying by ten
                // would overflow.
                long limitBeforeMul = -256204778801521550L;
                int index = start;
                while (index < length) {
                    int digit = Character.digit((int) systemPropertyOrNull.charAt(index), 10);
                    if (digit < 0) {
                        break;
                    }
                    if (result < limitBeforeMul) {
                        if (limitBeforeMul != -256204778801521550L) {
                            break;
                        }
                        limitBeforeMul = limit / 10;
                        if (result < limitBeforeMul) {
                            break;
                        }
                    }
                    long multiplied = result * 10;
                    if (multiplied < limit + digit) {
                        break;
                    }
                    // Subtracting the digit keeps the running value negative. For "-12" the steps
                    // are 0 to -1 to -12, and since negative is true the result stays -12.
                    result = multiplied - digit;
                    index++;
                }
                // A non-digit stops the loop early, so index stays below length and strToLong
                // remains null. For example, "12a" is rejected rather than read as 12.
                if (index >= length) {
                    strToLong = negative ? result : -result;
                }
            }
        }
        if (strToLong == null) {
            throw new IllegalStateException(("System property '" + name + "' has unrecognized value '" + systemPropertyOrNull + '\'').toString());
        } else if (minVal <= strToLong.longValue() && strToLong.longValue() <= maxVal) {
            return strToLong.longValue();
        } else {
            throw new IllegalStateException(("System property '" + name + "' should be in range " + minVal + ".." + maxVal + ", but is '" + strToLong + '\'').toString());
        }
    }

    /**
     * Passes obj through unchanged; a null throws NullPointerException whose message names the
     * index.
     */
    public static Object requireNonNullAt(Object obj, int index) {
        if (obj == null) {
            throw new NullPointerException("at index " + index);
        }
        return obj;
    }

    /**
     * An empty array gives "" and a single element is returned as is. When no piece is Spanned,
     * the result is a plain String.
     */
    public static CharSequence concatCharSequences(CharSequence... charSequenceArr) {
        SpannableString spannableString;
        if (charSequenceArr.length == 0) {
            return "";
        }
        if (charSequenceArr.length == 1) {
            return charSequenceArr[0];
        }
        int i2 = 0;
        boolean z = false;
        while (true) {
            if (i2 >= charSequenceArr.length) {
                break;
            } else if (charSequenceArr[i2] instanceof Spanned) {
                z = true;
                break;
            } else {
                i2++;
            }
        }
        StringBuilder sb = new StringBuilder();
        int i3 = 0;
        while (i3 < charSequenceArr.length) {
            sb.append(charSequenceArr[i3]);
            i3++;
        }
        if (!z) {
            return sb.toString();
        }
        // Only SuggestionSpans are copied, and only those whose flags share no bit with the mask
        // 51. Each span is shifted by i5, the total length of the earlier pieces. For example,
        // with ("ab", spanned "cd"), a span over 0..2 of "cd" lands at 2..4.
        SpannableString spannableString2 = new SpannableString(sb);
        int length = charSequenceArr.length;
        int i4 = 0;
        int i5 = 0;
        while (i4 < length) {
            CharSequence charSequence = charSequenceArr[i4];
            i4++;
            int length2 = charSequence.length();
            if (charSequence instanceof Spanned) {
                spannableString = spannableString2;
                Spanned spanned = (Spanned) charSequence;
                Object[] spans = spanned.getSpans(0, charSequence.length(), SuggestionSpan.class);
                int i6 = 0;
                while (i6 < spans.length) {
                    int spanFlags = spanned.getSpanFlags(spans[i6]);
                    if ((spanFlags & 51) == 0) {
                        int spanStart = spanned.getSpanStart(spans[i6]);
                        int spanEnd = spanned.getSpanEnd(spans[i6]);
                        // Span bounds are clamped into the piece's own length before shifting, so
                        // a copied span cannot reach into a neighbouring piece.
                        if (spanStart < 0) {
                            spanStart = 0;
                        }
                        if (spanEnd > length2) {
                            spanEnd = length2;
                        }
                        spannableString.setSpan(spans[i6], spanStart - 0 + i5, spanEnd - 0 + i5, spanFlags);
                    }
                    i6++;
                }
            } else {
                spannableString = spannableString2;
            }
            i5 += length2;
            spannableString2 = spannableString;
        }
        return new SpannedString(spannableString2);
    }

    /**
     * A non-positive delay returns at once without suspending. Long.MAX_VALUE schedules nothing,
     * so the coroutine stays suspended until it is cancelled.
     */
    public static final Object delay(long timeMillis, kotlin.coroutines.Continuation continuation) {
        if (timeMillis <= 0L) {
            return Unit.INSTANCE;
        }
        kotlinx.coroutines.CancellableContinuationImpl cancellable = new kotlinx.coroutines.CancellableContinuationImpl<>(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation), 1);
        cancellable.initCancellability();
        if (timeMillis < Long.MAX_VALUE) {
            // Uses the dispatcher's own Delay support when the continuation interceptor provides
            // it; otherwise it uses DefaultExecutor.
            kotlin.coroutines.CoroutineContext.Element element = cancellable.getContext().get(kotlin.coroutines.ContinuationInterceptor.Key);
            Delay delay;
            if (element instanceof Delay) {
                delay = (Delay) element;
            } else {
                delay = null;
            }
            (delay == null ? DefaultExecutor.INSTANCE : delay).scheduleResumeAfterDelay(timeMillis, cancellable);
        }
        // getResult gives COROUTINE_SUSPENDED while the timer is pending, and that marker must be
        // returned unchanged so the caller suspends too.
        Object result = cancellable.getResult();
        if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Does nothing when the context has no Job; an inactive Job makes the call throw that job's
     * CancellationException.
     */
    public static final void ensureActive(kotlin.coroutines.CoroutineContext context) {
        Job job = context.get(Job.Key);
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    /**
     * Builds a stable crash id from one stack frame plus the exception class. A null throwable
     * gives "1001", a throwable with no frames at any level gives "1002", and any error while
     * building the id gives "0".
     */
    public static String getCrashSignature(Throwable throwable) {
        try {
            String exceptionName = null;
            StackTraceElement[] elements = null;
            // the innermost cause decides which stack trace is used
            for (Throwable cause = throwable; cause != null; cause = cause.getCause()) {
                elements = cause.getStackTrace();
            }
            if (throwable == null && elements == null) {
                return "1001";
            }
            // If the innermost cause has an empty trace, the outermost throwable's own trace is
            // used instead.
            if (elements == null || elements.length == 0) {
                if (throwable != null) {
                    elements = throwable.getStackTrace();
                } else {
                    elements = null;
                }
            }
            if (elements != null && elements.length != 0) {
                if (throwable != null && !TextUtils.isEmpty(throwable.toString())) {
                    // The exception name is the text of toString before the first colon. With no
                    // message there is usually no colon, so only the frame is used.
                    int indexOf = throwable.toString().indexOf(":");
                    if (indexOf != -1) {
                        exceptionName = throwable.toString().substring(0, indexOf);
                    }
                }
                String appFrame = "";
                String firstFrame = "";
                boolean foundFirst = false;
                for (StackTraceElement element : elements) {
                    String frame = element.toString();
                    // Parcel and AsyncTaskEx frames are ignored. The first frame from com.bralerix or
                    // com.android.inputmethod wins; otherwise the first remaining frame is used.
                    if (!TextUtils.isEmpty(frame) && !frame.contains("android.os.Parcel") && !frame.contains("AsyncTaskEx.java")) {
                        if (frame.contains("com.bralerix") || frame.contains("com.android.inputmethod")) {
                            appFrame = frame;
                            break;
                        }
                        if (!foundFirst) {
                            firstFrame = element.toString();
                            foundFirst = true;
                        }
                    }
                }
                String location;
                if (!TextUtils.isEmpty(appFrame)) {
                    location = stripAddresses(appFrame);
                } else {
                    location = stripAddresses(firstFrame);
                }
                // Example: the frame "a.B.c(B.java:10)" is stripped to "a.B.c(B.java", joined as
                // "a.B.c(B.java|java.lang.IllegalStateException", and the CRC32 of its
                // default-charset bytes is returned as a decimal string.
                String signature = !TextUtils.isEmpty(exceptionName) ? location + "|" + exceptionName : location;
                CRC32 crc = new CRC32();
                crc.update(signature.getBytes());
                return Long.toString(crc.getValue());
            }
            return "1002";
        } catch (Exception e) {
            return "0";
        }
    }

    // large files are hashed by their first and last kilobyte only
    public static String fileQuickMd5(File file) {
        String s = "";
        // Files shorter than 4096 bytes are hashed whole, so a file of exactly 4096 bytes already
        // takes the sampled path.
        if (file.length() < 4096L) {
            return fileMd5(file);
        }
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(file, "r");
            // One buffer of 2048 bytes holds the head in its first half and the tail in its second
            // half, and the digest covers both halves together.
            byte[] bs = new byte[2048];
            randomAccessFile.seek(0L);
            randomAccessFile.read(bs, 0, 1024);
            randomAccessFile.seek(randomAccessFile.length() - 1024L);
            randomAccessFile.read(bs, 1024, 1024);
            try {
                s = toHex(MessageDigest.getInstance("MD5").digest(bs));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            // Stays "" if MD5 is unavailable; I/O errors also return "", and the file is closed in
            // every case.
            return s;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            Utils.closeQuietly(randomAccessFile);
        }
    }

    /**
     * Reports installed=not when the checker's status is 1. Otherwise it maps the installed
     * package name to a short label for each known package constant, with both main package
     * constants sharing one label, and any other package reported as "other".
     */
    public static final EventLogger.EventParams installedKeyboardExtra(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        EventLogger.EventParams extra = new EventLogger.EventParams();
        InstallInfo info = InstallChecker.Holder.INSTANCE.check(context);
        if (info.status == 1) {
            extra.put("installed", "not");
            return extra;
        }
        String packageName = info.packageName;
        String s = Intrinsics.areEqual(packageName, KeyboardPackages.PRO_PACKAGE) ? "pro"
                : (Intrinsics.areEqual(packageName, KeyboardPackages.MAIN_PACKAGE) || Intrinsics.areEqual(packageName, KeyboardPackages.MAIN_ALT_PACKAGE)) ? "lumo"
                : Intrinsics.areEqual(packageName, KeyboardPackages.IKEY_PACKAGE) ? "ikey" : "other";
        extra.put("installed", s);
        return extra;
    }

    /**
     * Each byte is masked to 0..255 and zero-padded to two lowercase hex digits. For example, -1
     * gives "ff" and 10 gives "0a". Null or empty input gives "".
     */
    public static String toHex(byte[] bs) {
        if (bs != null && bs.length != 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < bs.length; i++) {
                int value = bs[i] & 0xff;
                if (value < 16) {
                    buffer.append("0");
                }
                buffer.append(Integer.toHexString(value));
            }
            return buffer.toString();
        }
        return "";
    }

    public static HashMap newHashMap() {
        return new HashMap<>();
    }

    /**
     * Empty input gives the shared EmptyList instance and one element gives an immutable singleton.
     * Larger lists are returned unchanged.
     */
    public static final List optimizeReadOnlyList(List list) {
        // A list with two or more elements is returned as the same object and is not copied.
        int size = list.size();
        if (size != 0) {
            if (size == 1) {
                list = singleList(list.get(0));
            }
        } else {
            list = kotlin.collections.EmptyList.INSTANCE;
        }
        return list;
    }

    public static String keyCodeName(int code) {
        if (code != 9) {
            if (code != 10) {
                switch (code) {
                    case -13:
                        return "unspec";
                    case -12:
                        return "shiftEnter";
                    case -11:
                        return "emoji";
                    case -10:
                        return "languageSwitch";
                    case -9:
                        return "actionPrevious";
                    case -8:
                        return "actionNext";
                    case -7:
                        return "shortcut";
                    case -6:
                        return "settings";
                    case -5:
                        return "delete";
                    case -4:
                        return "text";
                    case -3:
                        return "symbol";
                    case -2:
                        return "capslock";
                    case -1:
                        return "shift";
                    default:
                        if (code < 32) {
                            return String.format("'\\u%02x'", Integer.valueOf(code));
                        }
                        if (code < 256) {
                            return String.format("'%c'", Integer.valueOf(code));
                        }
                        return String.format("'\\u%04x'", Integer.valueOf(code));
                }
            }
            return "enter";
        }
        return "tab";
    }

    /**
     * Same mapping as keyCodeName, plus -26 as "number" and -25 as "numberGrid".
     */
    public static String keyCodeNameWithNumberKeys(int code) {
        if (code != -26) {
            if (code != -25) {
                if (code != 9) {
                    if (code != 10) {
                        switch (code) {
                            case -13:
                                return "unspec";
                            case -12:
                                return "shiftEnter";
                            case -11:
                                return "emoji";
                            case -10:
                                return "languageSwitch";
                            case -9:
                                return "actionPrevious";
                            case -8:
                                return "actionNext";
                            case -7:
                                return "shortcut";
                            case -6:
                                return "settings";
                            case -5:
                                return "delete";
                            case -4:
                                return "text";
                            case -3:
                                return "symbol";
                            case -2:
                                return "capslock";
                            case -1:
                                return "shift";
                            default:
                                if (code < 32) {
                                    return String.format("'\\u%02x'", Integer.valueOf(code));
                                }
                                if (code < 256) {
                                    return String.format("'%c'", Integer.valueOf(code));
                                }
                                return String.format("'\\u%04x'", Integer.valueOf(code));
                        }
                    }
                    return "enter";
                }
                return "tab";
            }
            return "numberGrid";
        }
        return "number";
    }

    // masks object hashes and line numbers so equal frames compare equal
    public static String stripAddresses(String s) {
        int indexOf = s.indexOf("{");
        int indexOf1 = s.indexOf("}");
        if (indexOf != -1 && indexOf1 != -1) {
            indexOf1++;
            // String.replace swaps every occurrence of the extracted text, not only the first one;
            // the end index is clamped to the string length.
            s = s.replace(s.substring(indexOf, indexOf1 > s.length() ? s.length() : indexOf1), " -ADDR- ").trim();
        }
        int indexOf2 = s.indexOf("@");
        if (indexOf2 != -1) {
            int end = indexOf2 + 9;
            s = s.replace(s.substring(indexOf2, end > s.length() ? s.length() : end), " -ADDR- ").trim();
        }
        if (s.indexOf("(") != -1) {
            int lastIndexOf = s.lastIndexOf(":");
            if (lastIndexOf != -1) {
                s = s.substring(0, lastIndexOf).trim();
            }
        }
        return s;
    }

    /**
     * Adding 0.5 before truncating rounds positive results to the nearest pixel. For example,
     * density 2.75 and 10dp give 27.5+0.5, which truncates to 28.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    /**
     * Returns -1 for an empty list.
     */
    public static final int lastIndex(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        return list.size() - 1;
    }

    /**
     * A SecurityException is treated like an unset property, so parseLongProperty then returns its
     * default.
     */
    public static final String getSystemPropertyOrNull(String name) {
        try {
            return System.getProperty(name);
        } catch (SecurityException unused) {
            return null;
        }
    }

    /**
     * Bit 4 of i5 replaces the minimum with 1, and bit 8 replaces the maximum with
     * Integer.MAX_VALUE. Because the accepted range fits an int, the cast back to int keeps the
     * value.
     */
    public static int parseIntProperty(String str, int i2, int i3, int i4, int i5) {
        return (int) parseLongProperty(str, i2, (i5 & 4) != 0 ? 1 : (long) i3, (i5 & 8) != 0 ? (long) Integer.MAX_VALUE : (long) i4);
    }

    /**
     * Accepts only positive values, from 1 up to Long.MAX_VALUE.
     */
    public static long parseLongPropertyMin(String name, long defaultValue) {
        return parseLongProperty(name, defaultValue, 1, Long.MAX_VALUE);
    }

    public static final void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * Only a Result.Failure throws, and it rethrows the wrapped exception as is; any other value
     * is a success and returns normally.
     */
    public static final void throwOnFailure(Object result) {
        if (result instanceof Result.Failure) {
            throw sneakyThrow(((Result.Failure) result).exception);
        }
    }

    public static void logOmidError(String message, Exception exception) {
        Log.e("OMIDLIB", message, exception);
    }

    /**
     * Instances of w0_2 are replaced by their a field; any other value, including null, passes
     * through unchanged.
     */
    public static final Object unboxState(Object state) {
        w0_2 box;
        if (state instanceof w0_2) {
            box = (w0_2) state;
        } else {
            box = null;
        }
        return box != null ? box.a : state;
    }

    /**
     * Always returns a new mutable list; for a non-empty array the list is a copy and is not
     * backed by the array.
     */
    public static final ArrayList arrayListOf(Object... elements) {
        return elements.length == 0 ? new ArrayList<>() : new ArrayList<>(java.util.Arrays.asList(elements));
    }

    /**
     * Does nothing when the context has no Job; otherwise it cancels that job with the given
     * cause, which may be null.
     */
    public static final void cancelContext(kotlin.coroutines.CoroutineContext context, CancellationException cause) {
        Job job = context.get(Job.Key);
        if (job != null) {
            job.cancel(cause);
        }
    }

    public static final void clearZalleRioSelectorBarMark() {
        FeatureKey key = FeatureKey.EXTRA_COOL_FONT_SELECTOR_BAR;
        // Removes the selector-bar feature mark only when it is set, so the call can safely be
        // repeated.
        if (FeatureMarks.has(key)) {
            FeatureMarks.remove(key);
        }
    }

    /**
     * Wraps the exception as a failed Result value, which throwOnFailure and the coroutine start
     * helpers use.
     */
    public static final Object createFailure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

    /**
     * Any Throwable raised while logging is swallowed, so logging can never break the caller.
     */
    public static void logError(String message) {
        try {
            Log.e("corvo", message);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Streams the file in chunks of 1 KB into the digest. It returns "" on any failure, including
     * a missing file, and closes the stream in all cases.
     */
    public static String fileMd5(File file) {
        FileInputStream stream = null;
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            stream = new FileInputStream(file);
            byte[] bs = new byte[1024];
            while (true) {
                int read = stream.read(bs);
                if (read == -1) {
                    break;
                }
                instance.update(bs, 0, read);
            }
            return toHex(instance.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            Utils.closeQuietly(stream);
        }
    }

    /**
     * An empty iterable gives defaultValue, but a null first element is still returned as null.
     */
    public static Object firstOrDefault(Iterable iterable, Object defaultValue) {
        Iterator iterator = iterable.iterator();
        return iterator.hasNext() ? iterator.next() : defaultValue;
    }

    /**
     * Null or empty input returns "" without hashing; the string is encoded with the platform
     * default charset.
     */
    public static String md5(String s) {
        if (s != null && !s.isEmpty()) {
            try {
                MessageDigest instance = MessageDigest.getInstance("MD5");
                instance.update(s.getBytes());
                return toHex(instance.digest());
            } catch (NoSuchAlgorithmException e) {
                return "";
            }
        }
        return "";
    }

    /**
     * Walks from the end down to just above index i3 and removes elements the predicate accepts.
     * Walking backwards keeps the unvisited indices valid. The element at i3 is never tested.
     */
    public static void removeMatchingInRange(List list, com.google.common.base.Predicate eVar, int i2, int i3) {
        for (int lastIndex = list.size() - 1; lastIndex > i3; lastIndex--) {
            if (eVar.apply(list.get(lastIndex))) {
                list.remove(lastIndex);
            }
        }
        // Then removes every element from i3-1 down to i2 without testing the predicate. For
        // example, with i2=1 and i3=3, indices 2 and 1 are removed in that order.
        while (true) {
            i3--;
            if (i3 >= i2) {
                list.remove(i3);
            } else {
                return;
            }
        }
    }

    // keeps the value in the low 32 bits and sets all high bits
    public static long widenToLong(int value) {
        // For example, 5 becomes 0xFFFFFFFF00000005; the mask drops the sign extension before the
        // high bits are set.
        return 4294967295L & ((long) value) | 0xffffffff00000000L;
    }

    /**
     * Keeps only the low 32 bits, so 0x100000005 gives 5 and a value from widenToLong gives back
     * the original int.
     */
    public static int lowInt(long value) {
        return (int) (value & 4294967295L);
    }

    public static final PendingIntent createImmutablePendingIntent(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Uses request code 0, so it shares one PendingIntent slot with any other request-code-0
        // intent that matches this one.
        return createPendingIntent(context, intent, 0);
    }

    public static final PendingIntent createPendingIntent(Context context, Intent intent, int i2) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // From API 23 the intent is created with the immutable flag, as the null-check message
        // states; older devices use the update-current flag instead.
        if (Build.VERSION.SDK_INT >= 23) {
            PendingIntent activity = PendingIntent.getActivity(context, i2, intent, 67108864);
            Intrinsics.checkNotNullExpressionValue(activity, "{\n        PendingIntent.\u2026ent.FLAG_IMMUTABLE)\n    }");
            return activity;
        }
        PendingIntent activity2 = PendingIntent.getActivity(context, i2, intent, 134217728);
        Intrinsics.checkNotNullExpressionValue(activity2, "{\n        PendingIntent.\u2026LAG_UPDATE_CURRENT)\n    }");
        return activity2;
    }

    /**
     * Treats every code point from 32 upward as printable, including values such as 127.
     */
    public static boolean isPrintable(int codePoint) {
        return codePoint >= 32;
    }

    /**
     * Returns false instead of throwing when launch fails, for example when the launcher was never
     * registered.
     */
    public static final boolean tryLaunch(ActivityResultLauncher activityResultLauncher, Object input) {
        Intrinsics.checkNotNullParameter(activityResultLauncher, "<this>");
        boolean launched = false;
        try {
            activityResultLauncher.launch(input);
            launched = true;
        } catch (Exception unused) {
        }
        return launched;
    }

    @Override
    public Object construct() {
        // Each call returns a new, empty TreeSet, so deserialised sets never share state.
        return new TreeSet<>();
    }

    /**
     * Creates the default MMKV instance the first time, under a lock on MmkvHolder.class. If
     * creation throws, the call returns null and the holder stays unset, so the next call tries
     * again.
     */
    public MMKV getMmkv() {
        MMKV mmkv;
        synchronized (MmkvHolder.class) {
            mmkv = null;
            try {
                if (MmkvHolder.mmkv == null) {
                    MmkvHolder.mmkv = MMKV.defaultMMKV();
                }
                mmkv = MmkvHolder.mmkv;
            } catch (Throwable ignored) {
            }
        }
        return mmkv;
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is unchecked, so the throwable leaves as is. The RuntimeException
        // return type only lets callers write "throw sneakyThrow(e)", and the method never
        // actually returns.
        throw (T) thrown;
    }
}
