/*
 * MMS request that extends MessageRequest with a lazily created list of Mms entries. addMms
 * appends to the list and clear empties it.
 */
package com.ixdaza.htm.message.serializable.mms;

import com.ixdaza.htm.message.serializable.MessageRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 彩信消息请求
 *
 */
public class MmsRequest extends MessageRequest implements Serializable {
    private static final long serialVersionUID = -9191394273608525734L;

    private List<Mms> mmsList;

    public List<Mms> getMmsList() {
        return mmsList;
    }

    public void addMms(Mms mms) {
        if (mmsList == null) {
            mmsList = new ArrayList<>();
        }
        mmsList.add(mms);
    }

    /**
     * Empties the list but keeps it, so after a clear getMmsList returns an empty list, not null.
     * RequestUtil.send calls this after each post.
     */
    @Override
    public void clear() {
        if (mmsList != null) {
            mmsList.clear();
        }
    }
}
