/*
 * Checks a purchase's signed content against the store's public key, using SHA256withRSA over the
 * content's UTF-8 bytes. Any decode, key or verify error is logged and becomes false, so callers
 * only ever see yes or no.
 */
package common;

import android.text.TextUtils;
import android.util.Base64;

import com.quavoto.plugin.util.LogHelper;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks the store's purchase signatures.
 */
public class CipherUtil {
    /**
     * True only when sign (Base64) is content's SHA256withRSA signature under publicKey (Base64
     * X.509); false for empty input or any error.
     */
    public static boolean doCheck(String content, String sign, String publicKey) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(sign) || TextUtils.isEmpty(publicKey)) {
            return false;
        }
        try {
            // The key must be Base64 of an X.509 SubjectPublicKeyInfo; any other encoding throws
            // here and ends in false.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            // Checks the decoded signature bytes against the bytes passed to update.
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            LogHelper.printE("doCheck: " + e);
            return false;
        }
    }
}
