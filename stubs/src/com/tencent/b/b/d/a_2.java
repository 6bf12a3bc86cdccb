// Stand-in for the old WeChat SDK's BaseReq (obfuscated name): a request the app sends to WeChat.
package com.tencent.b.b.d;

public abstract class a_2 {
}
