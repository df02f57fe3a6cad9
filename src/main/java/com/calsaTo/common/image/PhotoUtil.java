/*
 * Static helpers for captured or picked photos. createFile prepares an empty file on external
 * storage. getBitmapFromLocal decodes it downsampled, readPictureDegree and rotaingImageView
 * correct its orientation, and saveMyBitmap writes it back as JPEG. Failures come back as null, 0
 * or false, except in createFile, which throws. The barcode method delegates to the library
 * PhotoUtil.
 */
package com.calsaTo.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

import com.google.zxing.WriterException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照/选图相关：创建图片文件、按采样率读取、读取并纠正旋转角度、保存，以及生成一维条形码
 */
public class PhotoUtil {

	/**
	 * 生成一维条形码（会员卡号、电子券号）
	 */
	public static Bitmap CreateOneDCode(String content) throws WriterException {
		return com.telravo.chinesehome.library.base.util.image.PhotoUtil.CreateOneDCode(content);
	}

	/**
	 * 在 dir 目录下创建（或清空后重建）文件 fileName，目录不存在时先创建
	 *
	 * @throws NoSDCardException 没有可用的存储卡
	 */
	public static File createFile(String dir, String fileName) throws NoSDCardException,
			IOException {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			throw new NoSDCardException("没有存储卡");
		}
		File dirFile = new File(dir);
		// Throws only if the directory is missing, cannot be made and still is not a directory.
		// The last check covers the directory appearing between the two calls.
		if (!dirFile.exists() && !dirFile.mkdirs() && !dirFile.isDirectory()) {
			throw new IOException("can't make dir " + dir);
		}
		File file = new File(dirFile, fileName);
		// Deleting and then creating leaves an empty file. The return values of delete and
		// createNewFile are ignored.
		if (file.exists()) {
			file.delete();
		}
		file.createNewFile();
		return file;
	}

	/**
	 * 按采样率读取本地图片（inSampleSize 小于 1 时按原图读取），读取失败时为 null
	 */
	public static Bitmap getBitmapFromLocal(String path, int inSampleSize) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 4 reads a quarter of the width and height, about 1/16 of the pixels. 0
		// or negative values read the full image.
		options.inSampleSize = inSampleSize < 1 ? 1 : inSampleSize;
		try {
			return BitmapFactory.decodeFile(path, options);
		} catch (OutOfMemoryError e) {
			// A decode that runs out of memory returns null, like an unreadable file.
			return null;
		}
	}

	/**
	 * 读取图片 EXIF 记录的旋转角度：0、90、180 或 270
	 */
	public static int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			default:
				break;
			}
		} catch (IOException e) {
			// A missing or unreadable file gives 0. Orientation values other than the three
			// rotations, such as flips, also give 0.
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 把图片旋转 angle 度
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		Matrix matrix = new Matrix();
		// createBitmap recomputes the bounds for the rotation, so 90 or 270 swaps width and
		// height. It returns a new bitmap and the input is left as it is.
		matrix.postRotate(angle);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
				true);
	}

	/**
	 * 以 JPEG 保存图片到文件
	 *
	 * @return 是否保存成功
	 */
	public static boolean saveMyBitmap(Bitmap bitmap, File file) {
		if (bitmap == null || file == null) {
			return false;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// The boolean result of compress is not checked, so true only means no IOException was
			// thrown.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
