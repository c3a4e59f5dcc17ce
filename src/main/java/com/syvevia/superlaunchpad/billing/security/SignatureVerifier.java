/*
 * Decides whether purchase data was signed with the private half of the given RSA public key. Any
 * parsing or crypto failure counts as not verified.
 */
package com.syvevia.superlaunchpad.billing.security;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks the store's signature on purchase data.
 */
public class SignatureVerifier {

    /**
     * True only if sig (Base64) is a SHA256withRSA signature of data under the Base64 X.509 key;
     * false for empty input or anything that fails.
     */
    public static boolean verify(String data, String sig, String b64Key) {
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(sig) || TextUtils.isEmpty(b64Key)) {
            return false;
        }
        try {
            // The key is the Base64 of an X.509 SubjectPublicKeyInfo, which is the encoded form
            // X509EncodedKeySpec expects.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(b64Key, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            // The signature covers the UTF-8 bytes of data, so the signer must have signed exactly
            // this text in the same encoding.
            signature.update(data.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sig, Base64.DEFAULT));
        } catch (Exception e) {
            // Bad Base64, a malformed key and a malformed signature all end here as false rather
            // than as an exception.
            return false;
        }
    }
}
