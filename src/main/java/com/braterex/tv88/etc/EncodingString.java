/*
 * Static helpers that URL-encode text in UTF-8 or EUC-KR and compute SHA-1 digests, either as raw
 * bytes or as lowercase hex. Most of them report a failure to Firebase Crashlytics or print it,
 * then return a fallback value instead of throwing. sha1 is the exception: it passes
 * NoSuchAlgorithmException to the caller.
 */
package com.braterex.tv88.etc;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncodingString {

    private static final String EUC_KR = "euc-kr";
    private static final String UTF8 = "UTF-8";
    private static final String SHA1 = "SHA1";


    /**
     * Spaces become "+" and the result is trimmed. On any exception the input is returned
     * unencoded, so a null argument comes back as null.
     */
    public static String utf8Encode(String string) {

        try {
            return URLEncoder.encode(string, UTF8).trim();
        } catch (UnsupportedEncodingException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return string;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return string;
        }
    }

    /**
     * Only UnsupportedEncodingException is caught, and it yields an empty string. A null argument
     * throws instead of falling back.
     */
    public static String eucKrEncode(String string) {
        String result = "";

        try {
            result = URLEncoder.encode(string, EUC_KR);
        } catch (UnsupportedEncodingException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return result;
    }

    public static String sha1Encode(String string) {
        return "";
    }

    public static String sha1Encode2(String string) {
        String result = "";

        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            // getBytes() uses the platform default charset, so non-ASCII input hashes differently
            // from sha1Encode's UTF-8-neutral counterparts only if that charset changes.
            md.update(string.getBytes());

            byte byteData[] = md.digest();

            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < byteData.length; i++) {
                // Adding 0x100 forces three hex digits so substring(1) keeps a leading zero: byte
                // 0x0a becomes 0x10a, "10a", then "0a". Twenty digest bytes give 40 hex
                // characters.
                sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
            }

            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns the 20-byte digest unconverted. The bytes come from the platform default charset.
     */
    public static byte[] sha1(String strToEncrypt) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance(SHA1);
        return messageDigest.digest(strToEncrypt.getBytes());
    }
}
