// Stand-in for LiteAV's TXVodPlayer (plain: no frame is decoded). startPlay reads the MP4 header at the URL for
// the picture size and length, then reports on the main thread: loading (2007), resolution (2009, EVT_PARAM1 /
// EVT_PARAM2 = width / height), begin (2004) and, once the length has run on the main looper's clock, end (2006).
// pause / resume / seek move that clock. A URL that cannot be read or holds no video track reports nothing more.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Never calls onNetStatus and never reports progress (2005), and progressInterval is ignored, so a
 * listener waiting on either hears nothing, unlike the real player, which sends both while it
 * plays.
 */
public class TXVodPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable end = this::onEnd;
    private ITXVodPlayListener listener;
    private TXVodPlayConfig config;
    private TXCloudVideoView view;
    private boolean autoPlay = true;
    private boolean mute;
    private int generation;
    private boolean prepared;
    private boolean begun;
    private boolean playing;
    private long durationMs;
    private long positionMs;
    private long startedAt;

    public TXVodPlayer(Context context) {
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public int startPlay(String url) {
        stopPlay(false);
        final int gen = generation;
        report(2007, null);
        new Thread(() -> {
            long[] header = readHeader(url);
            main.post(() -> {
                if (gen != generation || header == null) {
                    return;
                }
                prepared = true;
                durationMs = header[2];
                positionMs = 0;
                Bundle size = new Bundle();
                size.putInt("EVT_PARAM1", (int) header[0]);
                size.putInt("EVT_PARAM2", (int) header[1]);
                report(2009, size);
                if (autoPlay) {
                    resume();
                }
            });
        }, "vod-player").start();
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        generation++;
        main.removeCallbacks(end);
        prepared = begun = playing = false;
        return 0;
    }

    public void pause() {
        if (playing) {
            positionMs += SystemClock.uptimeMillis() - startedAt;
            playing = false;
            main.removeCallbacks(end);
        }
    }

    public void resume() {
        if (!prepared || playing || positionMs >= durationMs) {
            return;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        main.postDelayed(end, durationMs - positionMs);
        if (!begun) {
            begun = true;
            report(2004, null);
        }
    }

    /** Moves to the given second of the video. */
    public void seek(int seconds) {
        boolean wasPlaying = playing;
        pause();
        positionMs = Math.max(0, Math.min(durationMs, seconds * 1000L));
        if (wasPlaying) {
            resume();
        }
    }

    private void onEnd() {
        playing = false;
        positionMs = durationMs;
        report(2006, null);
    }

    private void report(int event, Bundle param) {
        if (listener != null) {
            listener.onPlayEvent(this, event, param == null ? new Bundle() : param);
        }
    }

    /** {width, height, duration ms} of the first video track, or null. */
    private static long[] readHeader(String url) {
        byte[] b;
        try (InputStream in = url.startsWith("http://") || url.startsWith("https://")
                ? new URL(url).openStream() : new FileInputStream(url.replaceFirst("^file://", ""))) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                all.write(buf, 0, n);
            }
            b = all.toByteArray();
        } catch (IOException e) {
            return null;
        }
        long[] out = new long[3];
        walk(b, 0, b.length, out);
        // Only an MP4 whose track has a tkhd box with a non-zero size gets here with a result, so
        // an HLS playlist or an FLV stream reports nothing after 2007, though the real player
        // plays both formats.
        return out[0] > 0 && out[1] > 0 ? out : null;
    }

    private static void walk(byte[] b, int off, int end, long[] out) {
        while (off + 8 <= end) {
            long size = u32(b, off);
            String type = new String(b, off + 4, 4, StandardCharsets.US_ASCII);
            if (size < 8 || off + size > end) {
                return;
            }
            int s = (int) size;
            if (type.equals("moov") || type.equals("trak")) {
                walk(b, off + 8, off + s, out);
            } else if (type.equals("mvhd")) {
                boolean v1 = b[off + 8] == 1;
                long timescale = u32(b, off + (v1 ? 28 : 20));
                long duration = v1 ? u32(b, off + 32) << 32 | u32(b, off + 36) : u32(b, off + 24);
                out[2] = timescale > 0 ? duration * 1000 / timescale : 0;
            } else if (type.equals("tkhd") && out[0] == 0) {
                out[0] = u32(b, off + s - 8) >>> 16;
                out[1] = u32(b, off + s - 4) >>> 16;
            }
            off += s;
        }
    }

    private static long u32(byte[] b, int i) {
        return (b[i] & 0xffL) << 24 | (b[i + 1] & 0xffL) << 16 | (b[i + 2] & 0xffL) << 8 | (b[i + 3] & 0xffL);
    }
}
