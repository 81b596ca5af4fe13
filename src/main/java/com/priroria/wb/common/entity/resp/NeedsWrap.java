package com.priroria.wb.common.entity.resp;

import java.io.Serializable;
import java.util.List;

/**
 * The needs a user can choose from (User.GetNeedsList).
 */
public class NeedsWrap implements Serializable {
    List<String> needs;

    public List<String> getNeeds() {
        return needs;
    }
}
