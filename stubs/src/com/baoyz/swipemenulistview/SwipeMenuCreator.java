// Stand-in for the swipe-menu list view library's SwipeMenuCreator: fills the menu a row shows.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
