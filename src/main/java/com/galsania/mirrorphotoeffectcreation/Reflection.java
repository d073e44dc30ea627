/*
 * Shows the shared source image on top and a vertically flipped copy of it below as a reflection,
 * then lets the user restyle that reflection and export it. Three toolbar buttons each toggle one
 * panel: the effects gallery, the overlay gallery or the opacity seek bar, and opening one closes
 * the other two. Picking an effect runs EffectTask off the UI thread, while picking an overlay or
 * moving the seek bar calls blendBitmaps on the base chosen by AppConstants.reflectionMode:
 * reflectionBitmap in mode 1, effectResult in mode 2. onCreate must build flippedBitmap from
 * AppConstants.sourceBitmap before any of these run, and save and share write the drawn
 * flipBottomLayout to external storage.
 */
package com.galsania.mirrorphotoeffectcreation;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileOutputStream;

public class Reflection extends android.support.v7.app.c {
    String effectName;
    SeekBar opacitySeekBar;
    ImageView saveButton, flipButton;
    ImageView shareButton,effectButton,backgroundButton,opacityButton;
    LinearLayout flipBottomLayout,reflectionLayout,effectLayout,effectsSeekBarLayout;
    /**
     * flippedBitmap is the current reflection, and overlayBitmap is the last overlay picked, which
     * stays null until one is picked. resultBitmap is the last blend, and effectBitmap is the last
     * effect output, which is kept between EffectTask runs.
     */
    Bitmap flippedBitmap, overlayBitmap, resultBitmap, effectBitmap;
    Gallery effectGallery, reflectionGallery;
    Animation inAnimation, outAnimation;
    ImageView mainBottomImage, flipBottomImage;
    /**
     * Toggle flag: 0 means the next flip press draws the unmirrored source, and 1 means it draws
     * the left-right mirror.
     */
    int flipState = 0;
    /**
     * Each flag is 1 while its panel is open, and each open path resets the other two, so at most
     * one of them reads 1.
     */
    int effectState = 0, backgroundState = 0,opacityState = 0;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;

    /**
     * Draws base with alpha1 into a new ARGB_8888 bitmap the size of base, then draws overlay on
     * top with alpha2, stretched to the same size without filtering. Alphas run from 0 to 255:
     * with alpha1 255 and alpha2 50, the base stays opaque and the overlay covers it at about 20%
     * (50/255). Neither bitmap may be null.
     */
    public static Bitmap blendBitmaps(Bitmap base, Bitmap overlay, int alpha1, int alpha2) {
        int width = base.getWidth();
        int height = base.getHeight();
        Bitmap blended = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Bitmap scaledOverlay = Bitmap.createScaledBitmap(overlay, width, height, false);
        Canvas canvas = new Canvas(blended);
        Paint basePaint = new Paint();
        basePaint.setAlpha(alpha1);
        canvas.drawBitmap(base, 0.0F, 0.0F, basePaint);
        Paint overlayPaint = new Paint();
        overlayPaint.setAlpha(alpha2);
        canvas.drawBitmap(scaledOverlay, 0.0F, 0.0F, overlayPaint);
        return blended;
    }

    /**
     * Builds a default request and loads it only when both status checks on the ad object return
     * false.
     */
    private void loadInterstitialAd() {
        if (!interstitialAd.b() && !interstitialAd.a()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * With no ad object, or when its a() check is false, goes straight to proceedAfterAd.
     * Otherwise it calls c() and leaves the follow-up to the listener set in onCreate, which also
     * calls proceedAfterAd.
     */
    private void showInterstitialOrProceed() {
        if (interstitialAd == null || !interstitialAd.a()) {
            proceedAfterAd();
            return;
        }
        interstitialAd.c();
    }

    private void proceedAfterAd() {
    }

    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(this, Mirrorreflection.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            AppConstants.reflectionBitmap = null;
            finish();
            startActivity(intent);
        } catch (NoClassDefFoundError ne) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reflection);
        // If sourceBitmap is null, the getWidth() call below throws and the catch skips the rest
        // of this block, leaving no reflection and no gallery adapters. The listener setup after
        // the block still runs on the views found so far.
        try {
            effectsSeekBarLayout = (LinearLayout) findViewById(R.id.effectsseekbar);
            reflectionLayout = (LinearLayout) findViewById(R.id.reflectionlayout);
            effectLayout = (LinearLayout) findViewById(R.id.effect_layout);
            reflectionGallery = (Gallery) findViewById(R.id.reflectiongaleery);
            effectGallery = (Gallery) findViewById(R.id.effectgallery);
            flipBottomLayout = (LinearLayout) findViewById(R.id.flipbottom);
            mainBottomImage = (ImageView) findViewById(R.id.ivmainbottom);
            flipBottomImage = (ImageView) findViewById(R.id.ivflipbottom);
            inAnimation = AnimationUtils.loadAnimation(this, R.anim.in);
            outAnimation = AnimationUtils.loadAnimation(this, R.anim.out);
            effectButton = (ImageView) findViewById(R.id.btneffect);
            flipButton = (ImageView) findViewById(R.id.btnflip);
            saveButton = (ImageView) findViewById(R.id.btnsave);
            backgroundButton = (ImageView) findViewById(R.id.btnbackground);
            opacityButton = (ImageView) findViewById(R.id.btnopacity);
            opacitySeekBar = (SeekBar) findViewById(R.id.seekopacity);
            shareButton = (ImageView) findViewById(R.id.btnshare);
            try {
                mainBottomImage.setImageBitmap(AppConstants.sourceBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Bitmap bitmap = AppConstants.sourceBitmap;
            Matrix matrix = new Matrix();
            // A scale of -1 on y turns the image upside down: pixel row 0 of a 400x300 source
            // becomes row 299 of the 400x300 result.
            matrix.preScale(1.0F, -1.0F);
            this.flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            flipBottomImage.setImageBitmap(this.flippedBitmap);
            // Publishes the flip as the blend base and selects mode 1, so overlays and opacity
            // changes apply to it rather than to an older effect result.
            AppConstants.reflectionBitmap = this.flippedBitmap;
            AppConstants.reflectionMode = 1;
            reflectionGallery.setSpacing(2);
            reflectionGallery.setAdapter(new ReflectionAdapter(this));
            effectGallery.setAdapter(new EffectAdapter(this));
            effectGallery.setSpacing(2);
        } catch (NullPointerException ne) {
        }

        // Opening shows the effect panel with outAnimation and hides the other two panels with
        // GONE. Closing uses INVISIBLE, so the panel keeps its layout space, and plays
        // inAnimation. The background and opacity handlers below follow the same pattern for their
        // own panels.
        effectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if(effectState == 0) {
                        effectLayout.setVisibility(View.VISIBLE);
                        effectLayout.setAnimation(outAnimation);
                        reflectionLayout.setVisibility(View.GONE);
                        effectsSeekBarLayout.setVisibility(View.GONE);
                        backgroundState = 0;
                        opacityState=0;
                        effectState=1;
                    } else if (effectState==1){
                        effectState = 0;
                        effectLayout.setAnimation(inAnimation);
                        effectLayout.setVisibility(View.INVISIBLE);
                    }
                } catch (NullPointerException ne) {
                }
            }
        });
        this.backgroundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if(backgroundState == 0){
                        reflectionLayout.setVisibility(View.VISIBLE);
                        reflectionLayout.setAnimation(outAnimation);
                        effectLayout.setVisibility(View.GONE);
                        effectsSeekBarLayout.setVisibility(View.GONE);
                        backgroundState = 1;
                        effectState = 0;
                        opacityState=0;
                    } else if (backgroundState==1){
                        backgroundState = 0;
                        reflectionLayout.setVisibility(View.INVISIBLE);
                        reflectionLayout.setAnimation(inAnimation);
                    }
                } catch (NullPointerException ne) {
                }
            }
        });
       this.opacityButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               try {
                   if(opacityState==0){
                       effectsSeekBarLayout.setVisibility(View.VISIBLE);
                       effectsSeekBarLayout.setAnimation(outAnimation);
                       effectLayout.setVisibility(View.GONE);
                       reflectionLayout.setVisibility(View.GONE);
                       opacityState=1;
                       effectState=0;
                       backgroundState=0;
                   } else if(opacityState==1){
                       opacityState=0;
                       effectsSeekBarLayout.setVisibility(View.INVISIBLE);
                       effectsSeekBarLayout.setAnimation(inAnimation);
                   }
               } catch (NullPointerException ne) {
               }
           }
       });
        // Alternates between the plain source and the left-right mirrored source. Because
        // flipState starts at 0 and onCreate already built the plain flip, the first press redraws
        // the same view and the second press shows the mirror. Every press resets reflectionMode
        // to 1 and shows the bare flip, which clears any effect or overlay from view; moving the
        // seek bar afterwards re-blends the last overlay onto the new flip.
        this.flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConstants.reflectionMode = 1;
                Matrix matrix = new Matrix();
                Bitmap source = AppConstants.sourceBitmap;
                try {
                    if (flipState == 0) {
                        mainBottomImage.setImageBitmap(AppConstants.sourceBitmap);
                        matrix.preScale(1.0F, -1.0F);
                        flippedBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);
                        flipBottomImage.setImageBitmap(flippedBitmap);
                        AppConstants.reflectionBitmap = flippedBitmap;
                        flipState = 1;
                    } else if (flipState == 1) {
                        // A scale of -1 on x mirrors left to right, moving column x to width-1-x.
                        // The result is then flipped vertically as in onCreate, so the reflection
                        // matches the mirrored top image.
                        matrix.preScale(-1.0F, 1.0F);
                        Bitmap mirrored = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);
                        mainBottomImage.setImageBitmap(mirrored);
                        Matrix verticalMatrix = new Matrix();
                        verticalMatrix.preScale(1.0F, -1.0F);
                        flippedBitmap = Bitmap.createBitmap(mirrored, 0, 0, mirrored.getWidth(), mirrored.getHeight(), verticalMatrix, false);
                        flipBottomImage.setImageBitmap(flippedBitmap);
                        AppConstants.reflectionBitmap = flippedBitmap;
                        flipState = 0;
                    }
                } catch (NullPointerException ne) {
                }
            }
        });
        // Set before the listener is attached, so this starting value of 50 triggers no blend.
        opacitySeekBar.setProgress(50);
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (AppConstants.reflectionMode == 1) {
                    try {
                        Bitmap blended = Reflection.blendBitmaps(AppConstants.reflectionBitmap, overlayBitmap, 255, progress);
                        resultBitmap = blended;
                        flipBottomImage.setImageBitmap(blended);
                    } catch (Exception e) {
                    }
                } else if (AppConstants.reflectionMode == 2) {
                    try {
                        Bitmap blended = Reflection.blendBitmaps(AppConstants.effectResult, overlayBitmap, 255, progress);
                        resultBitmap = blended;
                        flipBottomImage.setImageBitmap(blended);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Decodes the overlay resource at this position and keeps it in overlayBitmap for later
        // seek bar moves, then blends it at the current progress. A position beyond
        // AppConstants.overlayIds, or a failed decode, ends in the empty catch.
        this.reflectionGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (AppConstants.reflectionMode == 1) {
                    try {
                        overlayBitmap = BitmapFactory.decodeResource(getResources(), AppConstants.overlayIds[position]);
                        Bitmap blended = Reflection.blendBitmaps(AppConstants.reflectionBitmap, overlayBitmap, 255, opacitySeekBar.getProgress());
                        resultBitmap = blended;
                        flipBottomImage.setImageBitmap(blended);
                    } catch (Exception e) {
                    }
                } else if (AppConstants.reflectionMode == 2) {
                    try {
                        overlayBitmap = BitmapFactory.decodeResource(getResources(), AppConstants.overlayIds[position]);
                        Bitmap blended = Reflection.blendBitmaps(AppConstants.effectResult, overlayBitmap, 255, opacitySeekBar.getProgress());
                        resultBitmap = blended;
                        flipBottomImage.setImageBitmap(blended);
                    } catch (Exception e) {
                    }
                }
            }
        });
        // Maps positions 0 to 10 to effect keys that applyEffect compares against, so each string
        // must match its counterpart there exactly; higher positions only set
        // AppConstants.effectSelected. Every task starts from the current flippedBitmap, so
        // effects replace each other rather than stack. Positions 2 and 7 also go through the ad
        // check.
        effectGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppConstants.effectSelected = 1;
                if (position == 0) {
                    effectName = "none";
                    new EffectTask().execute(flippedBitmap);
                    return;
                } else if (position == 1) {
                    effectName = "britness";
                    new EffectTask().execute(flippedBitmap);
                    return;
                } else if (position == 2) {
                    effectName = "contras";
                    new EffectTask().execute(flippedBitmap);
                    showInterstitialOrProceed();
                    return;
                } else if (position == 3) {
                    effectName = "invert";
                    new EffectTask().execute(flippedBitmap);
                    return;
                } else if (position == 4) {
                    effectName = "cyan";
                    new EffectTask().execute(flippedBitmap);
                    return;
                } else if (position == 5) {
                    effectName = "yellow";
                    new EffectTask().execute(flippedBitmap);
                    return;
                } else if (position == 6) {
                    effectName = "boost";
                    new EffectTask().execute(flippedBitmap);
                    return;
                } else if (position == 7) {
                    effectName = "colorfilter";
                    new EffectTask().execute(flippedBitmap);
                    showInterstitialOrProceed();
                    return;
                } else if (position == 8) {
                    effectName = "flea";
                    new EffectTask().execute(flippedBitmap);
                    return;
                } else if (position == 9) {
                    effectName = "depth32";
                    new EffectTask().execute(flippedBitmap);
                    return;
                } else if (position == 10) {
                    effectName = "tint";
                    new EffectTask().execute(flippedBitmap);
                    return;
                } else {
                    return;
                }
            }
        });
        // Runs the ad check first, then captures flipBottomLayout as currently drawn and writes it
        // under the external storage root in AppConstants.folderName, creating that folder if
        // needed. The drawing cache is turned off in the finally block after the stream closes. A
        // null cache makes compress throw, which reaches the catch and shows the failure toast.
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitialOrProceed();
                flipBottomLayout.setDrawingCacheEnabled(true);
                Bitmap bitmap = flipBottomLayout.getDrawingCache();
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root + "/" + AppConstants.folderName);
                myDir.mkdirs();
                // The millisecond timestamp gives each save a new file, so the delete below only
                // matters when two saves fall in the same millisecond.
                String fname = AppConstants.folderName + System.currentTimeMillis() + ".jpg";
                File file = new File(myDir, fname);
                if (file.exists()) file.delete();
                try {
                    if (!file.exists())
                        file.createNewFile();
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 10, out);
                    } finally {
                        out.close();
                        flipBottomLayout.setDrawingCacheEnabled(false);
                    }
                    Toast.makeText(getApplicationContext(), "image Downloaded", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "image not saved", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Writes to a fixed name in the same folder, so each share overwrites the previous file.
        // The toast appears before writing, and a write failure returns before any share intent is
        // built.
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flipBottomLayout.setDrawingCacheEnabled(true);
                Bitmap bitmap = flipBottomLayout.getDrawingCache();
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root + "/" + AppConstants.folderName);
                myDir.mkdirs();
                String fname = AppConstants.folderName + ".jpg";
                File file = new File(myDir, fname);
                Toast.makeText(getApplicationContext(), "image Share", Toast.LENGTH_SHORT).show();
                if (file.exists()) file.delete();
                try {
                    if (!file.exists()) file.createNewFile();
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 10, out);
                    } finally {
                        out.close();
                        flipBottomLayout.setDrawingCacheEnabled(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                Uri uri = Uri.fromFile(file);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Mirror Photo Effect Create By: " + AppConstants.appLink);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                Intent chooserIntent = Intent.createChooser(shareIntent, "Share image using");
                startActivity(chooserIntent);
            }
        });
        // The title TextView inside the toolbar gets the font loaded from AppConstants.fontPath in
        // assets. Elevation is set only on Lollipop and later.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        TextView tv = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Typeface font = Typeface.createFromAsset(getAssets(), AppConstants.fontPath);
        tv.setTypeface(font);
        a(toolbar);
        g().a((CharSequence) null);
        ActionBar supportActionBar = g();
        assert supportActionBar != null;
        supportActionBar.a(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            supportActionBar.setElevation(25.0F);
        }
        // The listener's c() override calls proceedAfterAd, and the first load starts at the end
        // of onCreate.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void c() {
                proceedAfterAd();
            }
        });
        loadInterstitialAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent browserIntent;
        if (id == android.R.id.home) {
            try {
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        if (id == R.id.share_app) {
            String shareBodyText = AppConstants.shareMessage + AppConstants.appLink;
            Intent intentShare = new Intent();
            intentShare.setAction(Intent.ACTION_SEND);
            intentShare.setType("text/plain");
            intentShare.putExtra(Intent.EXTRA_TEXT, shareBodyText);
            startActivity(intentShare);
        } else if (id == R.id.moreapp) {
            browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.moreAppsLink));
            try {
                startActivity(browserIntent);
            } catch (ActivityNotFoundException e) {
                Toast toast = Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG);
                toast.show();
            }
        } else if (id == R.id.rate_us) {
            browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.appLink));
            try {
                startActivity(browserIntent);
            } catch (ActivityNotFoundException e) {
                Toast toast = Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG);
                toast.show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a non-cancelable progress dialog on the UI thread and computes the effect on a
     * background thread. It then shows the result and dismisses the dialog back on the UI thread.
     * Results go into activity fields and AppConstants, so tasks started by quick repeated taps
     * share them.
     */
    private class EffectTask extends AsyncTask<Bitmap, Void, Bitmap> {

        ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Reflection.this);
            progressDialog.setMessage("Loading Image ....");
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        /**
         * Works on the activity's flippedBitmap, choosing the effect by effectName. Because
         * effectBitmap is a field, an exception or an unmatched key returns whatever the previous
         * run left there, or null on the first run. "none" returns AppConstants.reflectionBitmap,
         * the flip with no effect.
         */
        protected Bitmap applyEffect(Bitmap... bitmaps) {

            try {
                if (effectName == "invert") {
                    effectBitmap = ImageEffects.invert(flippedBitmap);
                } else if (effectName == "tint") {
                    effectBitmap = ImageEffects.tint(flippedBitmap, 100);
                } else if (effectName == "britness") {
                    effectBitmap = ImageEffects.brightness(flippedBitmap, 80);
                } else if (effectName == "boost") {
                    effectBitmap = ImageEffects.boost(flippedBitmap, 1, 40.0F);
                } else if (effectName == "colorfilter") {
                    effectBitmap = ImageEffects.colorFilter(flippedBitmap, 255, 0, 0);
                } else if (effectName == "contras") {
                    effectBitmap = ImageEffects.contrast(flippedBitmap, 10);
                } else if (effectName == "yellow") {
                    effectBitmap = ImageEffects.colorize(flippedBitmap, Color.YELLOW);
                } else if (effectName == "depth32") {
                    effectBitmap = ImageEffects.reduceColorDepth(flippedBitmap, 32);
                } else if (effectName == "flea") {
                    effectBitmap = ImageEffects.flea(flippedBitmap);
                } else if (effectName == "cyan") {
                    effectBitmap = ImageEffects.colorize(flippedBitmap, Color.CYAN);
                } else if (effectName == "none") {
                    effectBitmap = AppConstants.reflectionBitmap;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return effectBitmap;
        }

        @Override
        protected Bitmap doInBackground(Bitmap... bitmaps) {
            return applyEffect(bitmaps);
        }
        @Override
        protected void onPostExecute(Bitmap bitmap) {

            showResult(bitmap);
        }
        /**
         * A non-null result replaces the bottom image, becomes AppConstants.effectResult and
         * switches to mode 2, so later overlays and opacity changes blend onto the effect instead
         * of the bare flip. A null result only shows an error toast. The dialog is dismissed in
         * both branches.
         */
        protected void showResult(Bitmap result) {
            if (result != null) {
                flipBottomImage.setImageBitmap(result);
                AppConstants.effectResult = result;
                AppConstants.reflectionMode = 2;
                progressDialog.dismiss();
            } else {
                progressDialog.dismiss();
                Toast.makeText(Reflection.this, "Image Does Not exist or Network Error", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
