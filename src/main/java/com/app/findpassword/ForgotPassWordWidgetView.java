/*
 * Joins the presenter's view contract to ForgotPassWordView without adding methods.
 */
package com.app.findpassword;

public interface ForgotPassWordWidgetView extends ForgotPassWordView{

}
