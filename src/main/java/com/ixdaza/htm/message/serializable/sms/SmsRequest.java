/*
 * SMS request that extends MessageRequest with a lazily created list of Sms entries. addSms
 * appends to the list and clear empties it.
 */
package com.ixdaza.htm.message.serializable.sms;

import com.ixdaza.htm.message.serializable.MessageRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 短信消息请求
 *
 */
public class SmsRequest extends MessageRequest implements Serializable {
    private static final long serialVersionUID = -6908066997161195126L;

    private List<Sms> smsList;

    public List<Sms> getSmsList() {
        return smsList;
    }

    public void addSms(Sms sms) {
        if (smsList == null) {
            smsList = new ArrayList<>();
        }
        smsList.add(sms);
    }

    /**
     * Empties the list but keeps it, so getSmsList returns an empty list rather than null after
     * this call.
     */
    @Override
    public void clear() {
        if (smsList != null) {
            smsList.clear();
        }
    }

}
