// Stand-in for MMKV (its native library does not load on the JVM): only the default instance, which the code asks for.
package com.tencent.mmkv;

public final class MMKV {
    private static MMKV defaultInstance;

    private MMKV() {
    }

    public static synchronized MMKV defaultMMKV() {
        // Needs no prior initialize call, unlike the real MMKV.
        if (defaultInstance == null) {
            defaultInstance = new MMKV();
        }
        return defaultInstance;
    }
}
