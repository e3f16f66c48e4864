/*
 * Gathers unrelated static helpers. They check network access and screen density, decide on the
 * mic key and on capitalization from the current editor and settings, and do sRGB color math in
 * which blendArgb round-trips channels through srgbToLinear and linearToSrgb. Others build AVC and
 * HEVC codec strings and sets, and close Closeable resources. The static methods keep no state
 * between calls, and as a Gson ObjectConstructor an instance returns a new empty ArrayList on each
 * construct call.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import buffer.SegmentTable;

import com.android.inputmethod.latin.LatinIME;
import com.google.gson.internal.ObjectConstructor;

import app.input.AppLocale;
import app.input.InputAttributes;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import com.google.android.exoplayer2.util.Util;

import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;

import app.messaging.InputSettings;

import service.ServiceLocator;
import service.ServiceType;

import config.Defaults;

import app.util.Utils;

public class TextUtils2 implements ObjectConstructor {
    /**
     * Indexed by profileSpace in hevcCodecString: 0 adds no letter and 1 to 3 add A to C. Any
     * other value throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] PROFILE_SPACE_LETTERS = new String[]{"", "A", "B", "C"};
    public static volatile TextUtils2 instance;
    public static final byte[] START_CODE = new byte[]{0, 0, 0, 1};

    /**
     * Returns false for a null context or when there is no active network. It returns true only
     * when the active network is both available and connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
    }

    /**
     * True only when the settings service allows the current editor and that editor sets neither
     * the nm private option nor the package-scoped noMicrophoneKey option. A disallowed editor
     * yields false.
     */
    public static boolean shouldShowMicKey() {
        int defaultsValue = Defaults.value;
        boolean micDisabled = false;
        if (((InputSettings) ServiceLocator.get(ServiceType.SERVICE_SETTING)).isEditorAllowed(LatinIME.instance.getCurrentInputEditorInfo())) {
            // The editor can hide the mic key through private IME options.
            boolean hasNmOption = InputAttributes.hasPrivateOption(null, "nm", LatinIME.instance.getCurrentInputEditorInfo());
            if (InputAttributes.hasPrivateOption("com.ikeyboard.theme.pink.roses", "noMicrophoneKey", LatinIME.instance.getCurrentInputEditorInfo()) || hasNmOption) {
                micDisabled = true;
            }
            if (!micDisabled) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the entry of starts equal to index + 1, or else the place where index + 1 would be
     * inserted. For starts {0, 5, 10}, index 4 matches key 5 at entry 1, while index 6 gives key
     * 7, ends with low at 2 and returns 2. The search covers as many entries as lengths has, so
     * starts must be at least that long.
     */
    public static final int binarySearchSegment(SegmentTable segmentTable, int index) {
        // Binary search over the segment table for the segment holding the given position.
        int[] starts = segmentTable.starts;
        int key = index + 1;
        int low = 0;
        int high = segmentTable.lengths.length - 1;
        int result;
        while (true) {
            if (low > high) {
                result = -low - 1;
                break;
            }
            int mid = (low + high) >>> 1;
            int value = starts[mid];
            if (value < key) {
                low = mid + 1;
            } else if (value > key) {
                high = mid - 1;
            } else {
                result = mid;
                break;
            }
        }
        // A miss leaves result at -low - 1, and ~result turns that back into low, so the return
        // value is never negative.
        return result < 0 ? ~result : result;
    }

    /**
     * Empty input gives SetsKt.emptySet() and one element gives an unmodifiable singleton. Two or
     * more elements give a LinkedHashSet that keeps first-seen order and drops duplicates.
     */
    public static final Set setOf(Object... elements) {
        Set set;
        if (elements.length > 0) {
            int length = elements.length;
            if (length != 0) {
                if (length != 1) {
                    set = new LinkedHashSet(Utils.expandCapacity(elements.length));
                    ArraysKt.toCollection(elements, set);
                } else {
                    set = singletonSet(elements[0]);
                }
            } else {
                set = SetsKt.emptySet();
            }
        } else {
            set = SetsKt.emptySet();
        }
        return set;
    }

    /**
     * Channels are in 0..1. Values up to 0.04045 are scaled linearly, and larger ones go through
     * the 2.4 power curve, so 0.5 maps to about 0.214.
     */
    public static float srgbToLinear(float value) {
        return value <= 0.04045f ? value / 12.92f : (float) Math.pow((value + 0.055f) / 1.055f, 2.4f);
    }

    /**
     * Inverse of srgbToLinear, with 0.41666666 standing for the exponent 1/2.4, so 0.5 maps to
     * about 0.735.
     */
    public static float linearToSrgb(float value) {
        return value <= 0.0031308f ? value * 12.92f : (float) (Math.pow(value, 0.41666666f) * 1.055f - 0.055f);
    }

    /**
     * Each value becomes at least two uppercase hex digits, so profile 100, constraints 0 and
     * level 40 give avc1.640028.
     */
    public static String avcCodecString(int profile, int constraints, int level) {
        return String.format("avc1.%02X%02X%02X", new Object[]{Integer.valueOf(profile), Integer.valueOf(constraints), Integer.valueOf(level)});
    }

    /**
     * For example, profileSpace 0, profileIdc 1, flags 6, low tier, level 93 and bytes {144, 0, 0,
     * 0, 0, 0} give hvc1.1.6.L93.90.
     */
    public static String hevcCodecString(int profileSpace, boolean highTier, int profileIdc, int compatibilityFlags, int[] constraintBytes, int levelIdc) {
        int index;
        StringBuilder sb = new StringBuilder(Util.formatInvariant("hvc1.%s%d.%X.%c%d", PROFILE_SPACE_LETTERS[profileSpace], Integer.valueOf(profileIdc), Integer.valueOf(compatibilityFlags), highTier ? 'H' : 'L', levelIdc));
        // Trailing zero constraint bytes are left out.
        int length = constraintBytes.length;
        while (length > 0 && constraintBytes[length - 1] == 0) {
            length--;
        }
        for (index = 0; index < length; index++) {
            sb.append(String.format(".%02X", new Object[]{Integer.valueOf(constraintBytes[index])}));
        }
        return sb.toString();
    }

    /**
     * A null closeable is ignored, and a close failure with no pending cause propagates. With a
     * pending cause, the close failure is added to that cause as suppressed and swallowed, so the
     * caller can rethrow the original.
     */
    public static final void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        if (closeable != null) {
            if (cause == null) {
                closeable.close();
                return;
            }
            try {
                closeable.close();
            } catch (Throwable closeError) {
                kotlin.ExceptionsKt.addSuppressed(cause, closeError);
            }
        }
    }

    /**
     * Adding 0.5 before the cast rounds non-negative results: 3 dp at density 2.625 is 7.875,
     * which becomes 8 rather than the truncated 7.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Black 0xFF000000 to white 0xFFFFFFFF at 0.5 gives linear 0.5. linearToSrgb turns that into
     * 0.735, which scales to 187.5 and rounds to 188, so the result is 0xFFBCBCBC rather than
     * 0xFF808080.
     */
    public static int blendArgb(float fraction, int startColor, int endColor) {
        if (startColor == endColor) {
            return startColor;
        }
        // Color channels are interpolated in linear space.
        float startAlpha = ((startColor >> 24) & 255) / 255.0f;
        float startRed = srgbToLinear(((startColor >> 16) & 255) / 255.0f);
        float startGreen = srgbToLinear(((startColor >> 8) & 255) / 255.0f);
        float startBlue = srgbToLinear((startColor & 255) / 255.0f);
        float endRed = srgbToLinear(((endColor >> 16) & 255) / 255.0f);
        float endGreen = srgbToLinear(((endColor >> 8) & 255) / 255.0f);
        float endBlue = srgbToLinear((endColor & 255) / 255.0f);
        float alpha = (((endColor >> 24) & 255) / 255.0f - startAlpha) * fraction + startAlpha;
        float red = (endRed - startRed) * fraction + startRed;
        float green = (endGreen - startGreen) * fraction + startGreen;
        float blue = (endBlue - startBlue) * fraction + startBlue;
        float redValue = linearToSrgb(red) * 255.0f;
        float greenValue = linearToSrgb(green) * 255.0f;
        float blueValue = linearToSrgb(blue) * 255.0f;
        // Channels are shifted and ORed, so each must stay in 0..255, which holds while fraction
        // is within 0..1.
        int alphaBits = Math.round(alpha * 255.0f) << 24;
        int colorBits = Math.round(redValue) << 16 | alphaBits | Math.round(greenValue) << 8;
        return Math.round(blueValue) | colorBits;
    }

    /**
     * Looks back from the end of the text to pick which bits of capsModes to return. Without bit
     * 8192 or 16384, only bit 4096 is kept. Text that is empty, all spaces or ends in other
     * whitespace keeps all three bits, and a word right at the end keeps only 4096. After ? or !,
     * bits 4096 and 16384 are kept. After the settings separator, 16384 is kept unless the text
     * looks like an abbreviation.
     */
    public static int computeAutoCapitalization(CharSequence charSequence, int capsModes, boolean hasTrailingSpace) {
        if ((capsModes & 24576) == 0) {
            return capsModes & 4096;
        }
        int length = charSequence.length();
        if (!hasTrailingSpace) {
            for (; length > 0; length--) {
                char charAt = charSequence.charAt(length - 1);
                if (charAt != '\"' && charAt != '\'' && Character.getType(charAt) != 21) {
                    break;
                }
            }
        } else {
            // A caller-reported trailing space counts as one extra character, so length can never
            // equal position and the word-at-end case cannot fire.
            length++;
        }
        char c = ' ';
        int position;
        if (hasTrailingSpace) {
            position = length - 1;
        } else {
            position = length;
        }
        // Spaces and tabs are skipped, but the loop stops at other whitespace such as a newline,
        // and the check below then treats it like the start of the text.
        for (; position > 0; position--) {
            c = charSequence.charAt(position - 1);
            if (!Character.isSpaceChar(c) && c != '\t') {
                break;
            }
        }
        if (position > 0 && !Character.isWhitespace(c)) {
            if (length == position) {
                return capsModes & 4096;
            }
            if ((capsModes & 16384) == 0) {
                return capsModes & 12288;
            }
            if (Locale.ENGLISH.getLanguage().equals(AppLocale.current.get().getLanguage())) {
                for (; position > 0; position--) {
                    char charAt = charSequence.charAt(position - 1);
                    if (charAt != '\"' && charAt != '\'' && Character.getType(charAt) != 22) {
                        break;
                    }
                }
            }
            if (position <= 0) {
                return capsModes & 4096;
            }
            position--;
            char lastChar = charSequence.charAt(position);
            if (lastChar != '?' && lastChar != '!') {
                InputSettings inputSettings = (InputSettings) ServiceLocator.get(ServiceType.SERVICE_SETTING);
                if (inputSettings.getSeparator() == lastChar && position > 0) {
                    int sentenceModes = capsModes & 28672;
                    int wordModes = capsModes & 12288;
                    // Walks back over letters and separators before the final separator.
                    int state = 0;
                    while (position > 0) {
                        position--;
                        char current = charSequence.charAt(position);
                        if (state != 0) {
                            if (state != 1) {
                                if (state == 2) {
                                    if (!Character.isLetter(current)) {
                                        return sentenceModes;
                                    }
                                    state = 3;
                                    continue;
                                }
                                if (state != 3) {
                                    continue;
                                }
                                if (Character.isLetter(current)) {
                                    state = 3;
                                    continue;
                                }
                                if (inputSettings.getSeparator() != current) {
                                    return wordModes;
                                }
                                state = 2;
                                continue;
                            }
                            if (!Character.isLetter(current)) {
                                if (inputSettings.getSeparator() != current) {
                                    return sentenceModes;
                                }
                                state = 2;
                                continue;
                            }
                        } else if (!Character.isLetter(current)) {
                            if (Character.isWhitespace(current)) {
                                return wordModes;
                            }
                            return sentenceModes;
                        }
                        state = 1;
                    }
                    // Reaching the start of the text in state 3, as with a lone "e.g.", also
                    // counts as an abbreviation.
                    return state == 0 || 3 == state ? wordModes : sentenceModes;
                }
                return capsModes & 12288;
            }
            return capsModes & 20480;
        }
        return capsModes & 28672;
    }

    @Override
    public Object construct() {
        return new ArrayList();
    }

    /**
     * Unlike setOf, this always returns a new mutable HashSet, even for no elements.
     */
    public static final HashSet hashSetOf(Object... elements) {
        HashSet set = new HashSet(Utils.expandCapacity(elements.length));
        ArraysKt.toCollection(elements, set);
        return set;
    }

    public static final Set linkedSetOf(Object... elements) {
        LinkedHashSet set = new LinkedHashSet(Utils.expandCapacity(elements.length));
        ArraysKt.toCollection(elements, set);
        return set;
    }

    public static final Set singletonSet(Object element) {
        Set singleton = Collections.singleton(element);
        return singleton;
    }
}
