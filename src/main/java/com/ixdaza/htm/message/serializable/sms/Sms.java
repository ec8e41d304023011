/*
 * Common base type for the SMS entries held in SmsRequest's list.
 */
package com.ixdaza.htm.message.serializable.sms;

import java.io.Serializable;

/**
 * 短信
 *
 */
public abstract class Sms implements Serializable {
    private static final long serialVersionUID = 9122135889607884875L;
}
