/*
 * A plain mutable record with public fields and no checks, so any field can be null until it is
 * set.
 */
package com.mt.pay;

/**
 * One pay point of one channel, as configured. PayManager.doPay writes cpParam and isOnline.
 */
public class PayInfo {
    public String code;
    public String price;
    public String name;
    public String cpParam;
    public boolean isOnline;
}
