/*
 * Turns a download URL into a file name built from the MD5 of the URL's UTF-8 bytes.
 */
package com.app.download;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 把下载地址编码成文件名（地址的 MD5）
 */
public class UrlFileNameEncoder {

    public static String encode(String url) {
        if (url == null)
            return "";
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            // Signum 1 reads the digest as a positive number, and %032x pads with zeros, so the
            // name is always 32 hex digits.
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            return Integer.toHexString(url.hashCode());
        }
    }
}
