/*
 * The key is worked out again on every call, so a change to the property applies to the next
 * encryption. Each call draws a fresh IV from the shared SecureRandom, so the same input encrypts
 * differently every time.
 */
package cipher;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts header values: AES-128-CBC with a random IV put before the cipher text, Base64. The key is
 * the MD5 of the setting (system property) "cipher.key".
 */
public class CipherHelper {

    private static final CipherHelper INSTANCE = new CipherHelper();

    private final SecureRandom random = new SecureRandom();

    public static CipherHelper getInstance() {
        return INSTANCE;
    }

    public String encrypt(byte[] data) {
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest(System.getProperty("cipher.key", "").getBytes(StandardCharsets.UTF_8));
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(data);
            // The output is the 16-byte IV followed by the ciphertext, so decryption splits at
            // byte 16. For example, 20 bytes of input pad to 32 bytes of ciphertext, which gives
            // 48 bytes before Base64.
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Checked crypto failures are rethrown as unchecked exceptions, so callers need no try
            // block.
            throw new IllegalStateException(e);
        }
    }
}
