/*
 * Interface for list callbacks that adds a refresh request to the base selection, removal, error
 * and finish callbacks.
 */
package com.app.widget;

public interface ActionListener extends BaseActionListener{
	/**
	 * 刷新列表
	 */
	public void refresh();
}
