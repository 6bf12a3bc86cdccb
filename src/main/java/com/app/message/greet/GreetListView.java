package com.app.message.greet;

import com.app.ui.BaseView;

/**
 * GREET分页数据列表视图
 * 
 */
public interface GreetListView extends BaseView {

    /**
     * 指定页已为最后一页，没有更多数据可加载
     */
    public void onNoMoreData();
}
