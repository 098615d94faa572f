package com.nortedex.insideride.utils;

/**
 * Hex text of raw characteristic values, for storing and logging.
 */
public class HexUtil {

    /**
     * Two upper-case digits per byte, in order, e.g. {0x0A, 0x1B} gives "0A 1B" with addSpace and
     * "0A1B" without. Null gives an empty string.
     */
    public static String formatHexString(byte[] data, boolean addSpace) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            if (addSpace && sb.length() > 0) sb.append(' ');
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
