/*
 * Round-trips SMS and MMS requests through SerializableUtil's text form and back into a named
 * class. It checks that header fields and nested message lists survive, and that unsupported input
 * gives null rather than an exception.
 */
package com.ixdaza.htm.message.serializable.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixdaza.htm.message.serializable.MessageRequest;
import com.ixdaza.htm.message.serializable.mms.MmsManyMobile;
import com.ixdaza.htm.message.serializable.mms.MmsMobiles;
import com.ixdaza.htm.message.serializable.mms.MmsOnlyMobile;
import com.ixdaza.htm.message.serializable.mms.MmsRequest;
import com.ixdaza.htm.message.serializable.sms.SmsManyMobile;
import com.ixdaza.htm.message.serializable.sms.SmsMobiles;
import com.ixdaza.htm.message.serializable.sms.SmsRequest;

import org.junit.Test;

public class SerializableUtilTest {

    @Test
    public void smsRequestComesBack() {
        SmsRequest request = new SmsRequest();
        request.setMethod("sendSms");
        request.setSign("s1");
        SmsManyMobile sms = new SmsManyMobile();
        sms.setContent("短信");
        sms.addSmsMobiles(new SmsMobiles("13800000001"));
        sms.addSmsMobiles(new SmsMobiles("13800000002"));
        request.addSms(sms);

        // deserialize is given the expected class and returns that type, so the result needs no
        // cast.
        SmsRequest back = SerializableUtil.deserialize(SerializableUtil.serialize(request), SmsRequest.class);
        assertEquals("sendSms", back.getMethod());
        assertEquals("s1", back.getSign());
        // getSmsList holds the base Sms type, so the entry is cast back to the one-to-many kind;
        // list order is kept.
        SmsManyMobile backSms = (SmsManyMobile) back.getSmsList().get(0);
        assertEquals("短信", backSms.getContent());
        assertEquals("13800000002", backSms.getSmsMobileList().get(1).getMobile());
    }

    @Test
    public void mmsRequestComesBackWithBothKinds() {
        MmsRequest request = new MmsRequest();
        request.setCorporationCode("C1");
        MmsOnlyMobile only = new MmsOnlyMobile();
        only.setMobile("13800000001");
        only.setPhoto("cGhvdG8=");
        request.addMms(only);
        MmsManyMobile many = new MmsManyMobile();
        MmsMobiles mobile = new MmsMobiles("13800000002");
        mobile.setTitle("标题");
        mobile.setSound("c291bmQ=");
        many.addMmsMobiles(mobile);
        // Both MMS kinds sit in one list, so the round trip must keep each element's concrete
        // class.
        request.addMms(many);

        MmsRequest back = SerializableUtil.deserialize(SerializableUtil.serialize(request), MmsRequest.class);
        assertEquals("C1", back.getCorporationCode());
        MmsOnlyMobile backOnly = (MmsOnlyMobile) back.getMmsList().get(0);
        assertEquals("13800000001", backOnly.getMobile());
        assertEquals("cGhvdG8=", backOnly.getPhoto());
        MmsMobiles backMobile = ((MmsManyMobile) back.getMmsList().get(1)).getMmsMobileList().get(0);
        assertEquals("13800000002", backMobile.getMobile());
        assertEquals("标题", backMobile.getTitle());
        assertEquals("c291bmQ=", backMobile.getSound());
    }

    @Test
    public void unhandledClassOrBrokenTextGivesNull() {
        // An anonymous subclass is neither an SMS nor an MMS request, and serialize returns null
        // for it.
        MessageRequest other = new MessageRequest() {
            @Override
            public void clear() {
            }
        };
        assertNull(SerializableUtil.serialize(other));
        // Valid text for an SmsRequest still gives null when a different class such as String is
        // asked for.
        assertNull(SerializableUtil.deserialize(SerializableUtil.serialize(new SmsRequest()), String.class));
        // Text that does not decode at all also gives null.
        assertNull(SerializableUtil.deserialize("不是base64", MmsRequest.class));
    }
}
