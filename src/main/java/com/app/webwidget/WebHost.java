/*
 * Host contract for the web widget: title, closing and request form.
 */
package com.app.webwidget;

import com.app.model.entity.RequestForm;
import com.app.ui.BaseView;

public interface WebHost extends BaseView {
  void setTitle2(String title);

  void finish();

  RequestForm getForm();
}
