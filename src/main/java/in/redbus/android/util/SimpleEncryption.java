package in.redbus.android.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * Triple-DES encryption of a text payload with a configured key, the counterpart of
 * sslbypass.TripleDESedeEncryption.decrypt (same key bytes, cipher and Base64 form).
 */
public class SimpleEncryption {

    public static String encryptWithTDES(String plainText, String secretKey) throws Exception {
        DESedeKeySpec keySpec = new DESedeKeySpec(secretKey.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("DESede");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(keySpec));
        return Base64.encodeToString(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
    }
}
