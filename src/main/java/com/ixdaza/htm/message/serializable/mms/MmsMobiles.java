/*
 * One recipient entry of a one-to-many MMS. The number is fixed at construction, while title,
 * photo and sound are set per entry. The message text is not here but on the owning MmsManyMobile,
 * which the platform servlet reads for every entry.
 */
package com.ixdaza.htm.message.serializable.mms;

import java.io.Serializable;

/**
 * 一对多彩信中的一个彩信：目标手机号及其彩信标题、图片与音频。
 *
 */
public class MmsMobiles implements Serializable {
    private static final long serialVersionUID = 6170420791856330514L;

    private String mobile; // 目标手机号
    private String title; // 彩信标题
    private String photo; // 彩信图片的base64编码文本内容
    private String sound; // 彩信音频的base64编码文本内容

    public MmsMobiles(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }
}
