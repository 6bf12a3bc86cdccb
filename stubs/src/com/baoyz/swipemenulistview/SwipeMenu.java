// Stand-in for the swipe-menu list view library's SwipeMenu: the items of one row's menu.
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    SwipeMenu() {
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
