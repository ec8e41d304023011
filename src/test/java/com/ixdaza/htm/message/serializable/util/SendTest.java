/*
 * End-to-end checks that start the platform servlet once for the whole class on
 * PropertiesUtil.getUrl() and send real HTTP posts. One test sends an MMS batch through the
 * factory, and the other sends two SMS requests through one RequestUtil. Replies are the servlet's
 * plain-text receipts, one line per recipient, so the asserts search them for mobile, title and
 * content fragments.
 */
package com.ixdaza.htm.message.serializable.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixdaza.htm.message.serializable.factory.MessageFactory.Method;
import com.ixdaza.htm.message.serializable.factory.SimpleMmsMessageFactory;
import com.ixdaza.htm.message.serializable.sms.SmsManyMobile;
import com.ixdaza.htm.message.serializable.sms.SmsMobiles;
import com.ixdaza.htm.message.serializable.sms.SmsRequest;
import com.ixdaza.htm.message.stub.MessagePlatformStub;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * 经替身平台发送彩信与短信
 */
public class SendTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    private static Server server;

    @BeforeClass
    public static void startPlatform() throws Exception {
        server = MessagePlatformStub.start(folder.newFolder("web"));
    }

    @AfterClass
    public static void stopPlatform() throws Exception {
        server.stop();
    }

    @Test
    public void factorySendsMmsAndPlatformWritesPhoto() throws Exception {
        File photo = folder.newFile("photo.png");
        // 3 MiB of seeded random data makes a large form post, within the servlet's 64 MiB form
        // limit, and gives the same bytes on every run.
        byte[] bytes = new byte[3 * 1024 * 1024];
        new Random(7).nextBytes(bytes);
        Files.write(photo.toPath(), bytes);

        SimpleMmsMessageFactory factory = SimpleMmsMessageFactory.getFactory("ch", "C1", "biz")
                .createOnlyMessage("13800000001", "标题", "内容", photo.getPath(), null)
                .createManyMessage(new String[]{"13800000002", "13800000003"}, null, null, "t", "c");
        String reply = factory.send();

        assertTrue(reply, reply.contains("mobile=13800000001 title=标题 content=内容 photo="));
        assertTrue(reply, reply.contains("mobile=13800000002 title=t content=c"));
        assertTrue(reply, reply.contains("mobile=13800000003 title=t content=c"));
        // Only the one-to-one message has a photo and no sound is sent, so exactly one file should
        // land in web/temp, byte-identical to the original.
        File[] written = new File(folder.getRoot(), "web/temp").listFiles();
        assertEquals(1, written.length);
        assertArrayEquals(bytes, Files.readAllBytes(written[0].toPath()));
        // send empties the factory once the post is done.
        assertEquals(0, factory.totalMsg());
    }

    @Test
    public void requestUtilSendsSmsAndResendsWithNewParams() {
        RequestUtil requestUtil = RequestUtil.getInstance(PropertiesUtil.getUrl());
        String reply = requestUtil.send(sms("13900000001", "13900000002"), Method.METHOD_SEND_SMS);

        assertTrue(reply, reply.contains("mobile=13900000001 title=null content=短信内容"));
        assertTrue(reply, reply.contains("mobile=13900000002 title=null content=短信内容"));

        // Reusing the same RequestUtil must send only the new request's number, with none left
        // from the earlier call.
        reply = requestUtil.send(sms("13900000003"), Method.METHOD_SEND_SMS);
        assertTrue(reply, reply.contains("mobile=13900000003 title=null content=短信内容"));
        assertFalse(reply, reply.contains("13900000001"));
    }

    /**
     * Builds one SmsManyMobile whose single content goes to every given number.
     */
    private static SmsRequest sms(String... mobiles) {
        SmsRequest request = new SmsRequest();
        request.setMethod(Method.METHOD_SEND_SMS);
        SmsManyMobile sms = new SmsManyMobile();
        sms.setContent("短信内容");
        for (String mobile : mobiles) {
            sms.addSmsMobiles(new SmsMobiles(mobile));
        }
        request.addSms(sms);
        return request;
    }
}
