package com.priroria.wb.milian.entity.resp;

/**
 * "Photo.SetPhoto" info[0]: the id of the saved photo.
 */
public class Photoid {
    String photoid;

    public String getPhotoid() {
        return photoid;
    }
}
