/*
 * Encrypts data with a fixed RSA public key and PKCS#1 padding, splitting input into chunks that
 * one RSA operation can take. The key is parsed from an embedded Base64 X.509 string on every
 * call, and the ciphertext blocks are joined in input order. Any failure in key parsing or
 * encryption is thrown to the caller.
 */
package util.secure;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class RsaEncryptor {
    public final static byte[] encryptRsa(byte[] plainData) throws Exception {
        // Flag 2 is Base64.NO_WRAP; KeyFactory turns the decoded X.509 key spec into the public
        // key.
        byte[] encoded = Base64.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDknDV5/aLBz82aTuN2oTEBQMGZJ9aZ2zlHRmA0kPaqzUiBR3/SP/jj180NOrebvG8OgFRbFdcz2RMpo14auIqTN5BsP9KQ3TpuprIlYd+ESjwuDBgcri9ulK/bzS0YtOtutOP7ThObxWF5cHANlZLdVlS1vp8cGyrq5aoRO3E/RQIDAQAB", 2);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(encoded);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey key = keyFactory.generatePublic(keySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // Empty input skips the loop and returns an empty array.
        int inputLen = plainData.length;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int offset = 0;
        byte cache[];
        int i = 0;

        // encrypt in blocks of at most 117 bytes
        while (inputLen - offset > 0) {
            if (inputLen - offset > 117) {
                cache = cipher.doFinal(plainData, offset, 117);
            } else {
                cache = cipher.doFinal(plainData, offset, inputLen - offset);
            }
            outputStream.write(cache, 0, cache.length);
            i++;
            // The offset is recomputed from the chunk count, so 250 bytes are encrypted as 117,
            // 117 and 16 in three doFinal calls, each adding one ciphertext block to the output.
            offset = i * 117;
        }
        byte[] bytes = outputStream.toByteArray();
        outputStream.close();
        return bytes;
    }
}
