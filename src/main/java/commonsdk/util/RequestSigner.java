/*
 * Builds a signed query string. Non-null parameters are copied, sorted by key and joined after the
 * secret, then hashed with SHA and printed through ParamBuilder's hex table to give _sign. That
 * sign leads a query rebuilt from the caller's original, URL-encoded parameters.
 */
package commonsdk.util;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class RequestSigner {

    public static final String secret = SdkConfig.Signing.SECRET;

    /**
     * 方法用途: 对参数按照key进行排序并生成带签名的查询串<br>
     * 操作步骤: (1)签名串以密钥开头<br>
     *
     * @param params 参数
     */
    public static String buildSignedQuery(Map<String, String> params) {
        ParamBuilder paramBuilder = new ParamBuilder(RequestSigner.secret);
        // 复制非空参数
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String k = entry.getKey();
            Object v = entry.getValue();
            if (v == null) continue;
            if (v instanceof Map) {
                paramBuilder.putParam(k, v);
            } else {
                paramBuilder.params.put(k, v.toString());
            }
        }
        // step1.将参数按照key的顺序从小到大排序 step2.将所有参数按照key=value
        ArrayList<String> keys = new ArrayList<String>(paramBuilder.params.keySet());
        // Sorting makes the signed text independent of HashMap iteration order, so equal parameter
        // sets always hash alike.
        Collections.sort(keys);
        // step3.将参数对儿以aa=bb&cc=dd的格式排列为c
        StringBuilder paramSb = new StringBuilder("_secret=");
        paramSb.append(RequestSigner.secret);
        for (String key : keys) {
            String paramValue = paramBuilder.params.get(key);
            // Empty values are left out of the signed text; for example {b=2, a=1, c=""} signs
            // "_secret=<secret>&a=1&b=2".
            if (!TextUtils.isEmpty(paramValue)) {
                paramSb.append("&").append(key).append("=").append(paramValue);
            }
        }
        // step4.将拼接后的字符串用SHA计算摘要，并按自定义十六进制字符表转换，即为签名
        String content = paramSb.toString();
        String sign;
        if (content == null) {
            sign = null;
        } else {
            try {
                // "SHA" is SHA-1 in standard Java providers, so the 20-byte hash prints as a
                // 40-character sign.
                MessageDigest digest = MessageDigest.getInstance("SHA");
                digest.update(content.getBytes());
                byte[] hash = digest.digest();
                StringBuilder hex = new StringBuilder(hash.length * 2);
                for (byte b : hash) {
                    char[] digits = ParamBuilder.HexDigits.hexDigits;
                    // The mask drops sign extension from negative bytes. Each nibble indexes the
                    // table, so byte 0x0F prints "A0".
                    hex.append(digits[b >> 4 & 0xf]);
                    hex.append(digits[b & 0xf]);
                }
                sign = hex.toString();
            } catch (Exception e) {
                // Only the message is kept, so the original exception type is lost.
                throw new RuntimeException(e.getMessage());
            }
        }

        // 重新拼接参数
        StringBuffer finalParams = new StringBuffer();
        finalParams.append("?_sign=").append(sign);
        // This walks the caller's map rather than the sorted keys, and its values are URL-encoded
        // here although they were signed unencoded. Null-valued keys appear as "key=" but were not
        // signed.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            finalParams.append("&").append(entry.getKey()).append("=");
            if (entry.getValue() != null) {
                finalParams.append(URLEncoder.encode(entry.getValue()));
            }
        }
        return finalParams.toString();
    }
}
