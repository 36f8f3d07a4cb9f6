/*
 * Decrypts CBC/PKCS5-padded data with AES or DES, chosen by CipherAlgorithm's code, using one byte
 * array as both key and IV. It returns UTF-8 text, or null on any failure.
 */
package commonsdk.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SymmetricDecryptor {

    /**
     * Decrypt with Explicit Cipher Algorithm; the given bytes serve as both key and IV
     * */
    public static String decrypt(byte[] data, byte[] iv, int algorithm) {
        if (iv == null) return null;

        try {
            // An unknown algorithm code makes algorithmName throw, and the outer catch returns
            // null. The array must fit both roles: 16 bytes for AES, 8 for DES.
            SecretKeySpec key = new SecretKeySpec(iv, CipherAlgorithm.algorithmName(algorithm));
            Cipher cipher = Cipher.getInstance(CipherAlgorithm.algorithmName(algorithm) + "/CBC/PKCS5Padding");
            IvParameterSpec ips = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, key, ips);

            try {
                byte[] ret = cipher.doFinal(data);
                return new String(ret, StandardCharsets.UTF_8);
            } catch (Exception p) {
                p.printStackTrace();
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
