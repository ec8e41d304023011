/*
 * One-to-many MMS entry: one shared content string plus a list of per-recipient MmsMobiles, built
 * up one at a time through addMmsMobiles.
 */
package com.ixdaza.htm.message.serializable.mms;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一对多彩信，即一个彩信对多人发送同一则消息。
 * <p>此类的关注点是彩信内容，而每个彩信则在MmsMobiles中。</p>
 *
 */
public class MmsManyMobile extends Mms implements Serializable {
    private static final long serialVersionUID = 1777126994346995572L;

    private List<MmsMobiles> mmsMobileList; // 目标手机号及彩信内容的描述
    private String content; // 彩信内容

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<MmsMobiles> getMmsMobileList() {
        return mmsMobileList;
    }

    /**
     * The list is created on the first add, so getMmsMobileList returns null until then and
     * afterwards returns the same list object.
     */
    public void addMmsMobiles(MmsMobiles mmsMobiles) {
        if (mmsMobileList == null) {
            mmsMobileList = new ArrayList<>();
        }
        mmsMobileList.add(mmsMobiles);
    }
}
