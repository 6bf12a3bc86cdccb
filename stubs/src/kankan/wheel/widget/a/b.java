// Stand-in for the kankan wheel library's obfuscated name of AbstractWheelTextAdapter (a() = count, a(int) = text, a(int, View, ViewGroup) = row, b = setItemTextResource).
package kankan.wheel.widget.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public abstract class b extends AbstractWheelTextAdapter {

    protected b(Context context, int itemResource, int itemTextResource) {
        super(context, itemResource, itemTextResource);
    }

    public abstract int a();

    protected abstract CharSequence a(int index);

    public View a(int index, View convertView, ViewGroup parent) {
        return super.getItem(index, convertView, parent);
    }

    public void b(int itemTextResource) {
        setItemTextResource(itemTextResource);
    }

    @Override
    public int getItemsCount() {
        return a();
    }

    @Override
    protected CharSequence getItemText(int index) {
        return a(index);
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        return a(index, convertView, parent);
    }
}
