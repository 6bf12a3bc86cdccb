package com.app.ui;

/** mvp模式中view的基类
 * 定义view基本操作方法
 */
public interface BaseView {
    /** 显示正在加载 */
    void showLoading();

    /** 显示正常内容 */
    void showContent();

    /** 隐藏正在加载 */
    void hideLoading();

    /** 显示无数据 */
    void showEmpty();

    /** 显示信息 */
    void showMessage2(String msg);
}
