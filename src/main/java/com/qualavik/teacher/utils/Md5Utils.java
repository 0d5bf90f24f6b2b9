/*
 * Hashes a file with MD5 in 8 KB chunks, writes the digest as lowercase hex and compares it with
 * an expected string. Any read or algorithm failure becomes a false result.
 */
package com.qualavik.teacher.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 校验
 */
public class Md5Utils {

    /**
     * @return true when the file's MD5, as hex, equals md5 (case ignored); false when the file
     * cannot be read
     */
    public static boolean checkMd5(File file, String md5) {
        String fileMd5 = getFileMd5(file);
        // A missing file gives null and so false. A null md5 also gives false, and an uppercase
        // expected value still matches.
        return fileMd5 != null && fileMd5.equalsIgnoreCase(md5);
    }

    private static String getFileMd5(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // b & 0xff turns the signed byte into 0–255, so %02x always prints two digits:
                // byte -1 becomes 255 and prints "ff", and 10 prints "0a". The 16-byte digest
                // therefore gives 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
