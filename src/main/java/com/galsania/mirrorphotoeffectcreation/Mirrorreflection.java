/*
 * Each button starts a content picker with its own request code. onActivityResult uses that code,
 * once the picker returns, to choose the next screen. It decodes the returned image into
 * AppConstants.sourceBitmap first and only then starts Edit_Activity or Reflection.
 */
package com.galsania.mirrorphotoeffectcreation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

/**
 * The start screen: Mirror and Reflection each take a photo from the gallery into
 * AppConstants.sourceBitmap and open their screen on it.
 */
public class Mirrorreflection extends Activity {
	/**
	 * The request code carries which button was tapped through the picker; any code other than
	 * PICK_MIRROR opens Reflection.
	 */
	static final int PICK_MIRROR = 1, PICK_REFLECTION = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mirrorreflection);
		findViewById(R.id.btnmirror).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickPhoto(PICK_MIRROR);
			}
		});
		findViewById(R.id.btnreflection).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickPhoto(PICK_REFLECTION);
			}
		});
	}

	private void pickPhoto(int requestCode) {
		Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
		pick.setType("image/*");
		startActivityForResult(pick, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or one that returns no URI, ends here and leaves the shared bitmap and
		// the current screen as they were.
		if (resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		Bitmap photo = null;
		// If the stream cannot be opened, the IOException leaves photo null. That is the same
		// outcome as decodeStream returning null for data that is not an image, so both reach the
		// toast.
		try (InputStream in = getContentResolver().openInputStream(data.getData())) {
			photo = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
		}
		if (photo == null) {
			Toast.makeText(this, "The picked file is not an image", Toast.LENGTH_SHORT).show();
			return;
		}
		// Stored before the next screen starts, because that screen takes its photo from this
		// shared field.
		AppConstants.sourceBitmap = photo;
		startActivity(new Intent(this, requestCode == PICK_MIRROR ? Edit_Activity.class : Reflection.class));
	}
}
