/*
 * Checks SimpleMmsMessageFactory without any network. It covers the four ways of adding an MMS,
 * and the order and contents of the resulting request. It also covers counting and clearing, the
 * signature getMessage computes, that each getFactory call has its own request, and how a missing
 * file surfaces.
 */
package com.ixdaza.htm.message.serializable.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ixdaza.htm.message.serializable.MessageRequest;
import com.ixdaza.htm.message.serializable.mms.MmsManyMobile;
import com.ixdaza.htm.message.serializable.mms.MmsMobiles;
import com.ixdaza.htm.message.serializable.mms.MmsOnlyMobile;
import com.ixdaza.htm.message.serializable.mms.MmsRequest;
import com.ixdaza.htm.message.serializable.util.PropertiesUtil;
import com.ixdaza.htm.message.serializable.util.SignUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.iharder.Base64;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SimpleMmsMessageFactoryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void buildsFourKindsCountsAndClears() throws Exception {
        File photo = folder.newFile("photo.png");
        // The last byte is above 127 and so negative as a Java byte, checking that such bytes are
        // encoded the same as the Base64 library encodes them.
        byte[] bytes = {1, 2, 3, (byte) 200};
        Files.write(photo.toPath(), bytes);
        String base64 = Base64.encodeBytes(bytes);

        // Adds two one-to-one and two one-to-many messages in call order. The third passes null as
        // photo and the file as sound, and the fourth adds a ready MmsMobiles with only content.
        SimpleMmsMessageFactory factory = SimpleMmsMessageFactory.getFactory("ch", "C1", "biz")
                .createOnlyMessage("1", "t1", "c1", photo.getPath(), null)
                .createOnlyMessageForBase64("2", "t2", "c2", "cA==", "cw==")
                .createManyMessage(new String[]{"3", "4"}, null, photo.getPath(), "t3", "c3")
                .createManyMessage(Collections.singletonList(new MmsMobiles("5")), "c4");
        // totalMsg counts message objects, not recipients: five numbers spread over four messages
        // give 4.
        assertEquals(4, factory.totalMsg());

        MmsRequest request = (MmsRequest) factory.getMessage();
        MmsOnlyMobile only = (MmsOnlyMobile) request.getMmsList().get(0);
        assertEquals(base64, only.getPhoto());
        assertEquals("cw==", ((MmsOnlyMobile) request.getMmsList().get(1)).getSound());
        MmsManyMobile many = (MmsManyMobile) request.getMmsList().get(2);
        assertEquals("4", many.getMmsMobileList().get(1).getMobile());
        // Every entry built from the number array gets the same sound, so the second number also
        // carries the file's encoding.
        assertEquals(base64, many.getMmsMobileList().get(1).getSound());
        assertEquals("5", ((MmsManyMobile) request.getMmsList().get(3)).getMmsMobileList().get(0).getMobile());

        factory.clear();
        assertEquals(0, factory.totalMsg());
    }

    @Test
    public void getMessageSignsMethodChannelAndCorporation() {
        MessageRequest request = SimpleMmsMessageFactory.getFactory("ch", "C1", "biz").getMessage();
        Map<String, Object> params = new HashMap<>();
        params.put("method", MessageFactory.Method.METHOD_SEND_MMS);
        params.put("channel", "ch");
        params.put("corporationCode", "C1");
        // Only method, channel and corporationCode are signed with the configured key;
        // businessName "biz" is set but not part of the signature.
        assertEquals(SignUtil.computeSign(PropertiesUtil.getKey(), params, true), request.getSign());
    }

    @Test
    public void eachFactoryKeepsItsOwnRequest() {
        SimpleMmsMessageFactory first = SimpleMmsMessageFactory.getFactory("ch1", "C1", "biz")
                .createOnlyMessageForBase64("1", "t", "c", null, null);
        // A second getFactory call must not see the first factory's message, so factories never
        // share one request.
        SimpleMmsMessageFactory second = SimpleMmsMessageFactory.getFactory("ch2", "C2", "biz");

        assertEquals(1, first.totalMsg());
        assertEquals("ch1", first.getMessage().getChannel());
        assertEquals(0, second.totalMsg());
    }

    @Test
    public void missingPhotoFileThrowsItsReadError() {
        String missing = new File(folder.getRoot(), "none.png").getPath();
        UncheckedIOException e = assertThrows(UncheckedIOException.class, () ->
                SimpleMmsMessageFactory.getFactory("ch", "C1", "biz").createOnlyMessage("1", "t", "c", missing, null));
        assertTrue(e.getCause() instanceof FileNotFoundException);
    }
}
