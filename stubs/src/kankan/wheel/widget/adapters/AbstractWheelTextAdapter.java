// Stand-in for the kankan wheel library's AbstractWheelTextAdapter: makes each wheel row from a layout and a text.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {

    private final Context context;
    private final int itemResource;
    private int itemTextResource;

    /**
     * @param itemResource layout of a row, 0 for a plain TextView
     * @param itemTextResource id of the row's TextView, 0 if the row is the TextView
     */
    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /** The row view of the item at index, or null outside the items. */
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView;
        if (view == null) {
            view = itemResource != 0
                    ? LayoutInflater.from(context).inflate(itemResource, parent, false)
                    : new TextView(context);
        }
        View text = itemTextResource != 0 ? view.findViewById(itemTextResource) : view;
        // Only the text is set; the kankan adapter also styles a default TextView row (colour,
        // size, centred).
        if (text instanceof TextView) {
            ((TextView) text).setText(getItemText(index));
        }
        return view;
    }
}
