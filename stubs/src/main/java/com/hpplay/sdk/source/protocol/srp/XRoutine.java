// Stand-in for the Lelink cast SDK: SRP routine for the private key x (kept only; no pairing is done).
package com.hpplay.sdk.source.protocol.srp;

public class XRoutine {
}
