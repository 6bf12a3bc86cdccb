/*
 * Contract for screens that can close and accept an InviteRequest-style result.
 */
package com.app.yuanfenzhishu.view;

import com.app.model.entity.BaseModel;
import com.app.ui.BaseView;

public interface InviteView extends BaseView {
    public void finish();
    public void setActResultListener(BaseModel in);
}
