/*
 * Computes the SHA-1 digest of a string's UTF-8 bytes and returns it as lowercase hex with two
 * digits per byte, or an empty string if hashing fails.
 */
package org.brarotro.mobile.messaging.util;

import java.security.MessageDigest;

public class SHA1 {
    public static String calc(String text) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            byte[] data = messageDigest.digest(text.getBytes("UTF-8"));
            StringBuilder hexStr = new StringBuilder();
            for (byte datum : data) {
                hexStr.append(String.format("%02x", datum));
            }
            return hexStr.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
