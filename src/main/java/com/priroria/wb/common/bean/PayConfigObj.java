/*
 * Holds a serializable set of price strings in groups of three: a price, a vip price and a free
 * value. There is one group for the base case and one each for im, wechat, voice, video, visitor
 * and match. Each accessor reads or overwrites one field directly. Nothing parses the strings,
 * checks them against each other or fills in defaults, so any field never set stays null.
 */
package com.priroria.wb.common.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or renaming a field changes it, and forms serialized before the change no longer read
 * back.
 */
public class PayConfigObj implements Serializable {
    /**
     * The base group has no prefix and names its vip field vip_price, while every other group puts
     * vip last, as in im_price_vip. The accessor names follow the same spelling.
     */
    String price;
    String vip_price;
    /**
     * Values are kept as strings, so whether a free field holds a count, a flag or something else
     * is decided by the code that reads it.
     */
    String free;

    String im_price;
    String im_price_vip;
    String im_free;

    String wechat_price;
    String wechat_price_vip;
    String wechat_free;

    String voice_price;
    String voice_price_vip;
    String voice_free;

    String video_price;
    String video_price_vip;
    String video_free;

    String visitor_price;
    String visitor_price_vip;
    String visitor_free;

    String match_price;
    String match_price_vip;
    String match_free;

    /**
     * Accessors for match and visitor come first and the base group's come near the end, so the
     * method order does not follow the field order. Find a group by its prefix.
     */
    public String getMatch_price() {
        return match_price;
    }

    public void setMatch_price(String match_price) {
        this.match_price = match_price;
    }

    public String getMatch_price_vip() {
        return match_price_vip;
    }

    public void setMatch_price_vip(String match_price_vip) {
        this.match_price_vip = match_price_vip;
    }

    public String getMatch_free() {
        return match_free;
    }

    public void setMatch_free(String match_free) {
        this.match_free = match_free;
    }

    public String getVisitor_price() {
        return visitor_price;
    }

    public void setVisitor_price(String visitor_price) {
        this.visitor_price = visitor_price;
    }

    public String getVisitor_price_vip() {
        return visitor_price_vip;
    }

    public void setVisitor_price_vip(String visitor_price_vip) {
        this.visitor_price_vip = visitor_price_vip;
    }

    public String getVisitor_free() {
        return visitor_free;
    }

    public void setVisitor_free(String visitor_free) {
        this.visitor_free = visitor_free;
    }

    public String getVoice_price() {
        return voice_price;
    }

    public void setVoice_price(String voice_price) {
        this.voice_price = voice_price;
    }

    public String getVoice_price_vip() {
        return voice_price_vip;
    }

    public void setVoice_price_vip(String voice_price_vip) {
        this.voice_price_vip = voice_price_vip;
    }

    public String getVoice_free() {
        return voice_free;
    }

    public void setVoice_free(String voice_free) {
        this.voice_free = voice_free;
    }

    public String getVideo_price() {
        return video_price;
    }

    public void setVideo_price(String video_price) {
        this.video_price = video_price;
    }

    public String getVideo_price_vip() {
        return video_price_vip;
    }

    public void setVideo_price_vip(String video_price_vip) {
        this.video_price_vip = video_price_vip;
    }

    public String getVideo_free() {
        return video_free;
    }

    public void setVideo_free(String video_free) {
        this.video_free = video_free;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public String getIm_price() {
        return im_price;
    }

    public void setIm_price(String im_price) {
        this.im_price = im_price;
    }

    public String getIm_price_vip() {
        return im_price_vip;
    }

    public void setIm_price_vip(String im_price_vip) {
        this.im_price_vip = im_price_vip;
    }

    public String getIm_free() {
        return im_free;
    }

    public void setIm_free(String im_free) {
        this.im_free = im_free;
    }

    public String getWechat_price() {
        return wechat_price;
    }

    public void setWechat_price(String wechat_price) {
        this.wechat_price = wechat_price;
    }

    public String getWechat_price_vip() {
        return wechat_price_vip;
    }

    public void setWechat_price_vip(String wechat_price_vip) {
        this.wechat_price_vip = wechat_price_vip;
    }

    public String getWechat_free() {
        return wechat_free;
    }

    public void setWechat_free(String wechat_free) {
        this.wechat_free = wechat_free;
    }
}
