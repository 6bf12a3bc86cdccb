/*
 * A RegisterBaseView subtype with no methods of its own, implemented by RegisterWidget.
 */
package com.app.register;

public interface RegisterView extends RegisterBaseView {
}
