// Stand-in for LiteAV's ITXVodPlayListener: what a TXVodPlayer reports (events with their parameters, network status).
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
