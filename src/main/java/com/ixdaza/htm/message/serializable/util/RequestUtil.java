/*
 * Wraps a jodd POST request to one url. It posts a serialized MessageRequest as the method and
 * params form fields and returns the response body.
 */
package com.ixdaza.htm.message.serializable.util;

import com.ixdaza.htm.message.serializable.MessageRequest;

import jodd.http.HttpRequest;
import jodd.http.HttpResponse;

public class RequestUtil {
    public static RequestUtil requestUtil = null;

    private HttpRequest httpRequest;

    /**
     * Returns a new instance on every call; SimpleMmsMessageFactory.send calls this once per send.
     */
    public static RequestUtil getInstance(String url) {
        return new RequestUtil(url);
    }

    private RequestUtil(String url) {
        httpRequest = HttpRequest.post(url);
    }

    public String send(MessageRequest request, String method) {
        // 覆盖上次发送的表单值，同一实例可重复发送
        httpRequest.form("method", method, true);
        // Requests other than SmsRequest and MmsRequest serialize to null here.
        httpRequest.form("params", SerializableUtil.serialize(request), true);
        HttpResponse response = httpRequest.send();
        // Clears the request's entries right after the post and before the body is read, so the
        // factory's list is empty once send returns.
        request.clear();

        return response.bodyText();
    }

    private void setHttpRequest(HttpRequest httpRequest) {
        this.httpRequest = httpRequest;
    }

    public void close() {
    }
}
