/*
 * Stand-in for the Tencent LiteAV player's listener (com.tencent.rtmp), which no registry serves.
 * A plain stand-in: only the members the app calls.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {

    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
