/*
 * Sets up a session on the base session class by installing client evidence, server evidence, x
 * and hashed-keys routines, and derives a session key hash. The hash is two digests of the session
 * key bytes, one followed by four zero bytes and one by the bytes 0,0,0,1, joined in that order.
 */
package com.hpplay.sdk.source.protocol.session;

import com.hpplay.sdk.source.log.Logger;
import com.hpplay.sdk.source.protocol.srp.ByteUtils;
import com.hpplay.sdk.source.protocol.srp.SessionBase;
import com.hpplay.sdk.source.protocol.srp.XRoutine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class ClientSessionImpl extends SessionBase {

    private final String tag = "ClientSessionImpl";

    public ClientSessionImpl() {
        setClientEvidenceRoutine(new ClientEvidenceRoutine(this));
        setServerEvidenceRoutine(new ServerEvidenceRoutine(this));
        setXRoutine(new XRoutine());
        setHashedKeysRoutine(new HashedKeysRoutine());
    }

    /**
     * Computes the session key hash from the session key.
     *
     * @return the session key hash, or null if there is no session key yet.
     */
    @Override
    public byte[] getSessionKeyHash() {
        byte[] sk_hash;
        if (sessionKey == null) {
            // No key yet yields null instead of an exception, so callers must check for null.
            sk_hash = null;
        } else {
            MessageDigest H = config.getDigest();
            if (H == null)
                throw new IllegalArgumentException("Unsupported hash algorithm 'H': " + config.hashAlgorithm);
            H.update(ByteUtils.toBytes(sessionKey));
            H.update(new byte[]{0, 0, 0, 0});
            byte[] dig1 = H.digest();
            // digest() resets H, so this second pass hashes only the key and the counter 1, not
            // the earlier input.
            H.update(ByteUtils.toBytes(sessionKey));
            H.update(new byte[]{0, 0, 0, 1});
            byte[] dig2 = H.digest();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                baos.write(dig1);
                baos.write(dig2);
            } catch (IOException e) {
                Logger.logException(tag, e);
            }
            // The result is twice the digest length, for example 64 bytes when H yields 32-byte
            // digests.
            sk_hash = baos.toByteArray();
        }
        return sk_hash;
    }

}
