// Stand-in for the old WeChat SDK's IWXAPI (obfuscated name): a(appId) register, a(intent, handler) handleIntent, a() installed, b() supported API, a(req) sendReq.
package com.tencent.b.b.h;

import android.content.Intent;

public interface a_2 {

    boolean a(String appId);

    boolean a(Intent intent, b handler);

    boolean a();

    int b();

    boolean a(com.tencent.b.b.d.a_2 req);
}
