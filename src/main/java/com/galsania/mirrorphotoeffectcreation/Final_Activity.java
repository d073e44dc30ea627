/*
 * Reads the image from the shared AppConstants.finalBitmap and not from the launching intent, so
 * it must be set before this screen starts.
 */
package com.galsania.mirrorphotoeffectcreation;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/** Shows the composition that Edit_Activity captured. */
public class Final_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.final_activity);
		ImageView finalImage = (ImageView) findViewById(R.id.ivfinal);
		finalImage.setImageBitmap(AppConstants.finalBitmap);
	}
}
