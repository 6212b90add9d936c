/*
 * Stand-in for the Tencent LiteAV player's video view (com.tencent.rtmp.ui), which no registry
 * serves. A plain stand-in: an empty FrameLayout, since the stand-in player renders no picture.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onDestroy() {
    }
}
