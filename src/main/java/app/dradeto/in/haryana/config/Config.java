package app.dradeto.in.haryana.config;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * App settings and the token cipher. getBaseUrl() is the server that every request goes to: the
 * system property "dashboard.baseUrl" when it is set (runs and tests point it at the server
 * stand-in on 127.0.0.1), else the production host.
 */
public class Config {

    public static final String BASE_URL_PROPERTY = "dashboard.baseUrl";
    public static final String DEFAULT_BASE_URL = "https://status.saralharyana.nic.in";

    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    /**
     * AES-256/CBC of text under SHA-256(key), a random IV in front, in URL-safe Base64 without
     * padding, so the result can be put raw into a query string.
     */
    public static String Encrypt(String text, String key) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        byte[] aesKey = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[iv.length + sealed.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return Base64.encodeToString(out, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
