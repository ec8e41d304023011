/*
 * Holds only the number; the text is set once on the enclosing SmsManyMobile and goes to every
 * entry.
 */
package com.ixdaza.htm.message.serializable.sms;

import java.io.Serializable;

/**
 * 一对多短信中的一个目标手机号。
 *
 */
public class SmsMobiles implements Serializable {
    private static final long serialVersionUID = -4410238196612034577L;

    private String mobile; // 目标手机号

    public SmsMobiles(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }
}
