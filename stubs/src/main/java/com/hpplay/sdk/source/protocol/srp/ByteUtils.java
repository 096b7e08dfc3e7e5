// Stand-in for the Lelink cast SDK: SRP byte helpers.
package com.hpplay.sdk.source.protocol.srp;

import java.math.BigInteger;
import java.util.Arrays;

public class ByteUtils {

    /** 无符号大端字节（去掉 BigInteger 为符号位补的前导 0） */
    public static byte[] toBytes(BigInteger value) {
        byte[] bytes = value.toByteArray();
        if (bytes.length > 1 && bytes[0] == 0) {
            return Arrays.copyOfRange(bytes, 1, bytes.length);
        }
        return bytes;
    }
}
