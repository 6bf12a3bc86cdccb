// Stand-in for the kankan wheel library's obfuscated name of OnWheelChangedListener (a = onChanged).
package kankan.wheel.widget;

public interface b extends OnWheelChangedListener {

    void a(WheelView wheel, int oldValue, int newValue);

    @Override
    default void onChanged(WheelView wheel, int oldValue, int newValue) {
        a(wheel, oldValue, newValue);
    }
}
