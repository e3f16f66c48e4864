/*
 * Holds the 62 ASCII letters and digits, lowercase first, then uppercase, then digits, used to
 * build random campaign ids.
 */
package app.rate;

import java.util.ArrayList;

public final class RandomChars {

    public static final ArrayList<Byte> chars = new ArrayList<>();

    static {//获取所有英文大小写和数字字符

        for (byte i = 97; i <= 122; i++) chars.add(i);

        for (byte i = 65; i <= 90; i++) chars.add(i);

        for (byte i = 48; i <= 57; i++) chars.add(i);
    }

}
