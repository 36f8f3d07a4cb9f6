/*
 * Persists any serializable object as text in a private SharedPreferences file: putObject runs
 * Java serialization, XORs each byte, Base64-encodes and commits under the key, and getObject
 * undoes those steps in reverse order. Both methods must use the same file name and the same XOR
 * step, since xorBytes both scrambles and restores. Failures are printed and swallowed, so a
 * failed put leaves any earlier value and a failed get yields defaultValue.
 */
package commonsdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对象存取
 */
public class ObjectStore {

    /**
     * 对byte[]逐字节异或（混淆与还原相同）
     */
    public static byte[] xorBytes(byte[] bytes) {
        // Changes the caller's array in place and returns that same array.
        for (int i = 0; i < bytes.length; i++) {
            // The cast to byte keeps only the low 8 bits of the XOR, so applying this twice gives
            // back the original byte.
            bytes[i] = (byte) (bytes[i] ^ 2000);
        }
        return bytes;
    }


    /**
     * 存储Object
     *
     * @param context 上下文
     * @param key     存储的数据key
     * @param object  存储的数据值
     */
    public static void putObject(Context context, String key, Object object) {
        SharedPreferences preferences = context.getSharedPreferences("share_p_accessKey", Context.MODE_PRIVATE);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = null;
        try {
            //编码
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            // A non-Serializable object graph throws NotSerializableException, an IOException, so
            // the catch prints it and nothing is stored.
            objectOutputStream.writeObject(object);
            //异或
            byte[] bytes = xorBytes(byteArrayOutputStream.toByteArray());
            // Base64 turns the binary serialized bytes into a string that SharedPreferences can
            // hold.
            String objectStr = new String(Base64.encode(bytes, Base64.DEFAULT));
            //写存本地
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, objectStr);
            // commit writes synchronously on the calling thread, and its success flag is ignored.
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                byteArrayOutputStream.close();
                if (objectOutputStream != null) {
                    objectOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 取出object
     *
     * @param context      上下文
     * @param key          取出的数据key
     * @param defaultValue 默认数据
     */
    public static Object getObject(Context context, String key, Object defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences("share_p_accessKey", Context.MODE_PRIVATE);
        // A missing key skips decoding and falls through to defaultValue.
        if (preferences.contains(key)) {
            //读取本地
            String objectStr = preferences.getString(key, null);
            if (objectStr == null) {
                return defaultValue;
            }
            //解码
            final byte[] bytes = xorBytes(Base64.decode(objectStr, Base64.DEFAULT));
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
            ObjectInputStream objectInputStream = null;
            try {
                objectInputStream = new ObjectInputStream(byteArrayInputStream);
                // The object comes back as Object, and the caller must cast it to the type that
                // was stored.
                return objectInputStream.readObject();
            } catch (ClassNotFoundException | IOException e) {
                // A corrupt stream or a class that cannot be loaded ends here, and the method then
                // returns defaultValue.
                e.printStackTrace();
            } finally {
                try {
                    byteArrayInputStream.close();
                    if (objectInputStream != null) {
                        objectInputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return defaultValue;
    }
}
