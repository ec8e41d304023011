package com.ixdaza.htm.message.serializable.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import net.iharder.Base64;

public class FileUtil {

    /**
     * Returns the file's bytes as Base64 text; read errors are printed, not thrown.
     */
    public static String toBase64(String path) {
        InputStream is = null;
        byte[] data = null;
        try {
            is = new FileInputStream(path);
            data = new byte[is.available()];
            is.read(data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return Base64.encodeBytes(data);
    }

    /**
     * Writes the decoded data to temp/<millis>.png under the web app's real path and returns that
     * path. The path is returned even when the write failed, so the file may be missing or empty.
     */
    public static String toPhotoFile(String base64Data, HttpServletRequest httpRequest) {
        String filePath = httpRequest.getSession().getServletContext().getRealPath("temp");
        // Two calls in the same millisecond get the same name, and the second call overwrites the
        // first file.
        String fileName = System.currentTimeMillis() + ".png";
        File file = new File(filePath);
        if(!file.exists()) {
            file.mkdirs();
        }

        OutputStream os = null;
        byte[] data = null;
        try {
            File newFile = new File(file, fileName);
            // The FileOutputStream below would also create the file; this call only creates it in
            // advance.
            if (!newFile.exists()) {
                newFile.createNewFile();
            }

            data = Base64.decode(base64Data);
            os = new FileOutputStream(newFile);
            os.write(data);
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("=============二维码图片文件写入失败==============");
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

    /**
     * Works like toPhotoFile but with an .amr name, and the same same-millisecond overwrite
     * applies.
     */
    public static String toSoundFile(String base64Data, HttpServletRequest httpRequest) {
        String filePath = httpRequest.getSession().getServletContext().getRealPath("temp");
        String fileName = System.currentTimeMillis() + ".amr";
        File file = new File(filePath);
        if(!file.exists()) {
            file.mkdirs();
        }

        OutputStream os = null;
        byte[] data = null;
        try {
            File newFile = new File(file, fileName);
            if (!newFile.exists()) {
                newFile.createNewFile();
            }

            data = Base64.decode(base64Data);
            os = new FileOutputStream(newFile);
            os.write(data);
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("=============二维码声音文件写入失败==============");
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
