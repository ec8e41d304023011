/*
 * Converts between files and Base64 text with the net.iharder Base64 codec. toBase64 reads a local
 * file and encodes it; the MMS factory uses it for photo and sound fields. toPhotoFile and
 * toSoundFile decode Base64 text into a new file under the web application's temp directory and
 * return that file's path. A read failure throws, while a write failure prints a trace and returns
 * null.
 */
package com.ixdaza.htm.message.serializable.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import net.iharder.Base64;

public class FileUtil {

    /**
     * 返回文件内容的Base64文本，读取失败时抛出UncheckedIOException
     */
    public static String toBase64(String path) {
        InputStream is = null;
        byte[] data = null;
        try {
            is = new FileInputStream(path);
            // The buffer is sized from available() on the freshly opened stream and filled by a
            // single read call.
            data = new byte[is.available()];
            is.read(data);
        } catch (IOException e) {
            // A missing path raises FileNotFoundException, which is an IOException, so it also
            // surfaces here as UncheckedIOException.
            throw new UncheckedIOException(e);
        } finally {
            // A close failure is only printed; the bytes already read are still encoded and
            // returned.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return Base64.encodeBytes(data);
    }

    /**
     * 把解码后的图片写入网站目录下的temp/<毫秒数>_<UUID>.png，返回其路径；写入失败时返回null
     */
    public static String toPhotoFile(String base64Data, HttpServletRequest httpRequest) {
        // getRealPath maps temp to a directory on disk under the servlet context. The directory
        // and its parents are created when absent.
        String filePath = httpRequest.getSession().getServletContext().getRealPath("temp");
        // Millisecond time plus a random UUID keeps names apart even for two calls in the same
        // millisecond.
        String fileName = System.currentTimeMillis() + "_" + UUID.randomUUID() + ".png";
        File file = new File(filePath);
        if(!file.exists()) {
            file.mkdirs();
        }

        OutputStream os = null;
        try {
            File newFile = new File(file, fileName);
            // createNewFile is skipped when the name already exists; FileOutputStream then
            // truncates that file.
            if (!newFile.exists()) {
                newFile.createNewFile();
            }

            os = new FileOutputStream(newFile);
            os.write(Base64.decode(base64Data));
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("=============二维码图片文件写入失败==============");
            return null;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The returned path is the real directory, the separator and the name, for example <temp
        // dir>/<millis>_<uuid>.png.
        return filePath + File.separator + fileName;
    }

    /**
     * 同toPhotoFile，写入.amr音频文件
     */
    public static String toSoundFile(String base64Data, HttpServletRequest httpRequest) {
        // Same steps as toPhotoFile; only the .amr extension and the printed failure line differ.
        String filePath = httpRequest.getSession().getServletContext().getRealPath("temp");
        String fileName = System.currentTimeMillis() + "_" + UUID.randomUUID() + ".amr";
        File file = new File(filePath);
        if(!file.exists()) {
            file.mkdirs();
        }

        OutputStream os = null;
        try {
            File newFile = new File(file, fileName);
            if (!newFile.exists()) {
                newFile.createNewFile();
            }

            os = new FileOutputStream(newFile);
            os.write(Base64.decode(base64Data));
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("=============二维码声音文件写入失败==============");
            return null;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return filePath + File.separator + fileName;
    }
}
