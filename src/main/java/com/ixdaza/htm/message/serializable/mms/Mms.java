/*
 * Common base type for the MMS entries held in MmsRequest's list.
 */
package com.ixdaza.htm.message.serializable.mms;

import java.io.Serializable;

/**
 * 彩信
 *
 */
public abstract class Mms implements Serializable {
    private static final long serialVersionUID = 4478097778318520345L;
}
