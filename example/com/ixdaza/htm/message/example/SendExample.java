/*
 * Command-line walk-through that sends one MMS batch through SimpleMmsMessageFactory, then one SMS
 * request built by hand and posted with RequestUtil, printing the count and both replies.
 */
package com.ixdaza.htm.message.example;

import com.ixdaza.htm.message.serializable.factory.MessageFactory.Method;
import com.ixdaza.htm.message.serializable.factory.SimpleMmsMessageFactory;
import com.ixdaza.htm.message.serializable.sms.SmsManyMobile;
import com.ixdaza.htm.message.serializable.sms.SmsMobiles;
import com.ixdaza.htm.message.serializable.sms.SmsRequest;
import com.ixdaza.htm.message.serializable.util.PropertiesUtil;
import com.ixdaza.htm.message.serializable.util.RequestUtil;

import java.io.File;
import java.util.Arrays;

/**
 * 示例：发送一条彩信请求和一条短信请求。
 * <p>参数：图片路径 [音频路径] 手机号...</p>
 *
 */
public class SendExample {
    public static void main(String[] args) {
        String photo = args[0];
        // The second argument counts as a sound only if it names an existing regular file;
        // otherwise it is taken as the first phone number. At least two arguments are needed,
        // because args[1] is always read.
        String sound = new File(args[1]).isFile() ? args[1] : null;
        // With photo.png a.mp3 13800000001 the numbers start at index 2, with photo.png
        // 13800000001 at index 1; at least one number must remain for mobiles[0].
        String[] mobiles = Arrays.copyOfRange(args, sound == null ? 1 : 2, args.length);

        SimpleMmsMessageFactory factory = SimpleMmsMessageFactory.getFactory(PropertiesUtil.getChannel(), "C0001", "示例项目");
        factory.createOnlyMessage(mobiles[0], "一对一彩信", "你好", photo, sound)
                .createManyMessage(mobiles, photo, sound, "一对多彩信", "大家好");
        // Prints 2 here: one one-to-one message plus one one-to-many message, however many numbers
        // it holds.
        System.out.println("彩信数：" + factory.totalMsg());
        System.out.println(factory.send());

        SmsRequest request = new SmsRequest();
        request.setMethod(Method.METHOD_SEND_SMS);
        request.setChannel(PropertiesUtil.getChannel());
        request.setCorporationCode("C0001");
        SmsManyMobile sms = new SmsManyMobile();
        sms.setContent("短信内容");
        for (String mobile : mobiles) {
            sms.addSmsMobiles(new SmsMobiles(mobile));
        }
        request.addSms(sms);
        System.out.println(RequestUtil.getInstance(PropertiesUtil.getUrl()).send(request, Method.METHOD_SEND_SMS));
    }
}
