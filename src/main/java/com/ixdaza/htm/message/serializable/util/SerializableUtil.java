/*
 * Turns SMS and MMS requests into Base64 text through protostuff runtime schemas, and back again.
 * serialize and deserialize dispatch on the request type, and each direction uses the schema built
 * once for that class. RequestUtil sends serialize's output as the params field. Types other than
 * SmsRequest and MmsRequest give null in both directions.
 */
package com.ixdaza.htm.message.serializable.util;

import com.dyuproject.protostuff.LinkedBuffer;
import com.dyuproject.protostuff.ProtostuffIOUtil;
import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;
import com.ixdaza.htm.message.serializable.MessageRequest;
import com.ixdaza.htm.message.serializable.mms.MmsRequest;
import com.ixdaza.htm.message.serializable.sms.SmsRequest;
import net.iharder.Base64;

/**
 * 序列化/反序列化工具类
 *
 */
public class SerializableUtil {
    /**
     * The schemas are built from the classes by reflection once, at class initialization, and
     * reused by every call.
     */
    private static Schema<SmsRequest> smsSchema = RuntimeSchema.getSchema(SmsRequest.class);
    private static Schema<MmsRequest> mmsSchema = RuntimeSchema.getSchema(MmsRequest.class);


    public static String serialize(MessageRequest request) {

        // The check is instanceof, so a subclass of SmsRequest is serialized with the SmsRequest
        // schema.
        if (request instanceof SmsRequest) {
            return serializeSms((SmsRequest)request);
        }

        if (request instanceof MmsRequest) {
            return serializeMms((MmsRequest)request);
        }

        return null;
    }

    public static <T> T deserialize(String encoded, Class<T> clazz) {
        // The check compares exact classes, so a subclass or MessageRequest itself falls through
        // to null. The unchecked cast matches the branch taken.
        if (clazz == SmsRequest.class) {
            return (T)deserializeSms(encoded);
        } else if (clazz == MmsRequest.class){
            return (T) deserializeMms(encoded);
        }

        return null;
    }

    private static String serializeSms(SmsRequest request) {
        // Each call gets its own 1024-byte LinkedBuffer, so calls share no buffer state.
        LinkedBuffer buffer = LinkedBuffer.allocate(1024);
        byte[] data = ProtostuffIOUtil.toByteArray(request, smsSchema, buffer);
        return Base64.encodeBytes(data);
    }

    /**
     * 解码或合并失败时打印错误并返回null
     */
    private static SmsRequest deserializeSms(String encoded) {
        SmsRequest sms = null;
        try {
            byte[] data = Base64.decode(encoded);
            // Fields found in the bytes are merged into a new empty request; any field absent from
            // the bytes keeps its default.
            sms = new SmsRequest();
            ProtostuffIOUtil.mergeFrom(data, sms, smsSchema);
        } catch (Exception e){
            e.printStackTrace();
            System.out.println("*******************反序列化失败*************************************");
            sms = null;
        }
        return sms;
    }

    private static String serializeMms(MmsRequest request) {
        LinkedBuffer buffer = LinkedBuffer.allocate(1024);
        byte[] data = ProtostuffIOUtil.toByteArray(request, mmsSchema, buffer);
        return Base64.encodeBytes(data);
    }

    /**
     * Same flow as deserializeSms: prints the error and returns null when decoding or merging
     * fails.
     */
    private static MmsRequest deserializeMms(String encoded) {
        MmsRequest mms = null;
        try {
            byte[] data = Base64.decode(encoded);
            mms = new MmsRequest();
            ProtostuffIOUtil.mergeFrom(data, mms, mmsSchema);
        } catch (Exception e){
            e.printStackTrace();
            System.out.println("*******************反序列化失败*************************************");
            mms = null;
        }
        return mms;
    }
}
