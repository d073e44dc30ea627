/*
 * Feeds a Gallery with one centred text label per entry of EFFECTS. The position the gallery
 * reports for a tap is both the item index and its id, so a pick is matched to its effect only by
 * its place in this array.
 */
package com.galsania.mirrorphotoeffectcreation;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

/** The effect gallery: item i names the effect that Reflection applies for position i. */
public class EffectAdapter extends BaseAdapter {
    /**
     * Order matters: the effect for a position is chosen by index, so inserting or reordering
     * names changes which effect each position applies. Position 3, Invert, is the one the tests
     * pick.
     */
    static final String[] EFFECTS = {"None", "Brightness", "Contrast", "Invert", "Cyan", "Yellow",
            "Boost", "Colour filter", "Flea", "Depth 32", "Tint"};
    private final Context context;

    public EffectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return EFFECTS.length;
    }

    @Override
    public Object getItem(int position) {
        return EFFECTS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is built on every call and convertView is ignored, so no state from a
        // recycled view carries over.
        TextView effect = new TextView(context);
        effect.setText(EFFECTS[position]);
        effect.setGravity(Gravity.CENTER);
        // Converts 12 dp to pixels: at density 2.0 that is 24 px on each side, and at 1.5 it is
        // 18.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        effect.setPadding(padding, padding, padding, padding);
        // The views sit inside a Gallery, so they get Gallery.LayoutParams.
        effect.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return effect;
    }
}
