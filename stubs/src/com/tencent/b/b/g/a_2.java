// Stand-in for the old WeChat SDK's PayReq (obfuscated name): c appId, d partnerId, e prepayId, f nonceStr, g timeStamp, h packageValue, i sign.
package com.tencent.b.b.g;

public class a_2 extends com.tencent.b.b.d.a_2 {

    public String c;
    public String d;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;

    /** checkArgs: whether every field of the order is given. */
    public boolean b() {
        for (String field : new String[] {c, d, e, f, g, h, i}) {
            if (field == null || field.length() == 0) {
                return false;
            }
        }
        return true;
    }
}
