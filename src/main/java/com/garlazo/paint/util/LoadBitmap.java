package com.garlazo.paint.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 
 * 		Creates Bitmap from devise file system without causing memory exception
 */
public class LoadBitmap {

	/**
	 * Load bitmap from SD card efficiently
	 * 
	 * @param path
	 *            -- path of the bitmap
	 * @param reqW
	 *            -- required width of the Bitmap
	 * @param reqH
	 *            -- required height of the Bitmap
	 * @return newly created Bitmap
	 */
	public static Bitmap customDecodeFile(String path, int reqW, int reqH) {
		final BitmapFactory.Options ops = new BitmapFactory.Options();
		// This first pass only fills outWidth and outHeight without allocating pixels, so calSize
		// can pick a sample size.
		ops.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, ops);
		ops.inSampleSize = calSize(ops, reqW, reqH);
		// Must be reset or the second decode would also return no bitmap.
		ops.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, ops);
	}

	/**
	 * Load bitmap from resources efficiently
	 * 
	 * @param res
	 *            -- Resources
	 * @param resID
	 *            - image id from resources
	 * @param reqW
	 *            -- required width of the Bitmap
	 * @param reqH
	 *            -- required height of the Bitmap
	 * @return newly created Bitmap
	 */
	public static Bitmap decodeSample(Resources res, int resID, int reqW,
			int reqH) {

		final BitmapFactory.Options ops = new BitmapFactory.Options();
		// Same two-pass scheme as customDecodeFile: bounds first, then a sampled decode.
		ops.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resID, ops);
		ops.inSampleSize = calSize(ops, reqW, reqH);
		ops.inJustDecodeBounds = false;

		return BitmapFactory.decodeResource(res, resID, ops);
	}

	/**
	 * Returns 1 when the image already fits; otherwise the smaller rounded ratio, so neither side
	 * ends up below the request by much. For 4000x3000 into 1000x1000: ratios 4 and 3, result 3.
	 */
	public static int calSize(BitmapFactory.Options opts, int reqWidth,
			int reqHeight) {

		final int height = opts.outHeight;
		final int width = opts.outWidth;
		int insamplesize = 1;

		if (height > reqHeight || width > reqWidth) {

			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);

			// Taking the smaller ratio keeps both decoded sides at or above roughly the requested
			// size.
			insamplesize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return insamplesize;
	}

}
