// Stand-in for the Lelink cast SDK: SRP routine for the hashed public keys u (kept only; no pairing is done).
package com.hpplay.sdk.source.protocol.session;

public class HashedKeysRoutine {
}
