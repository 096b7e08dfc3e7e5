// Stand-in for jjdxm-ijkplayer: lets the app load the cover image into the player's thumbnail view.
package com.dou361.ijkplayer.listener;

import android.widget.ImageView;

public interface OnShowThumbnailListener {
    void onShowThumbnail(ImageView ivThumbnail);
}
