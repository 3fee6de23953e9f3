/*
 * Two ways of turning input into the lowercase 32-character hex form of its MD5 digest.
 * getMessageDigest takes raw bytes and returns null on any exception. md5 first encodes a String
 * with the platform default charset and returns null only if MD5 is unavailable.
 */
package calrario.android.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    private MD5() {
    }

    public static final String getMessageDigest(byte[] buffer) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(buffer);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is widened to int before the shift, so masking with 0xf keeps only the
                // high nibble. For the byte -93 (0xA3) this picks 'a', and the next line picks
                // '3'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }

    public static String md5(String string) {
        StringBuffer stringBuffer;

        MessageDigest mdInst;

        try {
            mdInst = MessageDigest.getInstance("MD5");

            // getBytes() uses the platform default charset, so non-ASCII input can hash
            // differently on devices with different charsets. A null string throws
            // NullPointerException, which the catch below does not handle.
            mdInst.update(string.getBytes());

            byte[] md = mdInst.digest();

            stringBuffer = new StringBuffer("");

            int stringInt;
            for (int i = 0; i < md.length; i++) {
                stringInt = md[i];
                // Bytes are signed, so -93 becomes 163 here and prints as "a3". Values below 16
                // get a leading zero, so 5 prints as "05".
                if (stringInt < 0) {
                    stringInt += 256;
                }
                if (stringInt < 16) {//如果stringInt小于16就在前面拼接个0
                    stringBuffer.append("0");
                }
                stringBuffer.append(Integer.toHexString(stringInt));//按照16进制把stringInt转换成字符串
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }

        return stringBuffer.toString();
    }
}
