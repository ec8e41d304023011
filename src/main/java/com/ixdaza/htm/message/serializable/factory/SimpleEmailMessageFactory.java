/*
 * Email implementation of MessageFactory whose methods hold no state: getMessage and send return
 * null, totalMsg returns 0 and clear does nothing.
 */
package com.ixdaza.htm.message.serializable.factory;

import com.ixdaza.htm.message.serializable.MessageRequest;

/**
 * 邮件消息请求工厂。
 */
public class SimpleEmailMessageFactory implements MessageFactory {
    @Override
    public MessageRequest getMessage() {
        return null;
    }

    @Override
    public int totalMsg() {
        return 0;
    }

    @Override
    public void clear() {

    }

    @Override
    public String send() {
        return null;
    }
}
