// Stand-in for the old WeChat SDK's BaseResp (obfuscated name): field a = errCode, a() = type (5: pay). The stand-in never sends one.
package com.tencent.b.b.d;

public abstract class b {

    /** Error code, 0 when paid. */
    public int a;

    /** The kind of request answered. */
    public abstract int a();
}
