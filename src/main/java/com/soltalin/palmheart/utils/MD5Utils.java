/*
 * MD5 helpers that return lowercase hex. They hash a string (getMD5String), a file's bytes
 * (getFileMD5String), a file's name, size and modification time (getFileMd5), or a path string
 * (getFileNameMd5), and compare a plain string with a stored hash. toHexString and appendHexPair
 * look up characters in the hexDigits table. The byte[] overload of getMD5String uses the static
 * messagedigest created once in the static block, while each public method makes its own instance
 * per call.
 */
package com.soltalin.palmheart.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5加密工具类
 */
public class MD5Utils {
    /**
     * Indexed by a nibble value from 0 to 15, so all output is lowercase.
     */
    protected static char hexDigits[] = {'0', '1', '2', '3',
            '4', '5', '6', '7',
            '8', '9', 'a', 'b',
            'c', 'd', 'e', 'f'};
    /**
     * Stays null if MD5 is unavailable, and getMD5String(byte[]) depends on it.
     */
    protected static MessageDigest messagedigest = null;

    static {
        try {
            messagedigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    private static String toHexString(byte[] b) {
        StringBuilder stringBuilder = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            // Masking before shifting keeps the sign bits out, so byte 0xA3 gives "a" then "3".
            stringBuilder.append(hexDigits[(b[i] & 0xf0) >>> 4]);
            stringBuilder.append(hexDigits[b[i] & 0xf]);
        }
        return stringBuilder.toString();
    }

    private static String getFileMD5String(String filePath) {
        byte[] buffer = new byte[1024];
        try {
            // Reads the file in 1024-byte chunks rather than all at once; any exception returns
            // null.
            InputStream in = new FileInputStream(filePath);
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            int len;            //本次读取的字节数
            //循环读取文件内容，每次最多1024个字节
            while ((len = in.read(buffer)) > 0) {
                messageDigest.update(buffer, 0, len);
            }
            in.close();
            return toHexString(messageDigest.digest());

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 根据字符串获取对应的md5串
     *
     * @param password
     * @return
     */
    public static String getMD5String(String password) {
        // Null or empty input returns "" rather than the hash of no bytes.
        if (TextUtils.isEmpty(password)) {
            return "";
        }
        try {
            // 得到一个操作摘要的对象
            MessageDigest digest = MessageDigest.getInstance("MD5");

            // getBytes uses the platform default charset, so the hash covers the text's bytes in
            // that charset.
            byte[] result = digest.digest(password.getBytes());

            String encryStr = "";
            for (byte b : result) {
                // 取无符号的低8位
                int i = b & 0xff;
                // 转换成16进制，拼接在一起
                String hexString = Integer.toHexString(i);
                // Integer.toHexString drops leading zeros, so 0x0f would give "f". The pad keeps
                // two characters per byte, 32 in all for MD5's 16 bytes.
                if (hexString.length() == 1) {
                    hexString = "0" + hexString;
                }
                encryStr = encryStr + hexString;
            }
            return encryStr;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


    private static String getString(byte[] b) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            // Appends signed decimal values with no separator; {-1, 10} gives "-110".
            sb.append(b[i]);
        }
        return sb.toString();
    }

    private static String getMD5String(byte[] bytes) {
        // digest() also resets the shared instance, so each call starts from an empty state.
        messagedigest.update(bytes);
        return bufferToHex(messagedigest.digest());
    }

    // byte[] to Sting
    private static String bufferToHex(byte bytes[]) {
        return bufferToHex(bytes, 0, bytes.length);
    }

    // (byte[], int, int) to Sting
    private static String bufferToHex(byte bytes[], int m, int n) {
        StringBuffer stringbuffer = new StringBuffer(2 * n);
        int k = m + n;
        for (int l = m; l < k; l++) {
            appendHexPair(bytes[l], stringbuffer);
        }
        return stringbuffer.toString();
    }

    // spend a byte into two hex bits,
    private static void appendHexPair(byte bt, StringBuffer stringbuffer) {
        char c0 = hexDigits[(bt & 0xf0) >> 4];
        char c1 = hexDigits[bt & 0xf];
        stringbuffer.append(c0);
        stringbuffer.append(c1);
    }

    // 验证密码是否正确
    public static boolean checkPassword(String password, String md5PwdStr) {
        // password is a String, so this resolves to the public overload. An empty password hashes
        // to "" and matches only an empty stored value; a null md5PwdStr gives false.
        String s = getMD5String(password);
        return s.equals(md5PwdStr);
    }

    /**
     * 获取文件md5校验值（根据文件名、大小和修改时间计算）
     *
     * @param filePath
     * @return
     */
    public final static String getFileMd5(String filePath) {
        try {
            if (filePath == null) {
                return "";
            } else {
                File file = new File(filePath);
                if (!file.exists()) {
                    return "";
                } else {
                    // 拿到一个MD5转换器（同样，这里可以换成SHA1）
                    String temp = file.getName() + file.length() + file.lastModified();
                    MessageDigest messagedigest = MessageDigest.getInstance("MD5");
                    messagedigest.update(temp.getBytes());
                    byte[] digest = messagedigest.digest();

                    StringBuffer hexString = new StringBuffer("");
                    for (int i = 0; i < digest.length; i++) {
                        // Bytes are signed, so -1 is shifted to 255 and printed "ff". Values below
                        // 16 get a leading zero to keep two characters each.
                        int len = digest[i];
                        if (len < 0)
                            len = len + 256;
                        if (len < 16)
                            hexString.append("0");
                        hexString.append(Integer.toHexString(len));
                    }
                    return hexString.toString();
                }
            }
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    public final static String getFileMd5(File file) {
        // A missing file gives "", the same as the path overload.
        if (!file.exists()) {
            return "";
        } else {
            return getFileMd5(file.getAbsolutePath());
        }
    }

    public final static String getFileNameMd5(String filePath) {
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            // Hashes the path text, not the file, so one file reached through two different path
            // strings gets two values.
            messagedigest.update(filePath.getBytes());
            byte[] digest = messagedigest.digest();

            StringBuffer hexString = new StringBuffer("");
            for (int i = 0; i < digest.length; i++) {
                int len = digest[i];
                if (len < 0)
                    len = len + 256;
                if (len < 16)
                    hexString.append("0");
                hexString.append(Integer.toHexString(len));
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
