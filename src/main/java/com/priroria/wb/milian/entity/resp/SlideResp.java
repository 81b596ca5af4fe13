/*
 * Wraps the banner response: a list of slides, each with an image and a URL, and a shared display
 * time.
 */
package com.priroria.wb.milian.entity.resp;

import java.util.List;

/**
 * "Home.GetBanner" info: the slides and the seconds each stays.
 */
public class SlideResp {
    List<Slide> slide;
    /**
     * The seconds each slide stays, kept as the text the response carries.
     */
    String slide_time;

    public List<Slide> getSlide() {
        return slide;
    }

    public String getSlide_time() {
        return slide_time;
    }

    public static class Slide {
        String image;
        String url;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
