/*
 * Contract for building and sending a message request: an implementation collects messages into a
 * MessageRequest, reports how many are queued, clears them, and sends them. The Method constants
 * name the request method.
 */
package com.ixdaza.htm.message.serializable.factory;

import com.ixdaza.htm.message.serializable.MessageRequest;

public interface MessageFactory {
    /**
     * 消息请求方式
     */
    public interface Method {
        public static final String METHOD_SEND_SMS = "sendSms";
        /**
         * SimpleMmsMessageFactory.getFactory stores this as the request method, and send later
         * posts the same value as the method form field through RequestUtil.
         */
        public static final String METHOD_SEND_MMS = "sendMms";
        public static final String METHOD_SEND_EMAIL = "sendEmail";
    }

    /**
     * 获取消息体
     *
     * @return 消息体
     */
    public MessageRequest getMessage();

    /**
     * 获取消息队列中消息总个数
     *
     * @return 消息总个数
     */
    public int totalMsg();

    /**
     * 清理消息请求中的消息列表
     */
    public void clear();

    /**
     * 发送消息
     *
     * @return 接口返回的消息
     */
    public String send();
}
