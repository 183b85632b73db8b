package com.garlazo.paint.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A Static class which provides all sorts of Bitmap operations
 */
public class BitmapUtils {

	/**
	 * Returns a File object you can do operation upon
	 * 
	 * @param finalBitmap
	 *            Bitmap you need to save
	 * @param folderNAme
	 *            Name of the folder you want to save
	 * @param picName
	 *            name of the image you want to give
	 * @param act
	 *            Activity | Required to provide a message that the file has
	 *            saved in external storage
	 * @param format
	 *            Format of Image you want to save
	 * @param form
	 *            compression format of the image
	 * @param ctx
	 *            application context
	 * @param quality
	 *            image quality
	 * @return File object of the saved image
	 */
	public static File saveBitmap(Bitmap finalBitmap, String folderNAme,
			String picName, Activity act, String format,
			Bitmap.CompressFormat form, Context ctx, int quality) {

		String getRoot = Environment.getExternalStorageDirectory().toString();

		File myDir = new File(getRoot + "/" + folderNAme);
		myDir.mkdirs();

		// The timestamp suffix makes each name unique per call, so the delete below only matters
		// if two saves land in the same millisecond.
		Long n = System.currentTimeMillis();
		String fname = picName + n + format;

		File file = new File(myDir, fname);
		if (file.exists())
			file.delete();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A failure here is passed on to the caller, so no saved message or media scan follows
			// for a missing or partial file.
			if (!finalBitmap.compress(form, quality, out))
				throw new IOException("could not write " + file);
			out.flush();

		} catch (IOException e) {
			throw new RuntimeException(e);
		}

		// The message always names /sdcard/ even though the path comes from
		// getExternalStorageDirectory, which may differ on some devices.
		Toast.makeText(act.getApplicationContext(),
				"Your image is saved in /sdcard/" + folderNAme, Toast.LENGTH_LONG)
				.show();

		// Without this broadcast the new file would not show in gallery apps until the media store
		// rescans on its own.
		Intent intentScan = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uriFiles = Uri.fromFile(file);
		intentScan.setData(uriFiles);
		act.sendBroadcast(intentScan);
		return file;
	}

	/**
	 * Shares the File object using all possible option devise has
	 * 
	 * @param file
	 *            -- The file you need to share
	 * @param act
	 *            -- activity
	 * @param ctx
	 *            -- Application Context
	 */
	public static void shareImage(File file, Activity act, Context ctx) {

		// Sharing is blocked when there is no network, even though the file is local; the user
		// only sees the toast.
		if (AUtils.isNetConnected(ctx)) {
			Intent shareintnet = new Intent(Intent.ACTION_SEND);
			shareintnet.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			shareintnet.setType("image/jpeg/png");
			shareintnet.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
			act.startActivity(Intent
					.createChooser(shareintnet, "Share Image"));
		} else {
			Toast.makeText(ctx,
					"Please enable wifi or data from settings", Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * Opens Default App to view Saved File *
	 * 
	 * @param file
	 *            File to View
	 * @param act
	 *            activity
	 */
	public static void viewSavedImage(File file, Activity act) {
		Intent intentviw = new Intent(Intent.ACTION_VIEW);
		intentviw.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intentviw.setDataAndType(Uri.fromFile(file), "image/jpeg/png");
		act.startActivity(intentviw);
	}

	/**
	 * Converts a Immutable bitmap to Mutable bitmap
	 * 
	 * @param imgToChange
	 *            Immutable bitmap
	 * @return mutable bitmap
	 */
	public static Bitmap mutableBitmap(Bitmap imgToChange) {
		// Passing true is what makes the copy mutable; the original bitmap is left unchanged.
		return imgToChange.copy(imgToChange.getConfig(), true);
	}

	/**
	 * Resize and return bitmap
	 * 
	 * @param original
	 *            Bitmap to Resize
	 * @param desiredWidth
	 *            width to resize
	 * @param desiredHeight
	 *            Height to Resize
	 * @return original bitmap resized
	 */
	public static Bitmap resizeBitmap(Bitmap original, int desiredWidth,
			int desiredHeight) {
		Matrix m = new Matrix();
		// Each axis gets its own factor, so aspect ratio is not kept: 200x100 to 50x50 gives 0.25
		// and 0.5.
		float saclex = (float) desiredWidth / original.getWidth();
		float scaley = (float) desiredHeight / original.getHeight();
		m.postScale(saclex, scaley);
		Bitmap resized = Bitmap.createBitmap(original, 0, 0,
				original.getWidth(), original.getHeight(), m, false);
		return resized;
	}

	/**
	 * Resize and return bitmap
	 * 
	 * @param original
	 *            Bitmap to Resize
	 * @param desiredWidth
	 *            width to resize
	 * @param desiredHeight
	 *            Height to Resize
	 * @return original bitmap resized
	 */
	public static Bitmap resizeBitmapInOneSide(Bitmap original, int desiredWidth,
			int desiredHeight) {
		Matrix m = new Matrix();
		float saclex = (float) desiredWidth / original.getWidth();
		float scaley = (float) desiredHeight / original.getHeight();
		// Only the longer side's factor is applied to both axes, keeping aspect ratio; a square
		// source uses the height factor.
		if (original.getWidth() > original.getHeight()) {
			// For 400x200 with desiredWidth 100 the factor is 0.25, giving 100x50 whatever
			// desiredHeight is.
			m.postScale(saclex, saclex);
		} else {
			m.postScale(scaley, scaley);
		}
		Bitmap resized = Bitmap.createBitmap(original, 0, 0,
				original.getWidth(), original.getHeight(), m, false);
		return resized;
	}

	/**
	 * Rotate Bitmap
	 * 
	 * @param bitmap
	 *            Bitmap to Rotate
	 * @param degrees
	 *            Degree to rotate
	 * @return Rotated bitmap
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
		Matrix m = new Matrix();
		// For angles that are not multiples of 90 the result is larger than the source, to hold
		// the rotated corners.
		m.postRotate(degrees);
		Bitmap resized = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), m, false);
		return resized;
	}

	/**
	 * Takes shot of the View you desire and return a bitmap
	 * 
	 * @param finalView
	 *            View to take shot
	 * @return Bitmap of the View
	 */
	public static Bitmap TakeShotOfView(View finalView) {
		
		// Set the view cache to true
		finalView.setDrawingCacheEnabled(true);
		finalView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

		// DO NOT MISS THE NEXT LINE !!!!
		Bitmap bm = Bitmap.createBitmap(finalView.getDrawingCache());
		// Turning the cache back off frees its memory; the copy above stays valid.
		finalView.setDrawingCacheEnabled(false);
		return bm;
	}

	

}
