/*
 * View contract adding a single reload callback on top of BaseView.
 */
package com.app.yuanfenzhishu.view;

import com.app.ui.BaseView;

public interface ReloadView extends BaseView
{
    public void reload();
}
