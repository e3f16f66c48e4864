/*
 * Encrypts a byte array with Blowfish in ECB mode with PKCS5 padding, using the key set on the
 * instance.
 */
package util.secure;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

public final class BlowfishEncryptor {
    public SecretKey key = null;
    public int keySize = 32;

    public final byte[] encrypt(byte[] plain) {
        SecretKey key = this.key;
        if (plain == null) {
            return null;
        }
        if (key == null) {
            return null;
        }
        // A cipher failure returns null instead of throwing. Padding fills out the 8-byte block,
        // so 10 input bytes give 16 and 16 give 24.
        try {
            Cipher cipher = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(plain);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
