// Stand-in for Tencent Bugly upgrade (Beta): there is no upgrade service, so a check finds nothing.
package com.tencent.bugly.beta;

public class Beta {

    public static void checkUpgrade() {
    }
}
