package com.ixrivio.lightness.ble;

/**
 * 字节工具
 */
public class ByteUtil {

    /** Upper-case hex, one space between bytes: {0x13, (byte) 0xFF} gives "13 FF". */
    public static String toHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(String.format("%02X", b & 0xff));
        }
        return builder.toString();
    }
}
