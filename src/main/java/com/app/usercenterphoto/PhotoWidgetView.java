/*
 * Adds nothing to PhotoListView; it is the view type the photo presenter takes.
 */
package com.app.usercenterphoto;

public interface PhotoWidgetView extends PhotoListView {
}
