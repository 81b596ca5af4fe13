package com.priroria.wb.common.entity;

import java.io.Serializable;

/**
 * A profile label. Labels from Auth.GetLabel carry their id in id or laelid; colour is "#RRGGBB".
 */
public class FigureLabel implements Serializable {
    String id;
    String laelid;
    String name;
    String colour;

    public String getId() {
        return id;
    }

    public String getLaelid() {
        return laelid;
    }

    public String getName() {
        return name;
    }

    public String getColour() {
        return colour;
    }
}
