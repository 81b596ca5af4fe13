/*
 * Holds a single name string, read and written through plain accessors.
 */
package com.priroria.wb.milian.entity;

public class ReportObj {
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
