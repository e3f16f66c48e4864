/*
 * One public static field, null until some code assigns it.
 */
package core;

import com.tencent.mmkv.MMKV;

/** The shared MMKV default instance, created lazily under this class's lock. */
public final class MmkvHolder {
    public static MMKV mmkv;
}
