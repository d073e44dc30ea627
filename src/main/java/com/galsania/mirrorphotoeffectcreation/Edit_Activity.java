/*
 * Shows mirror and flip variations of the shared AppConstants.sourceBitmap and passes the chosen
 * composition on to Final_Activity. The image views sit in four LinearLayout containers. Every
 * effect handler hides three containers, shows the fourth, and fills its image views with either
 * the source or copies transformed by a Matrix of ±1 scales. onCreate looks up the views, applies
 * the right-mirror effect as the starting state, registers one click listener per effect button,
 * and then creates and loads the interstitial ad. The done handler captures whichever container is
 * visible, so the effect handlers and the done handler communicate only through layout visibility.
 */
package com.galsania.mirrorphotoeffectcreation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Edit_Activity extends Activity {

	/**
	 * Each effect handler leaves one of these containers VISIBLE and the other three GONE. The
	 * done handler relies on that to decide which container to capture.
	 */
	LinearLayout mainLayout, flipBottomLayout, flipRightLayout,flipBothLayout;
	/**
	 * The handlers pair these views with containers: mainImage and rightImage with
	 * flipRightLayout, mainBottomImage and flipBottomImage with flipBottomLayout, and the four
	 * Both views with flipBothLayout.
	 */
	ImageView originalImage, mainImage, rightImage, mainBottomImage, doneButton,
			flipBottomImage, mainBothImage1, mainBothImage2, rightBothImage1, rightBothImage2;
	/**
	 * Bitmap taken from a container's drawing cache by the done handler. It is null until the
	 * first capture and keeps its old value when no container is visible.
	 */
	Bitmap capturedBitmap;
	ImageView originalButton, flipButton1, flipBottomButton1, flipBothButton1,flipButton2,flipBottomButton2,flipBothButton2,
	flipButton3,flipBottomButton3,flipBothButton3,flipButton4, flipBottomButton4,flipBothButton4,flipButton5,flipBottomButton5,flipBothButton5
	,flipButton6,flipBottomButton6,flipBothButton6,flipBothButton7,flipBothButton8,flipBothButton9;
	HorizontalScrollView effectsScroll;
	final int state = 1;
	/**
	 * Assigned near the end of onCreate, after all listeners are registered. Clicks arrive only
	 * after onCreate returns, so handlers that call showAd see it already assigned.
	 */
	private InterstitialAd interstitialAd;

	/**
	 * Builds and sends a new AdRequest only when both a() and b() on the ad return false, and
	 * otherwise does nothing. It dereferences interstitialAd without a check, so it must run after
	 * onCreate assigns it.
	 */
	private void loadAd() {
		if (!interstitialAd.b() && !interstitialAd.a()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}
	}

	/**
	 * Calls c() on the ad when the ad exists and a() returns true. In every other case, including
	 * a null ad, it falls through to onAdDismissed.
	 */
	private void showAd() {
		if (interstitialAd != null && interstitialAd.a()) {
			interstitialAd.c();
		} else {
			onAdDismissed();
		}
	}

	/**
	 * Does nothing, so calls to it from showAd and from the ad listener only return.
	 */
	private void onAdDismissed() {
	}

	/**
	 * Puts the untouched source in mainImage and a left-right mirrored copy in rightImage.
	 * onCreate calls it to set the starting effect, and flipButton1 calls it again.
	 */
	private void showRightMirror() {
		try {
			// Hiding the other three containers before showing this one keeps the done handler's
			// visibility checks pointing at flipRightLayout.
			mainLayout.setVisibility(View.GONE);
			flipBothLayout.setVisibility(View.GONE);
			flipBottomLayout.setVisibility(View.GONE);
			flipRightLayout.setVisibility(View.VISIBLE);
			Bitmap src;
			Bitmap dst;
			// If sourceBitmap is null, this clears mainImage and the getWidth call below throws.
			// The catch then leaves the containers switched, mainImage empty and rightImage
			// showing whatever it held before.
			mainImage.setImageBitmap(AppConstants.sourceBitmap);
			src = AppConstants.sourceBitmap;
			Matrix matrix = new Matrix();
			// preScale(-1, 1) negates x only, giving a horizontal mirror. For a 400x300 source,
			// column 0 ends up as column 399, and the result stays 400x300 because createBitmap
			// shifts the transformed bounds back to the origin. With exact ±1 scales each pixel
			// maps to one pixel, so the false filter flag changes nothing.
			matrix.preScale(-1.0f, 1.0f);
			dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
					src.getHeight(), matrix, false);
			//show edited image in a imageview
			rightImage.setImageBitmap(dst);
		} catch (NullPointerException e) {
		}
	}

	/**
	 * Same as showRightMirror with the two views swapped: rightImage gets the source and mainImage
	 * the mirrored copy. flipButton2 triggers it.
	 */
	private void showLeftMirror() {
		try {
			mainLayout.setVisibility(View.GONE);
			flipBothLayout.setVisibility(View.GONE);
			flipBottomLayout.setVisibility(View.GONE);
			flipRightLayout.setVisibility(View.VISIBLE);
			Bitmap src;
			Bitmap dst;
			rightImage.setImageBitmap(AppConstants.sourceBitmap);
			src = AppConstants.sourceBitmap;
			Matrix matrix = new Matrix();
			matrix.preScale(-1.0f, 1.0f);
			dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
					src.getHeight(), matrix, false);
			//show edited image in a imageview
			mainImage.setImageBitmap(dst);
		} catch (NullPointerException e) {
		}
	}
	/**
	 * Same containers and mainImage as showRightMirror, but rightImage gets a top-bottom flip.
	 * preScale(1, -1) negates y, so in a 400x300 source row 0 lands on row 299.
	 */
	private void showRightFlipped() {
		try {
			mainLayout.setVisibility(View.GONE);
			flipBothLayout.setVisibility(View.GONE);
			flipBottomLayout.setVisibility(View.GONE);
			flipRightLayout.setVisibility(View.VISIBLE);
			Bitmap src;
			Bitmap dst;
			mainImage.setImageBitmap(AppConstants.sourceBitmap);
			src = AppConstants.sourceBitmap;
			Matrix matrix = new Matrix();
			matrix.preScale(1.0f, -1.0f);
			dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
					src.getHeight(), matrix, false);
			//show edited image in a imageview
			rightImage.setImageBitmap(dst);
		} catch (NullPointerException e) {
		}
	}
	/**
	 * Shows flipBottomLayout with mainBottomImage mirrored left-right, while the matrix reuse
	 * below decides what flipBottomImage shows. A flipBottomButton3 listener in onCreate calls it.
	 */
	private void showBottomMirrored() {
		try {

			mainLayout.setVisibility(View.GONE);
			flipBothLayout.setVisibility(View.GONE);
			flipRightLayout.setVisibility(View.GONE);
			flipBottomLayout.setVisibility(View.VISIBLE);
			Bitmap src;
			Bitmap dst;
			src = AppConstants.sourceBitmap;
			Matrix matrix = new Matrix();
			matrix.preScale(-1.0f, 1.0f);
			dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
					src.getHeight(), matrix, false);
			mainBottomImage.setImageBitmap(dst);
			// This second preScale(-1, 1) acts on the same matrix, so the two x scales multiply to
			// 1 and the matrix becomes identity. dst2 therefore keeps the source's orientation
			// instead of being mirrored again.
			matrix.preScale(-1.0f, 1.0f);
			Bitmap dst2 = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
					src.getHeight(), matrix, false);
			//show edited image in a imageview
			flipBottomImage.setImageBitmap(dst2);
		} catch (NullPointerException e) {
		}
	}

	/**
	 * Returns to Mirrorreflection. FLAG_ACTIVITY_CLEAR_TOP brings an existing instance in the task
	 * to the front and closes the activities above it, instead of stacking a new one. finish()
	 * only marks this activity for closing, so the startActivity call after it still runs.
	 */
	@Override
	public void onBackPressed() {
		try {
			Intent main = new Intent(this, Mirrorreflection.class);
			main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			finish();
			startActivity(main);
		} catch (NoClassDefFoundError e) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editactivity);
		// The layout's back button does the same as onBackPressed: it starts Mirrorreflection with
		// FLAG_ACTIVITY_CLEAR_TOP and finishes this screen. setFlags on a new intent leaves the
		// same single flag that addFlags does.
		Button btnback = (Button) findViewById(R.id.btnback);
		btnback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),
						Mirrorreflection.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
			}
		});

		// findViewById returns null rather than throwing when an id is missing from editactivity.
		// A missing view therefore surfaces later, as a NullPointerException at its first use.
		try {

			flipRightLayout = (LinearLayout) findViewById(R.id.fliprightlayout);
			flipBottomLayout = (LinearLayout) findViewById(R.id.flipbottomlayout);
			flipBothLayout = (LinearLayout) findViewById(R.id.flipbothlayout);
			effectsScroll = (HorizontalScrollView) findViewById(R.id.flipeffects);
			mainLayout = (LinearLayout) findViewById(R.id.main);
			originalImage = (ImageView) findViewById(R.id.ivoriginalimage);
			mainImage = (ImageView) findViewById(R.id.ivmain);
			rightImage = (ImageView) findViewById(R.id.ivright);
			mainBottomImage = (ImageView) findViewById(R.id.ivmainbottom);
			flipBottomImage = (ImageView) findViewById(R.id.ivflipbottom);
			mainBothImage1 = (ImageView) findViewById(R.id.ivmainboth1);
			mainBothImage2 = (ImageView) findViewById(R.id.ivmainboth2);
			rightBothImage1 = (ImageView) findViewById(R.id.ivrightboth1);
			rightBothImage2 = (ImageView) findViewById(R.id.ivrightboth2);
			originalButton = (ImageView) findViewById(R.id.btnoriginal);
			flipButton1 = (ImageView) findViewById(R.id.btnflip1);
			flipBottomButton1 = (ImageView) findViewById(R.id.btnflipbottom);
			flipBothButton1 = (ImageView) findViewById(R.id.flipboth);
			flipButton2 = (ImageView) findViewById(R.id.btnflip2);
			flipBottomButton2 = (ImageView) findViewById(R.id.btnflipbottom2);
			flipBothButton2= (ImageView) findViewById(R.id.flipboth2);
			flipButton3 = (ImageView) findViewById(R.id.btnflip3);
			flipBottomButton3 = (ImageView) findViewById(R.id.btnflipbottom3);
			flipBothButton3 = (ImageView) findViewById(R.id.flipboth3);
			flipButton4 = (ImageView) findViewById(R.id.btnflip4);
			flipBottomButton4 = (ImageView) findViewById(R.id.btnflipbottom4);
			flipBothButton4 = (ImageView) findViewById(R.id.flipboth4);
			flipButton5 = (ImageView) findViewById(R.id.btnflip5);
			flipBottomButton5 = (ImageView) findViewById(R.id.btnflipbottom5);
			flipBothButton5 = (ImageView) findViewById(R.id.flipboth5);
			flipButton6 = (ImageView) findViewById(R.id.btnflip6);
			flipBottomButton6 = (ImageView) findViewById(R.id.btnflipbottom6);
			flipBothButton6 = (ImageView) findViewById(R.id.flipboth6);
			flipBothButton7= (ImageView) findViewById(R.id.flipboth7);
			flipBothButton8 = (ImageView) findViewById(R.id.flipboth8);
			flipBothButton9= (ImageView) findViewById(R.id.flipboth9);
			doneButton = (ImageView) findViewById(R.id.bdone);
			// Applies the right-mirror effect so the screen opens with flipRightLayout visible and
			// filled. This also hides mainLayout before the user can press done.
			showRightMirror();
		} catch (NullPointerException ne) {
		}

		// Captures the visible container and moves on to Final_Activity. The checks run in a fixed
		// order and the first VISIBLE container wins. If none is visible, capturedBitmap keeps its
		// earlier value, which is null on the first press.
		doneButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {

					Intent next = new Intent(getApplicationContext(),
							Final_Activity.class);

					if (mainLayout.getVisibility() == View.VISIBLE) {
						// Enabling the cache first lets getDrawingCache return a bitmap of the
						// container as currently drawn, images included. That bitmap is the view's
						// own cache, not a separate copy.
						mainLayout.setDrawingCacheEnabled(true);
						capturedBitmap = mainLayout.getDrawingCache();

					} else if (flipBottomLayout.getVisibility() == View.VISIBLE) {
						flipBottomLayout.setDrawingCacheEnabled(true);
						capturedBitmap = flipBottomLayout.getDrawingCache();

					} else if (flipBothLayout.getVisibility() == View.VISIBLE) {
						flipBothLayout.setDrawingCacheEnabled(true);
						capturedBitmap = flipBothLayout.getDrawingCache();

					} else if (flipRightLayout.getVisibility() == View.VISIBLE) {
						flipRightLayout.setDrawingCacheEnabled(true);
						capturedBitmap = flipRightLayout.getDrawingCache();

					}

					// Both shared fields receive the same bitmap reference, so anything reading
					// either field sees one object.
					AppConstants.resultBitmap = capturedBitmap;
					AppConstants.finalBitmap = capturedBitmap;
					// The next activity is requested before showAd runs. Only NoClassDefFoundError
					// is caught around this block.
					startActivity(next);
					showAd();
				}

				catch (NoClassDefFoundError e) {
				}

			}
		});

		// Fills the four views of flipBothLayout. mainBothImage1 gets the source, rightBothImage1
		// a mirror, rightBothImage2 that mirror flipped top to bottom (a half turn), and
		// mainBothImage2 a top-bottom flip of the source. For a 400x300 source, pixel (0,0) sits
		// at (399,0) in the mirror and at (399,299) in the half turn.
		flipBothButton1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {

					mainLayout.setVisibility(View.GONE);
					flipBottomLayout.setVisibility(View.GONE);
					flipRightLayout.setVisibility(View.GONE);
					flipBothLayout.setVisibility(View.VISIBLE);
					Bitmap src,src1;
					Bitmap dst,dst1,dst2;
					mainBothImage1.setImageBitmap(AppConstants.sourceBitmap);
					src = AppConstants.sourceBitmap;
					Matrix matrix = new Matrix();
					matrix.preScale(-1.0f, 1.0f);
					dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
							src.getHeight(), matrix, false);
					rightBothImage1.setImageBitmap(dst);
					// Chaining from dst makes rightBothImage2 combine both flips, while matrix2
					// below starts again from the untouched src.
					src1=dst;
					Matrix matrix1 = new Matrix();
					matrix1.preScale(1.0f, -1.0f);
					dst1 = Bitmap.createBitmap(src1, 0, 0, src1.getWidth(),
							src1.getHeight(), matrix1, false);
					rightBothImage2.setImageBitmap(dst1);

					Matrix matrix2 = new Matrix();
					matrix2.preScale(1.0f, -1.0f);
					dst2 = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
							src.getHeight(), matrix2, false);
					mainBothImage2.setImageBitmap(dst2);

				} catch (NullPointerException e) {
				}

			}
		});

		// Top-bottom pair: mainBottomImage shows the source and flipBottomImage its vertical flip,
		// then showAd runs. A null sourceBitmap throws before showAd, so no ad is attempted in
		// that case.
		flipBottomButton1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					mainLayout.setVisibility(View.GONE);
					flipBothLayout.setVisibility(View.GONE);
					flipRightLayout.setVisibility(View.GONE);
					flipBottomLayout.setVisibility(View.VISIBLE);
					Bitmap src;
					Bitmap dst;
					mainBottomImage.setImageBitmap(AppConstants.sourceBitmap);
					src = AppConstants.sourceBitmap;
					Matrix matrix = new Matrix();
					matrix.preScale(1.0f, -1.0f);
					dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
							src.getHeight(), matrix, false);
					flipBottomImage.setImageBitmap(dst);
					showAd();
				} catch (NullPointerException e) {

				}
			}
		});

		// showRightMirror already catches its own NullPointerException, so this catch adds only
		// NoSuchMethodError.
		flipButton1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					showRightMirror();

				} catch (NoSuchMethodError e) {

				}

			}
		});

		flipButton2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {

					showLeftMirror();

				} catch (NoSuchMethodError e) {

				}
			}
		});
		flipButton3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {

					showRightFlipped();
					

				} catch (NoSuchMethodError e) {

				}
			}
		});
	
		flipBottomButton3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {

					showBottomMirrored();

				} catch (NoSuchMethodError e) {

				}
			}
		});

		// Same grid built from a vertical flip first. mainBothImage1 gets the source,
		// rightBothImage2 the vertical flip, and rightBothImage1 a mirror of the untouched src.
		flipBothButton3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				try {

					mainLayout.setVisibility(View.GONE);
					flipBottomLayout.setVisibility(View.GONE);
					flipRightLayout.setVisibility(View.GONE);
					flipBothLayout.setVisibility(View.VISIBLE);
					Bitmap src,src1;
					Bitmap dst,dst1,dst2;
					mainBothImage1.setImageBitmap(AppConstants.sourceBitmap);
					src = AppConstants.sourceBitmap;
					Matrix matrix = new Matrix();
					matrix.preScale(1.0f, -1.0f);
					dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
							src.getHeight(), matrix, false);
					rightBothImage2.setImageBitmap(dst);
					// dst is already flipped vertically, so mirroring it gives a half turn of the
					// source, which goes in mainBothImage2.
					src1=dst;
					Matrix matrix1 = new Matrix();
					matrix1.preScale(-1.0f, 1.0f);
					dst1 = Bitmap.createBitmap(src1, 0, 0, src1.getWidth(),
							src1.getHeight(), matrix1, false);
					mainBothImage2.setImageBitmap(dst1);

					Matrix matrix2 = new Matrix();
					matrix2.preScale(-1.0f, 1.0f);
					dst2 = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
							src.getHeight(), matrix2, false);
					rightBothImage1.setImageBitmap(dst2);

				} catch (NullPointerException e) {
				}

			}

		});

		// Like flipBothButton3, but rightBothImage1 gets the unchanged source instead of a mirror,
		// so two of the four views show the source as is. showAd comes last and runs only when
		// every earlier step succeeded.
		flipBothButton8.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					mainLayout.setVisibility(View.GONE);
					flipBottomLayout.setVisibility(View.GONE);
					flipRightLayout.setVisibility(View.GONE);
					flipBothLayout.setVisibility(View.VISIBLE);
					Bitmap src,src1;
					Bitmap dst,dst1;
					mainBothImage1.setImageBitmap(AppConstants.sourceBitmap);
					src = AppConstants.sourceBitmap;
					Matrix matrix = new Matrix();
					matrix.preScale(1.0f, -1.0f);
					dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
							src.getHeight(), matrix, false);
					rightBothImage2.setImageBitmap(dst);
					src1=dst;
					Matrix matrix1 = new Matrix();
					matrix1.preScale(-1.0f, 1.0f);
					dst1 = Bitmap.createBitmap(src1, 0, 0, src1.getWidth(),
							src1.getHeight(), matrix1, false);
					mainBothImage2.setImageBitmap(dst1);
					rightBothImage1.setImageBitmap(AppConstants.sourceBitmap);
					showAd();
				} catch (NullPointerException e) {
				}

			}
		});

		// Reverse of flipBottomButton1: the vertical flip goes in mainBottomImage and the source
		// in flipBottomImage.
		flipBottomButton2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					mainLayout.setVisibility(View.GONE);
					flipBothLayout.setVisibility(View.GONE);
					flipRightLayout.setVisibility(View.GONE);
					flipBottomLayout.setVisibility(View.VISIBLE);
					Bitmap src;
					Bitmap dst;
					flipBottomImage.setImageBitmap(AppConstants.sourceBitmap);
					src = AppConstants.sourceBitmap;
					Matrix matrix = new Matrix();
					matrix.preScale(1.0f, -1.0f);
					dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
							src.getHeight(), matrix, false);
					mainBottomImage.setImageBitmap(dst);
				} catch (NullPointerException e) {

				}

			}
		});
	
		// Starts from the source in rightBothImage2. mainBothImage2 gets the mirror,
		// mainBothImage1 that mirror flipped top to bottom (a half turn), and rightBothImage1 a
		// vertical flip of the source. showAd follows.
		flipBothButton2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					mainLayout.setVisibility(View.GONE);
					flipBottomLayout.setVisibility(View.GONE);
					flipRightLayout.setVisibility(View.GONE);
					flipBothLayout.setVisibility(View.VISIBLE);
					Bitmap src,src1;
					Bitmap dst,dst1,dst2;
					rightBothImage2.setImageBitmap(AppConstants.sourceBitmap);
					src = AppConstants.sourceBitmap;
					Matrix matrix = new Matrix();
					matrix.preScale(-1.0f, 1.0f);
					dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
							src.getHeight(), matrix, false);
					mainBothImage2.setImageBitmap(dst);
					src1=dst;
					Matrix matrix1 = new Matrix();
					matrix1.preScale(1.0f, -1.0f);
					dst1 = Bitmap.createBitmap(src1, 0, 0, src1.getWidth(),
							src1.getHeight(), matrix1, false);
					mainBothImage1.setImageBitmap(dst1);

					Matrix matrix2 = new Matrix();
					matrix2.preScale(1.0f, -1.0f);
					dst2 = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
							src.getHeight(), matrix2, false);
					rightBothImage1.setImageBitmap(dst2);
					showAd();
				} catch (NullPointerException e) {

				}
			}
		});
	
		// preScale(-1, -1) negates both axes, which is a half turn: in a 400x300 source, pixel
		// (0,0) moves to (399,299). Three views get a half turn of the source. rightBothImage1
		// gets a half turn of dst, and two half turns cancel, so it shows the source orientation.
		flipBothButton4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					mainLayout.setVisibility(View.GONE);
					flipBottomLayout.setVisibility(View.GONE);
					flipRightLayout.setVisibility(View.GONE);
					flipBothLayout.setVisibility(View.VISIBLE);
					Bitmap src,src1;
					Bitmap dst,dst1,dst2;
					src = AppConstants.sourceBitmap;
					Matrix matrix = new Matrix();
					matrix.preScale(-1.0f, -1.0f);
					dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
							src.getHeight(), matrix, false);
					mainBothImage2.setImageBitmap(dst);

					src1=dst;
					Matrix matrix1 = new Matrix();
					matrix1.preScale(-1.0f, -1.0f);
					dst1 = Bitmap.createBitmap(src1, 0, 0, src1.getWidth(),
							src1.getHeight(), matrix1, false);
					rightBothImage1.setImageBitmap(dst1);

					Matrix matrix2 = new Matrix();
					matrix2.preScale(-1.0f, -1.0f);
					dst2 = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
							src.getHeight(), matrix2, false);
					mainBothImage1.setImageBitmap(dst2);
					Matrix matrix3 = new Matrix();
					matrix3.preScale(-1.0f, -1.0f);
					// Reassigning dst does not touch rightBothImage1 or mainBothImage2, which
					// already hold the earlier bitmaps.
					dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
							src.getHeight(), matrix3, false);
					rightBothImage2.setImageBitmap(dst);

				} 
					
				 catch (NullPointerException e) {
				}
				
			}
		});
	
		// Both views in flipRightLayout show the unchanged source, with no transform.
		flipButton4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					mainLayout.setVisibility(View.GONE);
					flipBothLayout.setVisibility(View.GONE);
					flipBottomLayout.setVisibility(View.GONE);
					flipRightLayout.setVisibility(View.VISIBLE);
					mainImage.setImageBitmap(AppConstants.sourceBitmap);

					rightImage.setImageBitmap(AppConstants.sourceBitmap);
				} catch (NullPointerException e) {

				}

			}
		});
	
		// All four views show the same source bitmap object unchanged. No Matrix or createBitmap
		// is involved.
		flipBothButton5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					mainLayout.setVisibility(View.GONE);
					flipBottomLayout.setVisibility(View.GONE);
					flipRightLayout.setVisibility(View.GONE);
					flipBothLayout.setVisibility(View.VISIBLE);

					rightBothImage2.setImageBitmap(AppConstants.sourceBitmap);
					mainBothImage2.setImageBitmap(AppConstants.sourceBitmap);
					rightBothImage1.setImageBitmap(AppConstants.sourceBitmap);
					mainBothImage1.setImageBitmap(AppConstants.sourceBitmap);
				} catch (NullPointerException e) {
				}

			}
		});
	
		flipButton4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					mainLayout.setVisibility(View.GONE);
					flipBothLayout.setVisibility(View.GONE);
					flipBottomLayout.setVisibility(View.GONE);
					flipRightLayout.setVisibility(View.VISIBLE);
					mainImage.setImageBitmap(AppConstants.sourceBitmap);
					rightImage.setImageBitmap(AppConstants.sourceBitmap);
				} catch (NullPointerException e) {
				}
			}

		});
	
		// flipBottomImage shows the source and mainBottomImage its left-right mirror.
		flipBottomButton5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					mainLayout.setVisibility(View.GONE);
					flipBothLayout.setVisibility(View.GONE);
					flipRightLayout.setVisibility(View.GONE);
					flipBottomLayout.setVisibility(View.VISIBLE);
					Bitmap src;
					Bitmap dst;
					flipBottomImage.setImageBitmap(AppConstants.sourceBitmap);
					src = AppConstants.sourceBitmap;
					Matrix matrix = new Matrix();
					matrix.preScale(-1.0f, 1.0f);
					dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
							src.getHeight(), matrix, false);
					mainBottomImage.setImageBitmap(dst);
				} catch (NullPointerException e) {

				}

			}

		});
	
		// One mirrored bitmap is created and shared by both views, and showAd runs after both are
		// set.
		flipButton5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					mainLayout.setVisibility(View.GONE);
					flipBothLayout.setVisibility(View.GONE);
					flipBottomLayout.setVisibility(View.GONE);
					flipRightLayout.setVisibility(View.VISIBLE);
					Bitmap src;
					Bitmap dst;
					src = AppConstants.sourceBitmap;
					Matrix matrix = new Matrix();
					matrix.preScale(-1.0f, 1.0f);
					dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
							src.getHeight(), matrix, false);
					mainImage.setImageBitmap(dst);
					rightImage.setImageBitmap(dst);
					showAd();

				} catch (NullPointerException e) {
				}

			}
		});
	
		// Both views in flipBottomLayout get the unchanged source.
		flipBottomButton4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					mainLayout.setVisibility(View.GONE);
					flipBothLayout.setVisibility(View.GONE);
					flipRightLayout.setVisibility(View.GONE);
					flipBottomLayout.setVisibility(View.VISIBLE);
					flipBottomImage.setImageBitmap(AppConstants.sourceBitmap);
					mainBottomImage.setImageBitmap(AppConstants.sourceBitmap);

				} catch (NullPointerException e) {
				}

			}
		});
	
		// mainBothImage2 and rightBothImage1 show the source. mainBothImage1 and rightBothImage2
		// show matching mirrored copies, one from each createBitmap call.
		flipBothButton6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					mainLayout.setVisibility(View.GONE);
					flipBottomLayout.setVisibility(View.GONE);
					flipRightLayout.setVisibility(View.GONE);
					flipBothLayout.setVisibility(View.VISIBLE);
					Bitmap src;
					Bitmap dst,dst1;
					
					src = AppConstants.sourceBitmap;
					mainBothImage2.setImageBitmap(AppConstants.sourceBitmap);
					Matrix matrix = new Matrix();
					matrix.preScale(-1.0f, 1.0f);
					dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
							src.getHeight(), matrix, false);
					mainBothImage1.setImageBitmap(dst);
					rightBothImage1.setImageBitmap(AppConstants.sourceBitmap);
					Matrix matrix1 = new Matrix();
					matrix1.preScale(-1.0f, 1.0f);
					dst1 = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
							src.getHeight(), matrix1, false);
					rightBothImage2.setImageBitmap(dst1);
					

				} catch (NullPointerException e) {
				}

			}
		});
	
		// Opposite placement to flipBothButton6: the source goes in mainBothImage1 and
		// rightBothImage2, and the mirrored copies go in mainBothImage2 and rightBothImage1.
		flipBothButton7.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					mainLayout.setVisibility(View.GONE);
					flipBottomLayout.setVisibility(View.GONE);
					flipRightLayout.setVisibility(View.GONE);
					flipBothLayout.setVisibility(View.VISIBLE);
					Bitmap src;
					Bitmap dst,dst1;
					
					src = AppConstants.sourceBitmap;
					mainBothImage1.setImageBitmap(AppConstants.sourceBitmap);
					Matrix matrix = new Matrix();
					matrix.preScale(-1.0f, 1.0f);
					dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
							src.getHeight(), matrix, false);
					mainBothImage2.setImageBitmap(dst);
					rightBothImage2.setImageBitmap(AppConstants.sourceBitmap);
					Matrix matrix1 = new Matrix();
					matrix1.preScale(-1.0f, 1.0f);
					dst1 = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
							src.getHeight(), matrix1, false);
					rightBothImage1.setImageBitmap(dst1);
					

				} catch (NullPointerException e) {
				}

			}
		});

		// Both views in flipRightLayout show a vertical flip, each from its own createBitmap call.
		flipButton6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					mainLayout.setVisibility(View.GONE);
					flipBothLayout.setVisibility(View.GONE);
					flipBottomLayout.setVisibility(View.GONE);
					flipRightLayout.setVisibility(View.VISIBLE);
					Bitmap src;
					Bitmap dst,dst1;
					src = AppConstants.sourceBitmap;
					Matrix matrix = new Matrix();
					matrix.preScale(1.0f, -1.0f);
					dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
							src.getHeight(), matrix, false);
					mainImage.setImageBitmap(dst);
					Matrix matrix1 = new Matrix();
					matrix1.preScale(1.0f, -1.0f);
					dst1 = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
							src.getHeight(), matrix1, false);
					rightImage.setImageBitmap(dst1);

				} catch (NullPointerException e) {
				}

			}
		});
	
		// flipBottomImage gets the mirrored source and mainBottomImage the original.
		flipBottomButton3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					mainLayout.setVisibility(View.GONE);
					flipBothLayout.setVisibility(View.GONE);
					flipRightLayout.setVisibility(View.GONE);
					flipBottomLayout.setVisibility(View.VISIBLE);
					Bitmap src;
					Bitmap dst;
					src = AppConstants.sourceBitmap;
					Matrix matrix = new Matrix();
					matrix.preScale(-1.0f, 1.0f);
					dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
							src.getHeight(), matrix, false);
					flipBottomImage.setImageBitmap(dst);
					
					mainBottomImage.setImageBitmap(AppConstants.sourceBitmap);

				} catch (NullPointerException e) {
				}

			}

		});
		
		// flipBottomImage gets a left-right mirror and mainBottomImage a top-bottom flip. Both are
		// made directly from the source rather than chained.
		flipBottomButton6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					mainLayout.setVisibility(View.GONE);
					flipBothLayout.setVisibility(View.GONE);
					flipRightLayout.setVisibility(View.GONE);
					flipBottomLayout.setVisibility(View.VISIBLE);
					Bitmap src;
					Bitmap dst,dst2;
					src = AppConstants.sourceBitmap;
					Matrix matrix = new Matrix();
					matrix.preScale(-1.0f, 1.0f);
					dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
							src.getHeight(), matrix, false);
					flipBottomImage.setImageBitmap(dst);
					Matrix matrix1 = new Matrix();
					matrix1.preScale(1.0f, -1.0f);
					dst2 = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
							src.getHeight(), matrix1, false);
					mainBottomImage.setImageBitmap(dst2);
					

				} catch (NullPointerException e) {
				}

			}
		});
	

		// A single half-turn bitmap, made with preScale(-1, -1), is shared by all four views.
		flipBothButton9.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					mainLayout.setVisibility(View.GONE);
					flipBottomLayout.setVisibility(View.GONE);
					flipRightLayout.setVisibility(View.GONE);
					flipBothLayout.setVisibility(View.VISIBLE);
					Bitmap src;
					Bitmap dst;
					src = AppConstants.sourceBitmap;
					Matrix matrix = new Matrix();
					matrix.preScale(-1.0f, -1.0f);
					dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
							src.getHeight(), matrix, false);
					mainBothImage2.setImageBitmap(dst);
					mainBothImage1.setImageBitmap(dst);
					rightBothImage2.setImageBitmap(dst);
					rightBothImage1.setImageBitmap(dst);

				} catch (NullPointerException e) {

				}

			}

		});

		// The ad is created after every listener is registered. Its unit id comes from the
		// ad_id_interstitial string resource and is set before the first loadAd call.
		interstitialAd = new InterstitialAd(this);

		interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));

		// When the listener's c() callback runs, it calls onAdDismissed and then loadAd, so each
		// such callback is followed by a new request check.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void c() {
				onAdDismissed();
				// Prepare the next interstitial ad.
				loadAd();
			}
		});

		// First request. It needs interstitialAd to have been assigned above, because loadAd
		// dereferences it without a check.
		loadAd();

	}
}
