/*
 * Robolectric tests for three helpers in util.secure: BlowfishEncryptor against an independent
 * Blowfish cipher, how many bytes RsaEncryptor.encryptRsa gives for inputs on either side of one
 * block, and how PrivateInfoCleaner leaves the "private_info" preferences.
 */
package util.secure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecureHelpersTest {

    @Test
    public void blowfishEncryptsWithItsKeyAndDecryptsBack() throws Exception {
        BlowfishEncryptor encryptor = new BlowfishEncryptor();
        byte[] plain = "agent payload".getBytes(StandardCharsets.UTF_8);
        // Before a key is set, encrypt gives null and does not throw.
        assertNull(encryptor.encrypt(plain));

        // A 16-byte key is set directly on the encryptor's key field.
        encryptor.key = new SecretKeySpec("0123456789abcdef".getBytes(StandardCharsets.UTF_8), "Blowfish");
        byte[] sealed = encryptor.encrypt(plain);
        // A separate cipher with the same transformation and key must recover the plain bytes,
        // which shows encrypt uses Blowfish in ECB mode with PKCS5 padding.
        Cipher cipher = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, encryptor.key);
        assertArrayEquals(plain, cipher.doFinal(sealed));
    }

    @Test
    public void rsaSealsEvery117BytesIntoOneKeySizedBlock() throws Exception {
        // 1024-bit key: each block of up to 117 plain bytes becomes 128 bytes.
        assertEquals(128, RsaEncryptor.encryptRsa(new byte[117]).length);
        // 118 bytes is one more than a block holds, so it needs two blocks: 2 × 128 = 256.
        assertEquals(256, RsaEncryptor.encryptRsa(new byte[118]).length);
    }

    @Test
    public void privateInfoIsClearedAndMarked() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences info = context.getSharedPreferences("private_info", 0);
        // commit writes synchronously, so both entries are stored before the cleaner runs.
        info.edit().putString("email", "a@b.c").putLong("birthday", 1L).commit();

        PrivateInfoCleaner.clearPrivateInfo(context);

        // Of the two entries, none remain; the one entry left is the sp_cleared flag checked next.
        assertEquals(1, info.getAll().size());
        assertTrue(info.getBoolean("sp_cleared", false));
    }
}
