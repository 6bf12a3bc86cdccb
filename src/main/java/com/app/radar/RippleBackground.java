/*
 * RelativeLayout subclass whose only, protected constructor passes a null context.
 */
package com.app.radar;

import android.widget.RelativeLayout;

public class RippleBackground  extends RelativeLayout{
    protected RippleBackground() {
        super(null);
    }
}
