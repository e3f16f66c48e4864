/*
 * Turns typed Latin letters into decorative strings taken from a table of preset styles, and
 * tracks which style is applied and which extra styles have been added. getInstance builds one
 * shared manager and fills fontsById from presetFonts plus the applied style. convertCharacter
 * later looks up the current style in that map and picks each replacement through letterIndexMap.
 * The applied style is cached in a field and persisted in a file, with a one-time move from an
 * older preference, while added styles are cached in a list and persisted in preferences.
 * applyZalleRioWithRefresh hands a chosen style to ZalleRio and then asks the keyboard to redraw,
 * either directly or through a local broadcast.
 */
package app.observer;

import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.support.v4.media.session.a_2;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import appcontext.AppContextHolder;

import com.android.inputmethod.latin.LatinIME;
import com.google.gson.Gson;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;
import com.bralerix.zallerio.ZalleRio;

import inpututil.InputTypeUtil;

import util.FileUtils;
import util.Prefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import floating.FloatSettings;

/**
 * All state lives on one shared instance, and the fields are public and mutable, so other code can
 * change them directly without going through these methods.
 */
public final class ZalleRioManager {

    /**
     * Created lazily by getInstance and assigned before initFontMap runs, so the calls to
     * getInstance inside that method return this same object.
     */
    public static ZalleRioManager instance;

    /**
     * Holds the applied font, set by setAppliedZalleRio or filled lazily by getAppliedZalleRio.
     */
    public ZalleRioResouce appliedZalleRio;

    /**
     * Null until getAddedCoolFonts first loads it from the "added_coolfonts" preference; after
     * that the same list object is returned and changed in place by addZalleRio.
     */
    public List<ZalleRioResouce> addedCoolFonts;

    /**
     * Preset styles are keyed by getID and the applied style by its preview, except that an
     * applied style whose preview is "Default" goes under the empty key, which convertCharacter
     * uses as its fallback.
     */
    public final HashMap<String, ZalleRioResouce> fontsById = new HashMap<>();

    /**
     * Maps a letter's alphabet offset to a position in the style arrays, which are laid out in
     * keyboard row order as the default style shows. Example: 'a' has offset 0, letterIndexMap[0]
     * is 10, and index 10 of the default lowercase array is "a"; 'b' gives offset 1, then 23, then
     * "b". Each style array therefore needs 26 entries.
     */
    public final int[] letterIndexMap = new int[]{
            10, 23, 21, 12, 2, 13, 14, 15, 7, 16, 17, 18, 25, 24,
            8, 9, 0, 3, 11, 4, 6, 22, 1, 20, 5, 19
    };

    /**
     * Entry 0 must stay the style whose preview is "Default", because getAppliedZalleRio falls
     * back to presetFonts[0] and getFontsWithoutDefault drops that preview. Some styles set only a
     * lowercase or only an uppercase array, and convertCharacter then falls back to whichever
     * array is present. initFontMap may replace this array with a shorter copy, so read the field
     * each time rather than keeping an old reference.
     */
    public ZalleRioResouce[] presetFonts = {
            // default
            a_2.d("", "Default", true, true, false)
                    .setLowCaseArray(new String[]{
                            "q", "w", "e", "r", "t", "y", "u", "i", "o", "p", "a", "s", "d",
                            "f", "g", "h", "j", "k", "l", "z", "x", "c", "v", "b", "n", "m"
                    })
                    .setUpperCaseArray(new String[]{
                            "Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P", "A", "S", "D",
                            "F", "G", "H", "J", "K", "L", "Z", "X", "C", "V", "B", "N", "M"
                    }),
            a_2.d("h\u0489e\u0489l\u0489l\u0489o\u0489", "h\u0489e\u0489l\u0489l\u0489o\u0489", true, true, false)
                    .setLowCaseArray(new String[]{
                            "q\u0489", "w\u0489", "e\u0489", "r\u0489", "t\u0489", "y\u0489", "u\u0489", "i\u0489", "o\u0489",
                            "p\u0489", "a\u0489", "s\u0489", "d\u0489", "f\u0489", "g\u0489", "h\u0489", "j\u0489",
                            "k\u0489", "l\u0489", "z\u0489", "x\u0489", "c\u0489", "v\u0489", "b\u0489", "n\u0489", "m\u0489"
                    })
                    .setUpperCaseArray(new String[]{
                            "Q\u0489", "W\u0489", "E\u0489", "R\u0489", "T\u0489", "Y\u0489", "U\u0489", "I\u0489", "O\u0489",
                            "P\u0489", "A\u0489", "S\u0489", "D\u0489", "F\u0489", "G\u0489", "H\u0489", "J\u0489",
                            "K\u0489", "L\u0489", "Z\u0489", "X\u0489", "C\u0489", "V\u0489", "B\u0489", "N\u0489", "M\u0489"
                    }),
            a_2.d("H\u018e\u02e5\u02e5O", "H\u018e\u02e5\u02e5O", true, false, false)
                    .setLowCaseArray(new String[]{
                            "\u1f49", "M", "\u018e", "\u1d1a", "\u22a5", "\u028e", "\u2229", "I", "O", "\u0500",
                            "\u2200", "S", "\u15e1", "\u2132", "\u0183", "H", "\u017f", "\u029e", "\u02e5",
                            "Z", "X", "\u03fd", "\u039b", "q", "N", "W"
                    }),
            a_2.d("h\u035ae\u035al\u035al\u035ao\u035a", "h\u035ae\u035al\u035al\u035ao\u035a", true, false, false)
                    .setLowCaseArray(new String[]{
                            "q\u035a", "w\u035a", "e\u035a", "r\u035a", "t\u035a", "y\u035a", "u\u035a",
                            "i\u035a", "o\u035a", "p\u035a", "a\u035a", "s\u035a", "d\u035a", "f\u035a",
                            "g\u035a", "h\u035a", "j\u035a", "k\u035a", "l\u035a", "z\u035a", "x\u035a",
                            "c\u035a", "v\u035a", "b\u035a", "n\u035a", "m\u035a"
                    }),
            a_2.d("h\u034ee\u034el\u034el\u034eo\u034e", "h\u034ee\u034el\u034el\u034eo\u034e", false, true, false)
                    .setLowCaseArray(new String[]{
                            "q\u034e", "w\u034e", "e\u034e", "r\u034e", "t\u034e", "y\u034e", "u\u034e", "i\u034e",
                            "o\u034e", "p\u034e", "a\u034e", "s\u034e", "d\u034e", "f\u034e", "g\u034e", "h\u034e",
                            "j\u034e", "k\u034e", "l\u034e", "z\u034e", "x\u034e", "c\u034e", "v\u034e", "b\u034e",
                            "n\u034e", "m\u034e"
                    }),
            a_2.d("h\u0353\u033de\u0353\u033dl\u0353\u033dl\u0353\u033do\u0353\u033d", "h\u0353\u033de\u0353\u033dl\u0353\u033dl\u0353\u033do\u0353\u033d", false, true, false)
                    .setLowCaseArray(new String[]{
                            "q\u0353\u033d", "w\u0353\u033d", "e\u0353\u033d", "r\u0353\u033d", "t\u0353\u033d", "y\u0353\u033d",
                            "u\u0353\u033d", "i\u0353\u033d", "o\u0353\u033d", "p\u0353\u033d", "a\u0353\u033d", "s\u0353\u033d",
                            "d\u0353\u033d", "f\u0353\u033d", "g\u0353\u033d", "h\u0353\u033d", "j\u0353\u033d",
                            "k\u0353\u033d", "l\u0353\u033d", "z\u0353\u033d", "x\u0353\u033d", "c\u0353\u033d",
                            "v\u0353\u033d", "b\u0353\u033d", "n\u0353\u033d", "m\u0353\u033d"
                    }),
            a_2.d("h\u0303e\u0303l\u0303l\u0303\u00f5", "h\u0303e\u0303l\u0303l\u0303\u00f5",true ,true, false)
                    .setLowCaseArray(new String[]{
                            "q\u0303", "w\u0303", "e\u0303","r\u0303", "t\u0303", "y\u0303",
                            "u\u0303", "i\u0303", "\u00f5", "p\u0303", "\u00e3", "s\u0303",
                            "d\u0303", "f\u0303", "g\u0303", "h\u0303", "j\u0303", "k\u0303",
                            "l\u0303", "z\u0303", "x\u0303", "c\u0303", "v\u0303", "b\u0303",
                            "\u00f1", "m\u0303"
                    })
                    .setUpperCaseArray(new String[]{
                            "Q\u0303", "W\u0303", "E\u0303", "R\u0303", "T\u0303", "Y\u0303", "U\u0303",
                            "I\u0303", "\u00d5", "P\u0303", "\u00c3", "S\u0303", "D\u0303", "F\u0303", "G\u0303",
                            "H\u0303", "J\u0303", "K\u0303", "L\u0303", "Z\u0303", "X\u0303", "C\u0303",
                            "V\u0303", "B\u0303", "\u00d1", "M\u0303"
                    }),
            a_2.d("H\u039e\u0141\u0141\u0424", "H\u039e\u0141\u0141\u0424", false,true, false)
                    .setUpperCaseArray(new String[]{
                            "\u01ea", "\u0428", "\u039e", "\u042f", "\u0422", "\u040f", "U",
                            "\u0142", "\u0424", "P", "\u039b", "S", "\u00d0",
                            "\u0166", "G", "H", "J", "\u041a", "\u0141", "Z",
                            "\u0416", "\u03fe", "V", "\u0411", "\u041b", "M"
                    }),
            a_2.d("\u0266\u025b\u029f\u029f\u0585", "\u0266\u025b\u029f\u029f\u0585", true, false, false)
                    .setLowCaseArray(new String[]{
                            "\u0566","\u0561","\u025b","\u0280","t","\u028f","\u028a","\u0268","\u0585",
                            "\u0584","a","s","\u0256","\u0284","\u0262","\u0266","\u029d",
                            "\u04a1","\u029f","\u0290","x","\u010b","\u028b","\u026e",
                            "\u057c","\u028d"
                    }),

            a_2.d("\u04bb\u0454\u0131\u0131o", "\u04bb\u0454\u0131\u0131o", true, false, false)
                    .setLowCaseArray(new String[]{
                            "\u0566","\u0270","\u0454","\u044f","\u0163","\u028f","u","\u0131",
                            "o","p","\u0467","s","\u0500","\u0493","\u0262",
                            "\u04bb","j","\u04a1","\u029f","z","\u00d7","\u010b","\u03bd",
                            "\u025e","\u0148","m"
                    }),
            a_2.d("\u24d7\u24d4\u24db\u24db\u24de", "\u24d7\u24d4\u24db\u24db\u24de", true, false, false)
                    .setLowCaseArray(new String[]{
                            "\u24e0","\u24e6","\u24d4","\u24e1","\u24e3","\u24e8","\u24e4","\u24d8",
                            "\u24de","\u24df","\u24d0","\u24e2","\u24d3",
                            "\u24d5","\u24d6","\u24d7","\u24d9","\u24da","\u24db","\u24e9",
                            "\u24e7","\u24d2","\u24e5","\u24d1","\u24dd","\u24dc"
                    }),
            a_2.d("\u02b0\u1d49\u02e1\u02e1\u1d52", "\u02b0\u1d49\u02e1\u02e1\u1d52", true, true, true)
                    .setLowCaseArray(new String[]{
                            "q","\u02b7","\u1d49","\u02b3","\u1d57","\u02b8","\u1d58",
                            "\u2071","\u1d52","\u1d56","\u1d43","\u02e2","\u1d48",
                            "\u1da0","\u1d4d","\u02b0","\u02b2",
                            "\u1d4f","\u02e1","\u1dbb","\u02e3","\u1d9c","\u1d5b","\u1d47","\u207f",
                            "\u1d50"
                    })
                    .setUpperCaseArray(new String[]{
                            "Q","\u1d42","\u1d31","\u1d3f","\u1d40","\u02b8","\u1d41",
                            "\u1d35","\u1d3c","\u1d3e","\u1d2c","\u02e2","\u1d30",
                            "\u1da0","\u1d33","\u1d34","\u1d36",
                            "\u1d37","\u1d38","\u1dbb","\u02e3","\u1d9c","\u2c7d","\u1d2e","\u1d3a",
                            "\u1d39"
                    }),
            a_2.d("\u210e\u2147\u2113\u2113\u2134", "\u210e\u2147\u2113\u2113\u2134", true, false, true)
                    .setLowCaseArray(new String[]{
                            "\u2640","\u2375","\u2147","\u213d","\u2351","y",
                            "\u2330","\u2148","\u2134","\u2117","\u237a",
                            "\u21af","\u2146","\u2109","\u210a","\u210e",
                            "\u2149","k","\u2113","\u2621","\u2692","\u2103",
                            "\u2335","\u266d","\u213c","\u2697"
                    }),
            a_2.d("HeLLo", "HeLLo", true, false, true)
                    .setLowCaseArray(new String[]{
                            "q","w","e","R","T","y","u","i","o","P","a","s","D","F",
                            "g","H","J","k","L","Z","X","c","V","B\u030a","N","m"
                    }),
            a_2.d("\u0265\u01dd\u05df\u05dfo", "\u0265\u01dd\u05df\u05dfo", true, false, true)
                    .setLowCaseArray(new String[]{
                            "b","\u028d","\u01dd","\u0279","\u0287","\u028e","n",
                            "\u0131","o","d","\u0250","s","p",
                            "\u025f","\u0183","\u0265","\u027e",
                            "\u029e","\u05df","z","x","\u0254",
                            "\u028c","q","u","\u026f"
                    }),
            a_2.d("\u050b\u04bd\u0285\u0285\u03c3", "\u050b\u04bd\u0285\u0285\u03c3", true, false, true)
                    .setLowCaseArray(new String[]{
                            "\u03d9","\u026f","\u04bd","\u027e","\u019a","\u10e7",
                            "\u03c5","\u03b9","\u03c3","\u03c1","\u03b1","\u0282","\u0503",
                            "\u03dd","\u0260","\u050b","\u029d",
                            "\u0199","\u0285","\u0225","x","\u0188","\u028b","\u10a6",
                            "\u0273","\u0271"
                    }),
            a_2.d("\u13c2\u13cb\u13dd\u13dd\u13a7", "\u13c2\u13cb\u13dd\u13dd\u13a7", true, false, true)
                    .setLowCaseArray(new String[]{
                            "\u13a4","\u13c7","\u13cb","\u13d2","\u13d6","\u13a9","\u13ec","\u13a5","\u13a7",
                            "\u13ae","\u13d7","\u13d5","\u13b4",
                            "\u13a6","\u13b6","\u13c2","\u13e0",
                            "\u13e6","\u13dd","\u135a","\u1300","\u1348",
                            "\u13c9","\u13f0","\u13c1","\u13b7"
                    }),
            a_2.d("H\u0308\u00cbL\u0308L\u0308\u00d6", "H\u0308\u00cbL\u0308L\u0308\u00d6", true, true, true)
                    .setLowCaseArray(new String[]{
                            "q\u0308","w\u0308","\u00eb", "r\u0308","t\u0308",
                            "\u00ff","\u00fc","\u00ef","\u00f6","p\u0308","\u00e4",
                            "s\u0308","d\u0308","f\u0308","g\u0308","h\u0308",
                            "j\u0308","k\u0308","l\u0308","z\u0308","x\u0308",
                            "c\u0308","v\u0308","b\u0308","n\u0308","m\u0308"
                    })
                    .setUpperCaseArray(new String[]{
                            "Q\u0308","W\u0308","\u00cb","R\u0308","T\u0308",
                            "\u0178","\u00dc","\u00cf","\u00d6","P\u0308","\u00c4",
                            "S\u0308","D\u0308","F\u0308","G\u0308","H\u0308",
                            "J\u0308","K\u0308","L\u0308","Z\u0308","X\u0308",
                            "C\u0308","V\u0308","B\u0308","N\u0308","M\u0308"
                    }),
            a_2.d("\u157c\u164d\u14aa\u14aa\u14ce", "\u157c\u164d\u14aa\u14aa\u14ce", false, true, true)
                    .setUpperCaseArray(new String[]{
                            "\u1574", "\u164e", "\u164d", "\u1587", "\u15b6", "\u15bb", "\u1457",
                            "\u14ff", "\u14ce", "\u157f", "\u15c5", "S", "\u15eb",
                            "\u15b4", "\u161c", "\u157c", "\u1499", "\u15bd\u1438", "\u14aa", "\u1663",
                            "\u166d", "\u1464", "\u143b", "\u1658", "\u1609", "\u1662"
                    }),
            a_2.d("h\u0336e\u0336l\u0336l\u0336o\u0336", "h\u0336e\u0336l\u0336l\u0336o\u0336", true, false, true)
                    .setLowCaseArray(new String[]{
                            "q\u0336", "w\u0336", "e\u0336", "r\u0336", "t\u0336", "y\u0336", "u\u0336",
                            "i\u0336", "o\u0336", "p\u0336", "a\u0336", "s\u0336", "d\u0336", "f\u0336",
                            "g\u0336", "h\u0336", "j\u0336", "k\u0336", "l\u0336", "z\u0336", "x\u0336",
                            "c\u0336", "v\u0336", "b\u0336", "n\u0336", "m\u0336"
                    }),
            a_2.d("h\u0337e\u0337l\u0337l\u0337o\u0337", "h\u0337e\u0337l\u0337l\u0337o\u0337", true, false, true)
                    .setLowCaseArray(new String[]{
                            "q\u0337", "w\u0337", "e\u0337", "r\u0337", "t\u0337", "y\u0337", "u\u0337",
                            "i\u0337", "o\u0337", "p\u0337", "a\u0337", "s\u0337", "d\u0337", "f\u0337",
                            "g\u0337", "h\u0337", "j\u0337", "k\u0337", "l\u0337", "z\u0337", "x\u0337",
                            "c\u0337", "v\u0337", "b\u0337", "n\u0337", "m\u0337"
                    }),
            a_2.d("h\u033ee\u033el\u033el\u033eo\u033e", "h\u033ee\u033el\u033el\u033eo\u033e", true, false, true)
                    .setLowCaseArray(new String[]{
                            "q\u033e", "w\u033e", "e\u033e", "r\u033e", "t\u033e", "y\u033e", "u\u033e",
                            "i\u033e", "o\u033e", "p\u033e\u033e", "a\u033e", "s\u033e", "d\u033e", "f\u033e",
                            "g\u033e", "h\u033e", "j\u033e", "k\u033e", "l\u033e", "z\u033e", "x\u033e",
                            "c\u033e", "v\u033e", "b\u033e", "n\u033e", "m\u033e"
                    }),
            a_2.d("\u0265\u01ddllo", "\u0265\u01ddllo", true, false, true)
                    .setLowCaseArray(new String[]{
                            "b","\u028d","\u01dd","\u0279","\u0287","\u028e","n",
                            "\u0131","o","d","\u0250","s","p",
                            "\u025f","\u0183","\u0265","\u027e",
                            "\u029e","l","z","x","\u0254",
                            "\u028c","q","n","\u026f"
                    }),
            a_2.d("\u0126\u0247\u0141\u0141\u00d8", "\u0126\u0247\u0141\u0141\u00d8", true, false, true)
                    .setLowCaseArray(new String[]{
                            "q","w","\u0247","r","\u0166","\u024f","u","i","\u00d8",
                            "p","\u023a","s", "\u0110","f","g",
                            "\u0126","\u0249","k","\u0141","\u01b6","x",
                            "\u023c","v","\u0243","n","m"
                    }),
            a_2.d("h\u00ebll\u00f6", "h\u00ebll\u00f6", true, false, true)
                    .setLowCaseArray(new String[]{
                            "q","w","\u00eb","r","t","\u00ff","\u00fc","\u00ef","\u00f6",
                            "p","\u00e4","s","d","f","\u0121",
                            "h","j","k","l","\u017c","x", "\u010b","v","b","n","m"
                    }),
            a_2.d("h\u00a3ll\u06de", "h\u00a3ll\u06de", true, false, true)
                    .setLowCaseArray(new String[]{
                            "q","\u0bf0","\u00a3","r","\u0236","y","\u0171","\u00a1",
                            "\u06de","p","a","\u023f","\u0221","f","g","h","j","k","l","\u0293",
                            "x","c","v","b","\u0235","\u0bb1"
                    }),
            a_2.d("\u0124\u0114\u0139\u0139o", "\u0124\u0114\u0139\u0139o", false, true, true)
                    .setUpperCaseArray(new String[]{
                            "Q","\u0174","\u0114","\u0154","\u0164",
                            "\u0176","\u00da","\u0128","o","P",
                            "\u00c1","\u015a","\u010e","\u0166","\u011e",
                            "\u0124","\u0134","\u0136","\u0139","\u0179","\u0416","\u010c",
                            "V","\u00df","\u0143","M"
                    }),
            a_2.d("\u0570\u04bd\u04c0\u04c0\u0585", "\u0570\u04bd\u04c0\u04c0\u0585", true, false, true)
                    .setLowCaseArray(new String[]{
                            "\u0251","\u0561","\u04bd","\u027e",
                            "\u0535","\u057e","\u0574","\u00ed","\u0585",
                            "\u0539","\u0251","\u054f","\u056a","\u0192",
                            "\u0581","\u0570","\u0575","k","\u04c0",
                            "\u0540","\u00d7","\u03c2","\u0475","\u048d",
                            "\u0572","\u028d"
                    }),
            a_2.d("\u0570\u04bd\u026d\u026d\u0277", "\u0570\u04bd\u026d\u026d\u0277", true, false, true)
                    .setLowCaseArray(new String[]{
                            "q","w","\u04bd","\u027e","t","\u028f","\u0173","\u0269",
                            "\u0277","p","a","\u0649","\u0256","\u0286","\u0260","\u0267",
                            "\u025f","k","\u026d","\u0291","\u04b3","c","\u0475","b","\u014b","m"
                    }),
            a_2.d("\u0452\u0454ll\u0e4f", "\u0452\u0454ll\u0e4f", true, false, true)
                    .setLowCaseArray(new String[]{
                            "\u1ee3","\u0e2c","\u0454","\u0433","t","y","\u0e22","\u0e40",
                            "\u0e4f","\u05e7","\u0e04","\u0e23","\u0e54",
                            "\uff93","\ufeee","\u0452","\u05df","\u043a","l","z",
                            "\u05d0","\u03c2","\u05e9","\u0e52","\u0e20",
                            "\u0e53"
                    }),
            a_2.d("\u0267\u025b\u0673\u0673\u01a1", "\u0267\u025b\u0673\u0673\u01a1", true, false, true)
                    .setLowCaseArray(new String[]{
                            "\u0566","\u026f","\u025b","\u0159","\u0167","\u10e7","\u0173", "\u0131"
                            ,"\u01a1","\u05e7","\u0105","\u015e","\u0256","\u0284","\u0260","\u0267","\u029d"
                            ,"\u04a0","\u0673","\u0291","\u04b3","\u0106","\u06f7", "\u10ea",
                            "\u014b","m"
                    }),
            a_2.d("\u043dello", "\u043dello", true, false, true)
                    .setLowCaseArray(new String[]{
                            "q","w","e","r","\u0442","y","\u03c5","\u03b9","o",
                            "p","a","\u0455","d","\u0493","g","\u043d","j",
                            "\u0138","l","z","\u0445","c","v","\u0432","n","\u043c"
                    }),
            a_2.d("\u220f\u03bell\u263b", "\u220f\u03bell\u263b", true, false, true)
                    .setLowCaseArray(new String[]{
                            "\u03c3","w","\u03be","\u00ae","t","\u00ff","\u222a",
                            "\u00a1","\u263b","p","\u039b","\u00a7","\u00d0","\u222b",
                            "g","\u220f","j","k","l","2","\u00d7","\u2282","\u03bd",
                            "\u00de","\u2229","m"
                    }),
            a_2.d("\u0124\u00ca\u0139\u0139\u00d5", "\u0124\u00ca\u0139\u0139\u00d5", false, true, true)
                    .setUpperCaseArray(new String[]{
                            "\u00d8","\u0174","\u00ca","\u0158",
                            "\u0164","\u0176","\u0168","\u0128","\u00d5",
                            "P","\u0102","\u015C","\u010E",
                            "\u0492","\u011C","\u0124","\u0134",
                            "\u049A","\u0139","\u017D","\u04B2","\u0108",
                            "V","\u0431","\u0147","M"
                    }),
            a_2.d("\u0127\u326b\u3057\u3057\u273f", "\u0127\u326b\u3057\u3057\u273f", true, false, true)
                    .setLowCaseArray(new String[]{
                            "q","\u0174","\u326b","r","\u2020",
                            "\u01b4","\u00b5","\u00cf","\u273f",
                            "p","A","\uff04","d","\u0192","\uff27",
                            "\u0127","\ufedd","\u0138","\u3057",
                            "z","x","\u0d8b","v","\u0299","\u01f8",
                            "\u0e53"
                    }),
            a_2.d("\u0126\u20ac\u0141\u0141\u00d8",
                    "\u0126\u20ac\u0141\u0141\u00d8", false, true, true)
                    .setUpperCaseArray(new String[]{
                            "\u03a9","\u0174","\u20ac","\u0158","\u0166",
                            "\u00a5","\u1EEE","\u039E","\u00d8",
                            "\u0420","\u0394","\u015E","\u0110",
                            "\u20a3","g","\u0126","\u0134","\u049C","\u0141",
                            "\u017D","\u0416","\u0106","V","\u03b2","\u0147",
                            "\u039C"
                    }),
            a_2.d("\u0127ELL\u3289",
                    "\u0127ELL\u3289", false, true, true)
                    .setUpperCaseArray(new String[]{
                            "Q","W","E","R",
                            "\u0166","\u04B0","U","I","\u3289",
                            "P","A","S","\u00d0",
                            "\u20a3","G","\u0127","J",
                            "\u049E","L","\u01B5","X","C",
                            "V","B","N","M"
                    }),
            a_2.d("\u0266\u025b\u0286\u0286\u0473",
                    "\u0266\u025b\u0286\u0286\u0473", true, false, true)
                    .setLowCaseArray(new String[]{
                            "q","w","\u025b","\u0280",
                            "t","y","u","i","\u0473",
                            "p","\u0251","\u0e23","\u0257",
                            "\u0532","g","\u0266","\u029d",
                            "k","\u0286","z","x","c","\u0475",
                            "\u0253","\u0273","\u0271"
                    }),
    };

    /**
     * Double-checked lazy creation: initFontMap runs once, inside the lock, right after the new
     * instance is stored.
     */
    public static ZalleRioManager getInstance() {
        if (instance == null) {
            synchronized (ZalleRioManager.class) {
                if (instance == null) {
                    // The field must be set before initFontMap, because that method calls
                    // getInstance again; with the field still null, that call would create another
                    // manager and recurse without end.
                    instance = new ZalleRioManager();
                    instance.initFontMap();
                }
            }
        }
        return instance;
    }

    /**
     * Fills fontsById from presetFonts and then from the stored applied style. It reads the
     * applied style first, through getAppliedZalleRio, which may read the file and the legacy
     * preference.
     */
    public final void initFontMap() {
        // On first creation, getInstance returns this same object here. With nothing stored, this
        // yields presetFonts[0] from the still full array.
        ZalleRioResouce appliedFont = getInstance().getAppliedZalleRio();
        // LOLLIPOP_MR1 is API 22, so this branch covers API 23 and later and keeps every preset.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            for (int i = 0; i < presetFonts.length; i++) {
                // If two presets share an ID, the later one wins the key.
                fontsById.put(presetFonts[i].getID(), presetFonts[i]);
            }
            // Put after all presets, so the applied style replaces any preset stored under the
            // same key.
            if (appliedFont != null) {
                if ("Default".equals(appliedFont.getPreview())) {
                    // An applied default style is stored under the empty key, the key
                    // convertCharacter falls back to.
                    fontsById.put("", appliedFont);
                } else {
                    fontsById.put(appliedFont.getPreview(), appliedFont);
                }
            }
        } else {
            // older platforms leave out two of the preset fonts
            List<ZalleRioResouce> originFonts = new ArrayList<>(Arrays.asList(presetFonts));
            // Removing through the iterator keeps the copy and the loop in step; removing from the
            // list directly during the loop would throw ConcurrentModificationException.
            ListIterator<ZalleRioResouce> iterator = originFonts.listIterator();
            while (iterator.hasNext()) {
                ZalleRioResouce resource = iterator.next();
                String id = resource.getID();
                // Only these two presets are dropped, and they are matched by getID.
                if ("\u13c2\u13cb\u13dd\u13dd\u13a7".equals(id)
                        || "\u157c\u164d\u14aa\u14aa\u14ce".equals(id)) {
                    iterator.remove();
                } else {
                    fontsById.put(id, resource);
                    // This runs after every kept preset's put, so the applied style still ends up
                    // overriding a preset with the same key, as in the other branch.
                    if (appliedFont != null) {
                        if ("Default".equals(appliedFont.getPreview())) {
                            fontsById.put("", appliedFont);
                        } else {
                            fontsById.put(appliedFont.getPreview(), appliedFont);
                        }
                    }
                }
            }
            // From here on, presetFonts is two entries shorter. Both getFontsWithoutDefault and
            // the fallback in getAppliedZalleRio read this shortened array.
            presetFonts = originFonts.toArray(new ZalleRioResouce[originFonts.size()]);
        }
    }

    /**
     * Returns the text to insert for a key code: a replacement from the current style for ASCII
     * letters, or the code's own character otherwise. isPreview affects only the single style
     * handled by the dot rule below.
     */
    public final String convertCharacter(int primaryCode, boolean isPreview) {
        // Only ASCII letters are converted; digits, punctuation and all other codes go straight to
        // the final return.
        if ((primaryCode >= 'a' && primaryCode <= 'z')
                || (primaryCode >= 'A' && primaryCode <= 'Z')) {
            int start = 'a';
            // start sets the base for the offset into letterIndexMap, so 'C' (67) minus 'A' (65)
            // gives 2, the same offset as 'c'.
            if (primaryCode >= 'A' && primaryCode <= 'Z') {
                start = 'A';
            }
            // Any exception inside, such as an array with fewer than 26 entries, is swallowed, and
            // the plain character is returned instead.
            try {
                // The current style string is used as the map key, so it matches presets by getID
                // and the applied style by its preview.
                ZalleRioResouce fontResource = fontsById.get(com.bralerix.zallerio.ZalleRio.sZalleRioStyle);
                if (fontResource == null) {
                    // A style not in the map falls back to the empty key, which holds an applied
                    // style whose preview is "Default".
                    fontResource = fontsById.get("");
                }
                if (fontResource != null) {
                    String[] coolLetters;
                    // Lowercase input prefers the lowercase array and uppercase input prefers the
                    // uppercase one; each switches to the other array when the style does not
                    // support that case.
                    if ('a' == start) {
                        coolLetters = fontResource.isSupportLowCase()
                                ? fontResource.getLowCaseArray()
                                : fontResource.getUpperCaseArray();
                    } else {
                        coolLetters = fontResource.isSupportUpperCase()
                                ? fontResource.getUpperCaseArray()
                                : fontResource.getLowCaseArray();
                    }
                    // These two checks cover a style that claims a case but only set the other
                    // array. Lowercase is tried first, then uppercase.
                    if (coolLetters == null) {
                        coolLetters = fontResource.getLowCaseArray();
                    }
                    if (coolLetters == null) {
                        coolLetters = fontResource.getUpperCaseArray();
                    }
                    if (coolLetters != null) {
                        // Worked example with the default style: 'B' (66) gives offset 1,
                        // letterIndexMap[1] is 23, and the uppercase array at 23 is "B".
                        String coolLetter = coolLetters[(letterIndexMap[primaryCode - start])];
                        // Outside previews, this one style adds a "." after each letter. The
                        // literal must match sZalleRioStyle exactly for that to happen.
                        if ((!isPreview) && "\ud83c\udded \ud83c\uddee".equals(com.bralerix.zallerio.ZalleRio.sZalleRioStyle)) {
                            return coolLetter + ".";
                        }
                        return coolLetter;
                    }
                }
            } catch (Exception e) {
                // do nothing
            }
        }
        // Reached for non-letters, for a missing style or array, and after a caught exception.
        // Character.toChars sits outside the try, so a negative or too-large code throws
        // IllegalArgumentException. For a code above U+FFFF, only the first char of the surrogate
        // pair is returned.
        return String.valueOf(Character.toChars(primaryCode)[0]);
    }

    /**
     * Returns true only when LatinIME.j is non-null, it has current editor info, and that info's
     * input type counts as a password per InputTypeUtil or equals one of the two email values
     * below.
     */
    public final boolean isPasswordOrEmailField() {
        final InputMethodService latinIME = LatinIME.j;
        if (latinIME == null) {
            return false;
        }
        final EditorInfo editorInfo = latinIME.getCurrentInputEditorInfo();
        boolean isPasswordOrEmailField = false;
        if (editorInfo != null) {
            final int inputType = editorInfo.inputType;
            // The email checks compare the whole inputType, so a field with any extra flag bits
            // fails them and is judged only by InputTypeUtil.
            boolean isPassword = InputTypeUtil.isPasswordInput(inputType)
                    || inputType == 33 // EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    || inputType == 209; // EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
            isPasswordOrEmailField = isPassword;
        }
        return isPasswordOrEmailField;
    }


    /**
     * Adds a style to the front of the added list and persists the whole list. A null style, or
     * one already present by equals, changes nothing and skips the write.
     */
    public final void addZalleRio(ZalleRioResouce fontResource) {
        if(fontResource == null) {
            return;
        }
        List<ZalleRioResouce> addedFonts = getAddedCoolFonts();
        if(!addedFonts.contains(fontResource)) {
            // Index 0 keeps the newest addition first, both in memory and in the stored order.
            addedFonts.add(0, fontResource);
            // Writes the same list object the cache holds, so the cache and the preference stay in
            // step.
            Prefs.putList(addedFonts, ZalleRioResouce.class, "added_coolfonts");
        }
    }

    public final boolean applyZalleRio(Context context, ZalleRioResouce fontResource) {
        // Passes refresh mode 0, which takes the broadcast path.
        return applyZalleRioWithRefresh(context, fontResource, 0);
    }

    /**
     * Returns false with no side effects for null or for a style that is already current;
     * otherwise it stores the style through ZalleRio, triggers a redraw and returns true.
     */
    public final boolean applyZalleRioWithRefresh(Context context, ZalleRioResouce fontResource, int refreshParam) {
        if(fontResource == null) {
            return false;
        }
        String currentFontId = ZalleRio.getInstance().getZalleRioStyle();
        // Styles are identified by preview, not by getID, which matches the keys
        // setAppliedZalleRio uses. A null preview throws here.
        if (fontResource.getPreview().equals(currentFontId)) {
            return false;
        }
        // The preview is passed as the style string, the same value the equality check above
        // compares against.
        ZalleRio.getInstance().writeZalleRioStyle(context, fontResource.getPreview(), fontResource);

        // Only 1 refreshes the floating keyboard view directly, and if there is no such view
        // nothing is refreshed. Every other value, including the 0 from applyZalleRio, sends the
        // local broadcast.
        if (refreshParam == 1) {
            final KeyboardView keyboardView = FloatSettings.getKeyboardView();
            if (keyboardView != null) {
                keyboardView.refresh();
            }
        } else {
            // LocalBroadcastManager delivers only inside this app's process, to receivers
            // registered for this action string.
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(new Intent("action_refresh_keyboard"));
        }
        // True means a new style was written, even when no view was available to refresh.
        return true;
    }

    /**
     * Updates the cached field, the font map and the stored file together, so that
     * convertCharacter and later getAppliedZalleRio calls agree. A null argument changes nothing.
     */
    public final void setAppliedZalleRio(ZalleRioResouce fontResource) {
        if(fontResource == null) {
            return;
        }
        // Cached first, so getAppliedZalleRio returns this value without reading storage.
        this.appliedZalleRio = fontResource;
        // Uses the shared instance's map; when this is called on the singleton, that is the same
        // map as this.fontsById.
        ZalleRioManager zalleRioManager = getInstance();
        String id = fontResource.getPreview();
        if(zalleRioManager.fontsById != null) {
            // Same key rule as initFontMap, so convertCharacter's empty-key fallback picks up a
            // newly applied default style.
            if ("Default".equals(id)) {
                zalleRioManager.fontsById.put("", fontResource);
            } else {
                ZalleRioResouce lastFontRecourse = zalleRioManager.fontsById.put(id, fontResource);
            }
        }
        // Stored under the same name that getAppliedZalleRio reads, using the context from
        // AppContextHolder, so no Context parameter is needed.
        FileUtils.writeObject(AppContextHolder.getInstance().getContext(),"applied_zallerio", fontResource,false);
        // The legacy preference is dropped after the file write. Otherwise getAppliedZalleRio
        // could later migrate an older value over this one.
        Prefs.remove("applied_zallerio");
    }

    /**
     * Lookup order is the in-memory field, then the "applied_zallerio" file, then the legacy
     * preference of the same name holding JSON. A value found only in the legacy preference is
     * moved to the file. When all of these fail, presetFonts[0] is returned but not cached, so the
     * next call reads storage again.
     */
    public final ZalleRioResouce getAppliedZalleRio() {
        if (this.appliedZalleRio != null) {
            return this.appliedZalleRio;
        }
        try {
            // If the file read throws, migration is skipped; the stack trace is printed below and
            // the preset fallback is returned.
            this.appliedZalleRio = (ZalleRioResouce) FileUtils.readObject(AppContextHolder.getInstance().getContext(),
                    "applied_zallerio", ZalleRioResouce.class);
            if (this.appliedZalleRio == null) {
                // migrate a font stored in the old preference
                String appliedFontJson = Prefs.getString("applied_zallerio");
                // A missing or empty preference string skips parsing entirely.
                if (!TextUtils.isEmpty(appliedFontJson)) {
                    try {
                        // Malformed JSON is caught by the inner handler and leaves the field null,
                        // which leads to the preset fallback.
                        this.appliedZalleRio = new Gson().fromJson(appliedFontJson, ZalleRioResouce.class);
                        // Only a non-null parse result is migrated; JSON that parses to null
                        // leaves both stores as they were.
                        if (this.appliedZalleRio != null) {
                            Prefs.remove("applied_zallerio");
                            FileUtils.writeObject(AppContextHolder.getInstance().getContext(), "applied_zallerio",
                                    this.appliedZalleRio, false);
                        }
                    } catch (Exception e) {
                        // do nothing, applied font will remain null
                    }
                }
            }
            if (this.appliedZalleRio != null) {
                return this.appliedZalleRio;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read through getInstance. During the first initFontMap this is still the full array, and
        // entry 0 is the default style at either length.
        ZalleRioResouce[] fonts = ZalleRioManager.getInstance().presetFonts;
        if (fonts != null) {
            return fonts[0];
        }
        return null;
    }

    /**
     * Loads once and then returns the cached list; a missing preference gives a new empty list, so
     * this method never returns null.
     */
    public final List<ZalleRioResouce> getAddedCoolFonts() {
        if (addedCoolFonts == null) {
            addedCoolFonts = Prefs.getList(ZalleRioResouce.class, "added_coolfonts");
            if (addedCoolFonts == null) {
                addedCoolFonts = new ArrayList<>();
            }
        }
        return addedCoolFonts;
    }

    /**
     * Returns null for an unknown key. Keys are getID for presets and the preview for the applied
     * style, or the empty string for an applied default.
     */
    public final ZalleRioResouce getFontById(String id) {
        if (fontsById != null) {
            return fontsById.get(id);
        }
        return null;
    }

    /**
     * Returns a new list, so callers can change it without touching presetFonts. Only the first
     * style whose preview is "Default" is removed, and the rest keep their order.
     */
    public final List<ZalleRioResouce> getFontsWithoutDefault(){
        // Reads the current presetFonts, so on API 22 and lower the two styles dropped by
        // initFontMap are missing here as well.
        List<ZalleRioResouce> originFonts = new ArrayList<>(Arrays.asList(ZalleRioManager.getInstance().presetFonts));
        ListIterator<ZalleRioResouce> iterator = originFonts.listIterator();
        while (iterator.hasNext()) {
            if("Default".equals(iterator.next().getPreview()))
            {
                iterator.remove();
                // Stops after one removal, so a second style with preview "Default" would stay in
                // the list.
                break;
            }
        }
        return originFonts;
    }

}
