// Stand-in for the kankan wheel library's obfuscated name of OnWheelScrollListener (a = started, b = finished).
package kankan.wheel.widget;

public interface d extends OnWheelScrollListener {

    void a(WheelView wheel);

    void b(WheelView wheel);

    @Override
    default void onScrollingStarted(WheelView wheel) {
        a(wheel);
    }

    @Override
    default void onScrollingFinished(WheelView wheel) {
        b(wheel);
    }
}
