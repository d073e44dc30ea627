package com.galsania.mirrorphotoeffectcreation;

import android.graphics.Bitmap;

/**
 * What the screens share: the picked photo, the bitmaps made from it, and the app's fixed texts,
 * links and paths.
 */
public class AppConstants {
    public static Bitmap sourceBitmap, resultBitmap, finalBitmap, reflectionBitmap, effectResult;
    public static int reflectionMode, effectSelected;
    public static Integer[] overlayIds = {R.drawable.overlay_red, R.drawable.overlay_blue,
            R.drawable.overlay_gold, R.drawable.overlay_green};
    public static String folderName = "MirrorPhotoEffect";
    public static String appLink = "market://details?id=com.galsania.mirrorphotoeffectcreation";
    public static String shareMessage = "Make mirror and reflection photos with this app: ";
    public static String moreAppsLink = "market://search?q=com.galsania";
    public static String fontPath = "fonts/DejaVuSans-Bold.ttf";
}
