/*
 * Aliases ConditionOptions' province and city arrays; the same array objects are shared, not
 * copied.
 */
package com.app.userinfowidget;

import com.app.userconditionwidget.ConditionOptions;

/**
 * 个人资料的地区选项：与择偶条件使用同一份省市数据。
 */
public class RegionConstants {

	public static final String[] province = ConditionOptions.provinces;

	public static final String[][] city = ConditionOptions.cities;
}
