/*
 * Supplies a Gallery of square overlay thumbnails taken directly from AppConstants.overlayIds. The
 * count, the items and the images all follow that array, so an entry added there shows up here
 * with no other change.
 */
package com.galsania.mirrorphotoeffectcreation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/** The overlay gallery: item i shows AppConstants.overlayIds[i]. */
public class ReflectionAdapter extends BaseAdapter {
    private final Context context;

    public ReflectionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return AppConstants.overlayIds.length;
    }

    @Override
    public Object getItem(int position) {
        return AppConstants.overlayIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new ImageView is made on each call and convertView is unused. FIT_XY stretches each
        // drawable to fill the square, whatever its own aspect.
        ImageView overlay = new ImageView(context);
        overlay.setImageResource(AppConstants.overlayIds[position]);
        overlay.setScaleType(ImageView.ScaleType.FIT_XY);
        // 64 dp in pixels, for example 128 px at density 2.0, used for both width and height.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        overlay.setLayoutParams(new Gallery.LayoutParams(size, size));
        return overlay;
    }
}
