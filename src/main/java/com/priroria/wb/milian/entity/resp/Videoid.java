package com.priroria.wb.milian.entity.resp;

/**
 * "Video.SetVideo" info[0]: the id of the saved video.
 */
public class Videoid {
    String videoid;

    public String getVideoid() {
        return videoid;
    }
}
