/*
 * Common header shared by SMS and MMS requests, with sender identity, method and signature;
 * subclasses add their message lists and decide how clear empties them.
 */
package com.ixdaza.htm.message.serializable;

import java.io.Serializable;

/**
 * 消息请求
 *
 */
public abstract class MessageRequest implements Serializable {
    /**
     * Java deserialization rejects data whose serialVersionUID differs from the class, so keep
     * this value fixed while both ends exchange these objects.
     */
    private static final long serialVersionUID = 3215560127981534468L;

    private String method; // 请求方式
    private String channel; // 渠道号
    private String corporationCode; // 公司ID
    private String businessName; // 项目名称
    /**
     * The factory's getMessage fills this from method, channel and corporationCode only;
     * businessName is not signed.
     */
    private String sign; // 签名

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCorporationCode() {
        return corporationCode;
    }

    public void setCorporationCode(String corporationCode) {
        this.corporationCode = corporationCode;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * 清理消息请求中的消息列表
     */
    public abstract void clear();
}
