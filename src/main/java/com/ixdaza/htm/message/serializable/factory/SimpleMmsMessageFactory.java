/*
 * Builds one MmsRequest per factory and sends it. getFactory fixes the method, channel,
 * corporation and business fields. Each create method appends one Mms entry and returns this, so
 * calls can be chained. send calls getMessage, which signs the request, and then RequestUtil posts
 * the serialized request and clears its MMS list. A send therefore carries only the entries
 * created since the previous send, and totalMsg counts entries, not recipients.
 */
package com.ixdaza.htm.message.serializable.factory;

import com.ixdaza.htm.message.serializable.MessageRequest;
import com.ixdaza.htm.message.serializable.mms.MmsManyMobile;
import com.ixdaza.htm.message.serializable.mms.MmsMobiles;
import com.ixdaza.htm.message.serializable.mms.MmsOnlyMobile;
import com.ixdaza.htm.message.serializable.mms.MmsRequest;
import com.ixdaza.htm.message.serializable.util.FileUtil;
import com.ixdaza.htm.message.serializable.util.PropertiesUtil;
import com.ixdaza.htm.message.serializable.util.RequestUtil;
import com.ixdaza.htm.message.serializable.util.SignUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 彩信消息请求工厂。
 * <p>每次调用getFactory都会创建新的工厂及其mms request。</p>
 */
public class SimpleMmsMessageFactory implements MessageFactory {
    /**
     * 本工厂的彩信请求，每个工厂各有一个
     */
    private MmsRequest mmsRequest;

    /**
     * 私有构造函数，通过getFactory获取实例
     */
    private SimpleMmsMessageFactory() {
    }

    /**
     * 获取彩信请求工厂
     * <p>此工厂中所建的彩信消息其渠道号、公司ID、项目名等均为统一变量</p>
     *
     * @param channel        渠道号
     * @param corporationCode 公司ID
     * @param businessName    项目名称
     * @return 彩信消息工厂
     */
    public static SimpleMmsMessageFactory getFactory(String channel, String corporationCode, String businessName) {
        // 每次调用新建工厂与请求，不同调用者互不影响
        SimpleMmsMessageFactory factory = new SimpleMmsMessageFactory();
        MmsRequest mmsRequest = new MmsRequest();
        factory.mmsRequest = mmsRequest;
        // The method is fixed to sendMms; send passes this same value to RequestUtil as the method
        // form field.
        mmsRequest.setMethod(Method.METHOD_SEND_MMS);
        mmsRequest.setChannel(channel);
        mmsRequest.setCorporationCode(corporationCode);
        mmsRequest.setBusinessName(businessName);
        return factory;
    }

    /**
     * 创建一对一彩信
     *
     * @param mobile        目标手机号
     * @param title         彩信标题
     * @param content       彩信内容
     * @param photoFilePath 彩信图片路径
     * @param soundFilePath 彩信音频路径
     * @return 彩信消息工厂
     */
    public SimpleMmsMessageFactory createOnlyMessage(String mobile, String title, String content, String photoFilePath, String soundFilePath) {
        // Adds one MmsOnlyMobile as its own entry, so totalMsg grows by one per call.
        MmsOnlyMobile onlyMms = new MmsOnlyMobile();
        onlyMms.setMobile(mobile);
        onlyMms.setTitle(title);
        onlyMms.setContent(content);
        // A null path leaves photo unset. An unreadable path throws UncheckedIOException from
        // FileUtil.toBase64 before anything is added to the request.
        if (photoFilePath != null) {
            onlyMms.setPhoto(FileUtil.toBase64(photoFilePath));
        }
        if (soundFilePath != null) {
            onlyMms.setSound(FileUtil.toBase64(soundFilePath));
        }
        mmsRequest.addMms(onlyMms);
        return this;
    }

    /**
     * 创建一对一彩信
     *
     * @param mobile  目标手机号
     * @param title   彩信标题
     * @param content 彩信内容
     * @param photo   彩信图片的base64编码文本内容
     * @param sound   彩信音频的base64编码文本内容
     * @return 彩信消息工厂
     */
    public SimpleMmsMessageFactory createOnlyMessageForBase64(String mobile, String title, String content, String photo, String sound) {
        // The Base64 text is stored as given, nulls included, with no file access.
        MmsOnlyMobile onlyMms = new MmsOnlyMobile();
        onlyMms.setMobile(mobile);
        onlyMms.setTitle(title);
        onlyMms.setContent(content);
        onlyMms.setPhoto(photo);
        onlyMms.setSound(sound);
        mmsRequest.addMms(onlyMms);
        return this;
    }

    /**
     * 创建一对多彩信
     *
     * @param mobiles       目标手机号
     * @param photoFilePath 彩信图片路径
     * @param soundFilePath 彩信音频路径
     * @param title         彩信标题
     * @param content       彩信内容
     * @return 彩信消息工厂
     */
    public SimpleMmsMessageFactory createManyMessage(String[] mobiles, String photoFilePath, String soundFilePath, String title, String content) {
        // All recipients go into one MmsManyMobile entry, so totalMsg counts this call as one
        // however many mobiles are passed.
        MmsManyMobile manyMms = new MmsManyMobile();
        manyMms.setContent(content);
        // A null array throws NullPointerException. An empty array still adds an entry, and its
        // mobile list stays null because addMmsMobiles is never called.
        for (int i = 0; i < mobiles.length; i++) {
            MmsMobiles mmsMobile = new MmsMobiles(mobiles[i]);
            mmsMobile.setTitle(title);
            // Each file is read and encoded again for every recipient. For example, three mobiles
            // with a photo read the photo file three times.
            if (photoFilePath != null) {
                mmsMobile.setPhoto(FileUtil.toBase64(photoFilePath));
            }
            if (soundFilePath != null) {
                mmsMobile.setSound(FileUtil.toBase64(soundFilePath));
            }
            manyMms.addMmsMobiles(mmsMobile);
        }
        mmsRequest.addMms(manyMms);
        return this;
    }

    /**
     * 创建一对多彩信
     *
     * @param mmsMobileList 目标手机列表。
     *                      <p>此列表中的每个彩信均包含：目标手机号，彩信图片的base64编码文本内容，
     *                         彩信音频的base64编码文本内容以及彩信标题。
     * @param content       彩信内容
     * @return 彩信消息工厂
     */
    public SimpleMmsMessageFactory createManyMessage(List<MmsMobiles> mmsMobileList, String content) {
        // The MmsMobiles objects are added by reference, so changing them before send changes what
        // is serialized.
        MmsManyMobile manyMms = new MmsManyMobile();
        manyMms.setContent(content);
        // An empty list still adds an entry whose mobile list stays null; a null list throws
        // NullPointerException.
        for (int i = 0; i < mmsMobileList.size(); i++) {
            manyMms.addMmsMobiles(mmsMobileList.get(i));
        }
        mmsRequest.addMms(manyMms);
        return this;
    }

    @Override
    public MessageRequest getMessage() {
        // 填写签名
        Map<String, Object> signMap = new HashMap<>();
        // The request's current sign goes into the map too. It is unset on the first call, and on
        // a later call it holds the previous call's result.
        signMap.put("method", mmsRequest.getMethod());
        signMap.put("channel", mmsRequest.getChannel());
        signMap.put("corporationCode", mmsRequest.getCorporationCode());
        signMap.put("sign", mmsRequest.getSign());
        // The key comes from htm-message.properties through PropertiesUtil.getKey, which throws
        // RuntimeException if the key is missing or empty.
        mmsRequest.setSign(SignUtil.computeSign(PropertiesUtil.getKey(), signMap, true));

        return mmsRequest;
    }

    @Override
    public int totalMsg() {
        // Counts entries, not recipients. For example, one createOnlyMessage plus one
        // createManyMessage with five mobiles gives 2.
        return mmsRequest.getMmsList() != null ? mmsRequest.getMmsList().size() : 0;
    }

    @Override
    public void clear() {
        // addMms creates the list lazily, so before any create it is null and there is nothing to
        // clear.
        if (mmsRequest.getMmsList() != null) {
            mmsRequest.getMmsList().clear();
        }
    }

    @Override
    public String send() {
        // getMessage runs first, so the sign is set before serialization. RequestUtil.send clears
        // the list after posting, so totalMsg is 0 once this returns. Each call builds a new
        // RequestUtil and reads the url from properties again.
        return RequestUtil.getInstance(PropertiesUtil.getUrl()).send(getMessage(), mmsRequest.getMethod());
    }

}
