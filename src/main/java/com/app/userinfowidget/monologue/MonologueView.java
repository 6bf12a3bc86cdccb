package com.app.userinfowidget.monologue;

/**
 * Monologue view contract with nothing beyond its base.
 */
public interface MonologueView extends MonologueBaseView{

}
