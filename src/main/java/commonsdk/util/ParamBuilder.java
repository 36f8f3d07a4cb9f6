/*
 * Collects request parameters as string key/value pairs, flattening Map values into top-level
 * entries, and holds the character table used to print signatures.
 */
package commonsdk.util;

import java.util.HashMap;
import java.util.Map;

public class ParamBuilder {

    public final Map<String, String> params = new HashMap<>();

    public ParamBuilder(String secret) {
    }

    /**
     * For a Map value the outer key k is dropped and each inner entry is added recursively, so
     * ("x", {a=1}) stores a=1. Any other value is stored via toString.
     */
    public ParamBuilder putParam(String k, Object v) {
        if (v instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) v).entrySet()) {
                putParam(entry.getKey().toString(), entry.getValue());
            }
        } else {
            this.params.put(k, v.toString());
        }

        return this;
    }

    // 签名用的自定义十六进制字符表
    public static final class HexDigits {
        public static final char[] hexDigits = new char[]{
                'A', 'B', 'C', 'D', 'E', 'F',
                '9', '8', '7', '6', '5', '4',
                '3', '2', '1', '0',
        };
    }

}
