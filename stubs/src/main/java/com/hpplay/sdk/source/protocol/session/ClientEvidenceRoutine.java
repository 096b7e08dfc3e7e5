// Stand-in for the Lelink cast SDK: SRP routine bound to a session (kept only; no pairing is done).
package com.hpplay.sdk.source.protocol.session;

import com.hpplay.sdk.source.protocol.srp.SessionBase;

public class ClientEvidenceRoutine {

    private final SessionBase session;

    public ClientEvidenceRoutine(SessionBase session) {
        this.session = session;
    }
}
