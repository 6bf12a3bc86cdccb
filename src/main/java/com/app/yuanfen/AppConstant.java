/*
 * Holds the option lists for condition search. ages, heights, provinces, cities and educations are
 * the very same array objects as in ConditionOptions, so an element changed through either name is
 * seen through both. The remaining lists are plain display texts whose order gives each option its
 * index.
 */
package com.app.yuanfen;

import com.app.userconditionwidget.ConditionOptions;

/**
 * 条件搜索的选项：年龄、地区、身高、学历、收入等。
 * 年龄、身高、地区和学历与择偶条件共用 ConditionOptions；收入项按 YuanfenWidget 的截取位置书写。
 */
public class AppConstant {

    public static final String[] ages = ConditionOptions.ages;

    public static final String[] heights = ConditionOptions.heights;

    public static final String[] provinces = ConditionOptions.provinces;

    public static final String[][] cities = ConditionOptions.cities;

    public static final String[] educations = ConditionOptions.educations;

    /** 月收入；YuanfenWidget 取下标1的第2至5位、下标2至4的前4位、下标5的前5位作为最低收入 */
    public static final String[] incomes = {"不限", "≥1000元", "2000-5000元", "5000-8000元", "8000-12000元", "12000元以上"};

    public static final String[] datingPurposes = {"交友", "恋爱", "结婚"};

    public static final String[] marriageStatuses = {"未婚", "离异", "丧偶"};

    public static final String[] smokingOptions = {"不吸烟", "偶尔吸烟", "经常吸烟"};

    public static final String[] drinkingOptions = {"不喝酒", "偶尔喝酒", "经常喝酒"};

    public static final String[] houseOptions = {"已购房", "租房", "与父母同住"};

    public static final String[] carOptions = {"已购车", "未购车"};
}
