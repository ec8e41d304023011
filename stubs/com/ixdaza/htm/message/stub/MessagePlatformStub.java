/*
 * Runs a Jetty server on the port and path of PropertiesUtil.getUrl() with this servlet, accepting
 * form posts of up to 64 MiB. The servlet maps the method field to SmsRequest or MmsRequest and
 * decodes the params field into it. It answers 400 for an unknown method or params that do not
 * decode. Otherwise it replies with a header line and one mobile/title/content/photo/sound line
 * per recipient, SMS lines always with a null title.
 */
package com.ixdaza.htm.message.stub;

import com.ixdaza.htm.message.serializable.MessageRequest;
import com.ixdaza.htm.message.serializable.factory.MessageFactory.Method;
import com.ixdaza.htm.message.serializable.mms.Mms;
import com.ixdaza.htm.message.serializable.mms.MmsManyMobile;
import com.ixdaza.htm.message.serializable.mms.MmsMobiles;
import com.ixdaza.htm.message.serializable.mms.MmsOnlyMobile;
import com.ixdaza.htm.message.serializable.mms.MmsRequest;
import com.ixdaza.htm.message.serializable.sms.Sms;
import com.ixdaza.htm.message.serializable.sms.SmsManyMobile;
import com.ixdaza.htm.message.serializable.sms.SmsMobiles;
import com.ixdaza.htm.message.serializable.sms.SmsRequest;
import com.ixdaza.htm.message.serializable.util.FileUtil;
import com.ixdaza.htm.message.serializable.util.PropertiesUtil;
import com.ixdaza.htm.message.serializable.util.SerializableUtil;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/**
 * 消息平台的替身（stub），并非真实平台：在PropertiesUtil.getUrl()的端口上接收method与params，
 * 解码请求，把彩信图片与音频写入temp目录，并以纯文本回执所收到的内容。
 *
 */
public class MessagePlatformStub extends HttpServlet {
    private static final long serialVersionUID = 1L;

    /**
     * 启动替身平台
     *
     * @param baseDir 网站根目录，收到的文件写入其下的temp目录
     * @return 已启动的Jetty服务
     */
    public static Server start(File baseDir) throws Exception {
        URL url = new URL(PropertiesUtil.getUrl());
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.setResourceBase(baseDir.getAbsolutePath());
        context.setMaxFormContentSize(64 * 1024 * 1024);
        context.addServlet(new ServletHolder(new MessagePlatformStub()), url.getPath());
        Server server = new Server(url.getPort());
        server.setHandler(context);
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        File baseDir = new File(args.length > 0 ? args[0] : "target/platform");
        baseDir.mkdirs();
        System.out.println("消息平台替身已启动：" + PropertiesUtil.getUrl() + "，文件写入 " + new File(baseDir, "temp").getAbsolutePath());
        start(baseDir).join();
    }

    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        String method = req.getParameter("method");
        Class<? extends MessageRequest> type = Method.METHOD_SEND_SMS.equals(method) ? SmsRequest.class
                : Method.METHOD_SEND_MMS.equals(method) ? MmsRequest.class : null;
        if (type == null) {
            resp.sendError(HttpServletResponse.SC_BAD_REQUEST, "unknown method: " + method);
            return;
        }
        MessageRequest request = SerializableUtil.deserialize(req.getParameter("params"), type);
        if (request == null) {
            resp.sendError(HttpServletResponse.SC_BAD_REQUEST, "params do not decode");
            return;
        }
        StringBuilder receipt = new StringBuilder();
        receipt.append("method=").append(request.getMethod()).append(" channel=").append(request.getChannel())
                .append(" corporationCode=").append(request.getCorporationCode())
                .append(" businessName=").append(request.getBusinessName())
                .append(" sign=").append(request.getSign()).append('\n');
        if (request instanceof SmsRequest && ((SmsRequest) request).getSmsList() != null) {
            for (Sms sms : ((SmsRequest) request).getSmsList()) {
                SmsManyMobile many = (SmsManyMobile) sms;
                for (SmsMobiles mobile : many.getSmsMobileList()) {
                    line(receipt, mobile.getMobile(), null, many.getContent(), null, null, req);
                }
            }
        }
        if (request instanceof MmsRequest && ((MmsRequest) request).getMmsList() != null) {
            for (Mms mms : ((MmsRequest) request).getMmsList()) {
                if (mms instanceof MmsOnlyMobile) {
                    MmsOnlyMobile only = (MmsOnlyMobile) mms;
                    line(receipt, only.getMobile(), only.getTitle(), only.getContent(), only.getPhoto(), only.getSound(), req);
                } else {
                    MmsManyMobile many = (MmsManyMobile) mms;
                    for (MmsMobiles mobile : many.getMmsMobileList()) {
                        line(receipt, mobile.getMobile(), mobile.getTitle(), many.getContent(), mobile.getPhoto(), mobile.getSound(), req);
                    }
                }
            }
        }
        resp.setContentType("text/plain;charset=UTF-8");
        resp.getWriter().write(receipt.toString());
    }

    /**
     * 写入一个收件人的回执行，图片与音频先写成文件
     */
    private static void line(StringBuilder receipt, String mobile, String title, String content,
                             String photo, String sound, HttpServletRequest req) {
        receipt.append("mobile=").append(mobile).append(" title=").append(title).append(" content=").append(content)
                .append(" photo=").append(photo == null ? null : FileUtil.toPhotoFile(photo, req))
                .append(" sound=").append(sound == null ? null : FileUtil.toSoundFile(sound, req)).append('\n');
    }
}
