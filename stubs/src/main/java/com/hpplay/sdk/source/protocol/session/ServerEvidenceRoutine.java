// Stand-in for the Lelink cast SDK: SRP routine bound to a session (kept only; no pairing is done).
package com.hpplay.sdk.source.protocol.session;

import com.hpplay.sdk.source.protocol.srp.SessionBase;

public class ServerEvidenceRoutine {

    private final SessionBase session;

    public ServerEvidenceRoutine(SessionBase session) {
        this.session = session;
    }
}
