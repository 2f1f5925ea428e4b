/*
 * Serializable image URL for events. The fixed serialVersionUID keeps serialized instances
 * readable after compatible class changes.
 */
package com.pelnefen.android.bloodsugar.db.bean;

import java.io.Serializable;

/**
 * 事件图片地址，经 ImageUrlConvert 以 JSON 存入 IMG_LIST
 */
public class ImageUrl implements Serializable {
    private static final long serialVersionUID = 1L;
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
