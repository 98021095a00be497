/*
 * Encrypts and decrypts strings with Blowfish, keyed directly by the password's bytes, and wraps
 * plaintext and ciphertext in Base64 so results travel as text. Both public methods build a fresh
 * Cipher through createCipher, which returns null when setup fails. Failures come back as return
 * values rather than exceptions.
 */
package com.evvitia.helper.security;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class SecurityUtils {

    /**
     * Returned by decryptMessage when the cipher cannot be set up or the decrypted padding does
     * not check out.
     */
    public static final String NOT_VALID_CODE = "not_valid_code";

    public static final String KEY_ALGORITHM = "Blowfish";

    public String encryptMessage(String privateText, String password) {
        Cipher cipher = createCipher(password, Cipher.ENCRYPT_MODE);
        if (cipher == null) {
            return "";
        }
        // The plaintext is Base64-encoded before encryption, so decryptMessage must Base64-decode
        // twice: once for the ciphertext and once for the recovered text.
        privateText = Base64.encodeToString(privateText.getBytes(), Base64.DEFAULT);
        try {
            byte[] encrypted = cipher.doFinal(privateText.getBytes());
            return Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String decryptMessage(String encodedText, String password) {
        Cipher cipher = createCipher(password, Cipher.DECRYPT_MODE);
        if (cipher == null) {
            return NOT_VALID_CODE;
        }
        byte[] encrypted = Base64.decode(encodedText.getBytes(), Base64.DEFAULT);
        byte[] original;
        try {
            original = cipher.doFinal(encrypted);
            String finalText = new String(original);
            return new String(Base64.decode(finalText, Base64.DEFAULT));
        } catch (BadPaddingException e) {
            e.printStackTrace();
            return NOT_VALID_CODE;
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        // An IllegalBlockSizeException, for instance from a truncated ciphertext, ends here with
        // an empty string instead of NOT_VALID_CODE.
        return "";
    }

    private Cipher createCipher(String password, int mode) {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(KEY_ALGORITHM);
            SecretKey secret = createSecretKey(password);
            cipher.init(mode, secret);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e) {
            e.printStackTrace();
            cipher = null;
        }
        return cipher;
    }

    private SecretKey createSecretKey(String password) {
        // Password bytes use the platform default charset; an empty password makes SecretKeySpec
        // throw IllegalArgumentException, which createCipher does not catch.
        return new SecretKeySpec(password.getBytes(), KEY_ALGORITHM);
    }
}
