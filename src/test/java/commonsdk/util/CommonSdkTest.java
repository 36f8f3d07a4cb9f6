/*
 * Checks helpers of commonsdk.util under Robolectric, one test each. The signing test builds its
 * expected value by hand. It takes a SHA-1 over the secret and the sorted non-empty params, writes
 * it with a reordered hex alphabet, then adds the params in map order, form-encoded. The other
 * tests round-trip a list through ObjectStore, decrypt AES/CBC data made with the key as its own
 * IV, and read the Android log for DebugLog's lines.
 */
package commonsdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class CommonSdkTest {

    @Test
    public void aSignedQueryCarriesTheSignOfItsSortedNonEmptyParamsThenEachParamEncoded() throws Exception {
        // A LinkedHashMap keeps the order uid, invite, name. The query follows that order, while
        // the signed text sorts name first and leaves the empty invite out.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uid", "10001");
        params.put("invite", "");
        params.put("name", "Ann Lee");

        byte[] hash = MessageDigest.getInstance("SHA-1").digest(
                ("_secret=" + SdkConfig.Signing.SECRET + "&name=Ann Lee&uid=10001").getBytes());
        // Index 0 maps to A and 15 maps to 0, so the byte 0xC3 becomes 3D; the & 0xf drops the
        // sign bits that b >> 4 spreads over a negative byte.
        String digits = "ABCDEF9876543210";
        StringBuilder sign = new StringBuilder();
        for (byte b : hash) {
            sign.append(digits.charAt(b >> 4 & 0xf)).append(digits.charAt(b & 0xf));
        }
        // The space in Ann Lee is signed as it is but becomes + in the query, and invite appears
        // empty.
        assertEquals("?_sign=" + sign + "&uid=10001&invite=&name=Ann+Lee", RequestSigner.buildSignedQuery(params));

        // A nested map's entries are signed as params of their own.
        assertEquals("s1", new ParamBuilder(SdkConfig.Signing.SECRET).putParam("ad", Map.of("sid", "s1")).params.get("sid"));
    }

    @Test
    public void theObjectStoreGivesBackWhatItKeptAndTheDefaultForWhatItDidNot() {
        ArrayList<String> kept = new ArrayList<>();
        kept.add("payby");
        ObjectStore.putObject(RuntimeEnvironment.getApplication(), "channels", kept);
        assertEquals(kept, ObjectStore.getObject(RuntimeEnvironment.getApplication(), "channels", null));
        assertEquals("none", ObjectStore.getObject(RuntimeEnvironment.getApplication(), "other", "none"));
    }

    @Test
    public void theDecryptorReadsWhatItsKeyEncryptedAndNothingWithAnotherKey() throws Exception {
        byte[] key = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        byte[] data = cipher.doFinal("reward config".getBytes(StandardCharsets.UTF_8));

        assertEquals("reward config", SymmetricDecryptor.decrypt(data, key, 1));
        assertNull(SymmetricDecryptor.decrypt(data, "fedcba9876543210".getBytes(StandardCharsets.UTF_8), 1));
    }

    @Test
    public void theDebugLogTagsEachMessageAndSkipsEmptyOnes() {
        DebugLog.log("ads", "loaded");
        DebugLog.log("ads", "");
        assertEquals("[ads] loaded", ShadowLog.getLogsForTag("CommonSDK").get(0).msg);
        assertEquals(1, ShadowLog.getLogsForTag("CommonSDK").size());
    }
}
