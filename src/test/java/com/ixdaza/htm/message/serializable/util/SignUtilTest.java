/*
 * Pins computeSign's output for one fixed parameter set.
 */
package com.ixdaza.htm.message.serializable.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class SignUtilTest {

    @Test
    public void signsSortedEntriesWithKeyAndFlagDecidesOnEmptyValues() {
        // Insertion order c, b, a is the reverse of sorted order, so matching hashes prove the
        // keys are sorted. c's null value exercises the ignoreEmpty flag, and a different key must
        // change the signature.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("c", null);
        params.put("b", 2);
        params.put("a", "1");
        // md5("a=1&b=2&key=k") 与 md5("a=1&b=2&c=&key=k")
        assertEquals("f8f06afa2e241a36469b9dac959b3474", SignUtil.computeSign("k", params, true));
        assertEquals("e33ccea9aadf4a4355ebc4554e731c86", SignUtil.computeSign("k", params, false));
        assertNotEquals(SignUtil.computeSign("k", params, true), SignUtil.computeSign("k2", params, true));
    }
}
