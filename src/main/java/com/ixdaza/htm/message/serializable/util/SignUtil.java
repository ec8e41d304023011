/*
 * Produces the MD5 request signature that the message factory attaches.
 */
package com.ixdaza.htm.message.serializable.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;

/**
 * 签名工具类
 *
 */
public class SignUtil {

    /**
     * 计算签名：参数按名称排序，以name=value用&amp;连接，末尾加上&amp;key=密钥，取其UTF-8字节的MD5（32位小写十六进制）。
     *
     * @param key         密钥
     * @param params      参与签名的参数
     * @param ignoreEmpty 为true时忽略值为null或空的参数
     * @return 签名
     */
    public static String computeSign(String key, Map<String, Object> params, boolean ignoreEmpty) {
        StringJoiner joiner = new StringJoiner("&");
        // The TreeMap copy sorts keys in natural String order, so the caller's map order never
        // affects the result; a null key makes the TreeMap throw.
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            // Null becomes "", so {c=null, b=2, a="1"} gives a=1&b=2 when empties are ignored and
            // a=1&b=2&c= otherwise.
            String value = entry.getValue() == null ? "" : entry.getValue().toString();
            if (!ignoreEmpty || !value.isEmpty()) {
                joiner.add(entry.getKey() + "=" + value);
            }
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((joiner + "&key=" + key).getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the digest non-negative, and %032x pads leading zeros, so the result
            // is always 32 hex characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
