/*
 * Base RelativeLayout for screen widgets that a host Activity drives. Any of five public entry
 * points runs setUp once, guarded by the created flag. setUp calls getPresenter and then a fixed
 * sequence of empty protected hooks, grouped as layout, views, data and listeners, and subclasses
 * override whichever they use. Activity lifecycle calls forward to further hooks: onResume goes to
 * onShow, onNewIntent to handleIntent, and onDestroy to four release hooks in order. Several
 * layout-inflation and view-binding methods are aliases of one implementation.
 */
package com.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.app.activity.base.BasePresenter;

/**
 * 界面控件的基类：由Activity驱动生命周期，首次进入时按顺序执行一次初始化。
 * 子类按各自的命名覆盖下面的空钩子。
 */
public abstract class BaseWidget extends RelativeLayout {

    /**
     * Set before any hook runs, so a hook that calls an entry point again, as the base initWidget
     * does, returns at once instead of recursing.
     */
    private boolean created = false;

    public BaseWidget(Context context) {
        super(context);
    }

    public BaseWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract BasePresenter getPresenter();

    public abstract void setWidgetView(BaseView view);

    public void attachView(BaseView view) {
        setWidgetView(view);
    }

    public void setPageListener(BaseView view) {
        setWidgetView(view);
    }

    public void setRegistListener(BaseView view) {
        setWidgetView(view);
    }

    // ---- 入口：任一个先被调用即执行一次初始化 ----

    public void start() {
        setUp();
    }

    public void create() {
        setUp();
    }

    public void init() {
        setUp();
    }

    /** 入口，也是布局钩子（子类可覆盖来加载布局） */
    public void initWidget() {
        setUp();
    }

    public void onCreate(Intent intent) {
        setUp();
    }

    private void setUp() {
        if (created) {
            return;
        }
        created = true;
        // The returned presenter is discarded; calling it first means any side effect of
        // getPresenter happens before the layout hooks.
        getPresenter();
        // 布局
        initWidget();
        initLayout();
        initContentView();
        onPreload();
        onPrepare();
        // 视图
        initView();
        initViews();
        findViews();
        setupViews();
        captureNode();
        ensureImageListener();
        // 数据
        initData();
        loadData();
        onLoadData();
        // 监听器
        addListeners();
        bindListeners();
        initListeners();
        setListeners();
        createListeners();
        attachListeners();
        addViewAction();
        initActions();
        onAfterCreate();
    }

    protected void initLayout() {
    }

    protected void initContentView() {
    }

    protected void onPreload() {
    }

    protected void onPrepare() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void findViews() {
    }

    protected void setupViews() {
    }

    protected void captureNode() {
    }

    protected void ensureImageListener() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected void onLoadData() {
    }

    protected void refreshChat() {
    }

    protected void addListeners() {
    }

    protected void bindListeners() {
    }

    protected void initListeners() {
    }

    protected void setListeners() {
    }

    protected void createListeners() {
    }

    protected void attachListeners() {
    }

    protected void addViewAction() {
    }

    protected void initActions() {
    }

    protected void onAfterCreate() {
    }

    // ---- 布局与资源 ----

    protected void setContentLayout(int layoutId) {
        // Inflates with attachToRoot true, so the layout's root becomes a child of this widget;
        // calling it twice adds two copies.
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
    }

    protected void inflateLayout(int layoutId) {
        setContentLayout(layoutId);
    }

    protected void setContentView(int layoutId) {
        setContentLayout(layoutId);
    }

    protected void setLayout(int layoutId) {
        setContentLayout(layoutId);
    }

    protected void setLayoutByResourceId(int layoutId) {
        setContentLayout(layoutId);
    }

    protected void setLayoutById(int layoutId) {
        setContentLayout(layoutId);
    }

    public String getString(int resId) {
        return getContext().getString(resId);
    }

    public String getStringById(int resId) {
        return getString(resId);
    }

    /** 关闭所在的Activity */
    public void finish() {
        // Does nothing when the widget's context is not itself an Activity instance.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    // ---- Activity生命周期 ----

    /** Activity调用：转到onStart() */
    public void dispatchStart() {
        onStart();
    }

    /** Activity调用：转到onStop() */
    public void dispatchStop() {
        onStop();
    }

    protected void onStart() {
    }

    protected void onStop() {
    }

    public void onResume() {
        onShow();
    }

    protected void onShow() {
    }

    public void onPause() {
    }

    public void onRestart() {
    }

    public void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    protected void handleIntent(Intent intent) {
    }

    /**
     * The default false reports the key as unhandled, leaving it to the Activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onDestroy() {
        // The release hooks run in this fixed order. None of them resets created, so setUp never
        // runs again on this instance.
        onRelease();
        release();
        onDestroyWidget();
        onViewRecycled();
    }

    protected void onRelease() {
    }

    protected void release() {
    }

    protected void onDestroyWidget() {
    }

    protected void onViewRecycled() {
    }
}
