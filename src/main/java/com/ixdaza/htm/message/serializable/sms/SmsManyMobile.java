/*
 * One-to-many SMS entry: one shared content string plus a list of SmsMobiles recipients, added one
 * at a time.
 */
package com.ixdaza.htm.message.serializable.sms;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一对多短信，即一个短信对多人发送同一则消息。
 * <p>此类的关注点是短信内容，而每个短信则在SmsMobiles中。</p>
 *
 */
public class SmsManyMobile extends Sms implements Serializable {
    private static final long serialVersionUID = -1879429168637535313L;

    private List<SmsMobiles> smsMobileList; // 目标手机号列表
    private String content; // 短信内容

    public List<SmsMobiles> getSmsMobileList() {
        return smsMobileList;
    }

    /**
     * Creates the list on the first add, so getSmsMobileList returns null until then and
     * afterwards returns the same list object.
     */
    public void addSmsMobiles(SmsMobiles smsMobile) {
        if (smsMobileList == null) {
            smsMobileList = new ArrayList<>();
        }
        smsMobileList.add(smsMobile);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
