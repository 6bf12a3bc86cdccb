// Stand-in for the old WeChat SDK's IWXAPIEventHandler (obfuscated name): a(req) = onReq, a(resp) = onResp.
package com.tencent.b.b.h;

public interface b {

    void a(com.tencent.b.b.d.a_2 req);

    void a(com.tencent.b.b.d.b resp);
}
