// Stand-in for the Lelink cast SDK: device browse result (status -1 = failed).
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    int BROWSE_SUCCESS = 1;
    int BROWSE_ERROR_AUTH = -1;

    void onBrowse(int status, List<LelinkServiceInfo> list);
}
