/*
 * Self-contained one-to-one MMS that, unlike an MmsMobiles entry, carries its own content, so the
 * platform servlet reads every field from this object alone. Photo and sound hold encoded text,
 * either encoded from a file by the factory's createOnlyMessage or passed through unchanged by
 * createOnlyMessageForBase64. Either may be null, and then the servlet writes no file.
 */
package com.ixdaza.htm.message.serializable.mms;

import java.io.Serializable;

/**
 * 一对一彩信，即一个彩信只对一人发送。
 *
 */
public class MmsOnlyMobile extends Mms implements Serializable {
    private static final long serialVersionUID = -2719385304021617829L;

    private String mobile; // 目标手机号
    private String title; // 彩信标题
    private String content; // 彩信内容
    private String photo; // 彩信图片的base64编码文本内容
    private String sound; // 彩信音频的base64编码文本内容

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
