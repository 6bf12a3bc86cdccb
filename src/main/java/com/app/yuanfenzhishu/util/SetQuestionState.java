/*
 * Static state shared across the presenters, adapters and builder: the chosen category, the
 * required answer count, answers keyed by question id, and the categories.
 */
package com.app.yuanfenzhishu.util;

import android.view.View;

import com.app.model.protocol.bean.YfcategoriesB;

import java.util.HashMap;
import java.util.List;

public class SetQuestionState {
    public static int selectedCategoryId = -1;
    public static View selectedCategoryView = null;
    public static int requiredQuestionCount;
    public static HashMap<Integer, Integer> selectedAnswers = new HashMap<>();
    public static List<YfcategoriesB> categories;
}
