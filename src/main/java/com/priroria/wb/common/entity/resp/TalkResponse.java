package com.priroria.wb.common.entity.resp;

import java.util.List;

/**
 * The topics a dynamic can be tagged with.
 */
public class TalkResponse {
    List<String> talk;

    public List<String> getTalk() {
        return talk;
    }
}
