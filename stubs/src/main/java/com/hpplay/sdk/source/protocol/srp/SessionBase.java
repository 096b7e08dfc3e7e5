// Stand-in for the Lelink cast SDK: SRP session base (digest config, session key and the pluggable routines).
package com.hpplay.sdk.source.protocol.srp;

import com.hpplay.sdk.source.protocol.session.ClientEvidenceRoutine;
import com.hpplay.sdk.source.protocol.session.HashedKeysRoutine;
import com.hpplay.sdk.source.protocol.session.ServerEvidenceRoutine;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class SessionBase {

    public static class Config {
        public final String hashAlgorithm;

        public Config(String hashAlgorithm) {
            this.hashAlgorithm = hashAlgorithm;
        }

        /** 新的摘要实例；算法不可用时为 null */
        public MessageDigest getDigest() {
            try {
                return MessageDigest.getInstance(hashAlgorithm);
            } catch (NoSuchAlgorithmException e) {
                return null;
            }
        }
    }

    protected Config config = new Config("SHA-1");
    protected BigInteger sessionKey;
    private ClientEvidenceRoutine clientEvidenceRoutine;
    private ServerEvidenceRoutine serverEvidenceRoutine;
    private XRoutine xRoutine;
    private HashedKeysRoutine hashedKeysRoutine;

    public void setClientEvidenceRoutine(ClientEvidenceRoutine routine) {
        this.clientEvidenceRoutine = routine;
    }

    public void setServerEvidenceRoutine(ServerEvidenceRoutine routine) {
        this.serverEvidenceRoutine = routine;
    }

    public void setXRoutine(XRoutine routine) {
        this.xRoutine = routine;
    }

    public void setHashedKeysRoutine(HashedKeysRoutine routine) {
        this.hashedKeysRoutine = routine;
    }

    public abstract byte[] getSessionKeyHash();
}
