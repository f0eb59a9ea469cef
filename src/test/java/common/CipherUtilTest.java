/*
 * Checks CipherUtil.doCheck against a freshly generated 2048-bit RSA key pair. The content is
 * signed with SHA256withRSA, and both the signature and the encoded public key are Base64 text
 * without line wraps. Only the original content, signature and key must verify.
 */
package common;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CipherUtilTest {
    private static String base64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    @Test
    public void onlyTheRightKeyVerifiesTheSignedContent() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        String content = "{\"productId\":\"coins_60\",\"purchaseState\":0}";
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(content.getBytes(StandardCharsets.UTF_8));
        String sign = base64(signer.sign());
        String key = base64(pair.getPublic().getEncoded());

        assertTrue(CipherUtil.doCheck(content, sign, key));
        // Changing every '0' to '1' alters the content, so the old signature must fail.
        assertFalse(CipherUtil.doCheck(content.replace('0', '1'), sign, key));
        assertFalse(CipherUtil.doCheck(content, sign, base64(generator.generateKeyPair().getPublic().getEncoded())));
        // Empty key, empty content and a signature that is not Base64 must give false rather than
        // throw.
        assertFalse(CipherUtil.doCheck(content, sign, ""));
        assertFalse(CipherUtil.doCheck("", sign, key));
        assertFalse(CipherUtil.doCheck(content, "not base64 !", key));
    }
}
