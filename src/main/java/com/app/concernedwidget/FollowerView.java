/*
 * Adds nothing to BaseView; ConcernedWidget casts its outer view to this type.
 */
package com.app.concernedwidget;

import com.app.ui.BaseView;

public interface FollowerView extends BaseView {

}
