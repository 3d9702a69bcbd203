/*
 * Stand-in for the xindun security SDK (not served by any registry): the device's key store and
 * signer. Keeps one SM2 key pair per id (curve sm2p256v1, BouncyCastle) in the app's
 * SharedPreferences. Public keys are Base64 of the uncompressed point (04|X|Y); signatures are
 * Base64 of the DER-encoded SM2 signature (SM3 digest, default user id) over the given bytes.
 */
package com.xindun.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;

import java.math.BigInteger;
import java.security.SecureRandom;

public class ApiV1 {

    private static final X9ECParameters CURVE = GMNamedCurves.getByName("sm2p256v1");
    private static final ECDomainParameters DOMAIN = new ECDomainParameters(CURVE.getCurve(), CURVE.getG(), CURVE.getN(), CURVE.getH());
    private static final String STORE = "xindun_sm2_keys";

    /** The stand-in keeps its keys in the app's preferences and needs no environment. */
    public static void initEnv(Context context, String appId) {
    }

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    public static synchronized void clearUserSm2Key(Context context, String id) {
        store(context).edit().remove("sm2_" + id).commit();
    }

    /** The id's public key; a new key pair is made and kept when the id has none. */
    public static synchronized String getUserSm2PublicKey(Context context, String id) {
        ECPrivateKeyParameters key = privateKey(context, id);
        byte[] point = DOMAIN.getG().multiply(key.getD()).normalize().getEncoded(false);
        return Base64.encodeToString(point, Base64.NO_WRAP);
    }

    /** Signs the Base64-decoded data with the id's private key; null when the id has no key. */
    public static synchronized String getSm2SignForBase64EncodedData(Context context, String id, String base64Data) {
        String d = store(context).getString("sm2_" + id, null);
        if (d == null) {
            return null;
        }
        try {
            byte[] data = Base64.decode(base64Data, Base64.NO_WRAP);
            SM2Signer signer = new SM2Signer();
            signer.init(true, new ParametersWithRandom(new ECPrivateKeyParameters(new BigInteger(d, 16), DOMAIN), new SecureRandom()));
            signer.update(data, 0, data.length);
            return Base64.encodeToString(signer.generateSignature(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    private static ECPrivateKeyParameters privateKey(Context context, String id) {
        String d = store(context).getString("sm2_" + id, null);
        if (d != null) {
            return new ECPrivateKeyParameters(new BigInteger(d, 16), DOMAIN);
        }
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(DOMAIN, new SecureRandom()));
        AsymmetricCipherKeyPair pair = generator.generateKeyPair();
        ECPrivateKeyParameters key = (ECPrivateKeyParameters) pair.getPrivate();
        store(context).edit().putString("sm2_" + id, key.getD().toString(16)).commit();
        return key;
    }
}
