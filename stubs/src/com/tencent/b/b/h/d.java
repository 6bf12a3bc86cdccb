// Stand-in for the old WeChat SDK's WXAPIFactory (obfuscated name): its API reports WeChat as not installed and sends nothing, so every payment stays unpaid.
package com.tencent.b.b.h;

import android.content.Context;
import android.content.Intent;

public final class d {

    private d() {
    }

    /** createWXAPI. */
    public static a_2 a(Context context, String appId) {
        return new a_2() {
            @Override
            public boolean a(String appId) {
                return false;
            }

            @Override
            public boolean a(Intent intent, b handler) {
                return false;
            }

            @Override
            public boolean a() {
                return false;
            }

            @Override
            public int b() {
                return 0;
            }

            @Override
            public boolean a(com.tencent.b.b.d.a_2 req) {
                return false;
            }
        };
    }
}
