/*
 * Writes bitmaps as JPEG at quality 100, reads them back, asks the media scanner to index a file,
 * and measures a bitmap's JPEG-encoded size. Cache saves go into a hidden .cache folder on
 * external storage when it is mounted, and into the system data directory otherwise. Named saves
 * go into an Ekyc folder with a timestamp suffix. Write errors are printed and swallowed; only
 * saveToExternalStorage reports them, by returning null.
 */
package com.telviren.idg.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageSavingUtils {


	public static final String TAG = "ImageSavingUtils";


	/**
	 * đường dẫn file .jpg trong thư mục trả về bởi getSavePath()
	 */
    public static String getCacheFilename(String name) {
        // For example, name front becomes <save path>/front.jpg.
        return getSavePath().getAbsolutePath() + "/" + name + ".jpg";
    }

	/**
	 * 获取SD卡的绝对路径 存储图片
	 */
	public static String getSDCardPath() {
		File sdcardDir = Environment.getExternalStorageDirectory();
		return sdcardDir.getAbsolutePath();
	}
	public static boolean hasSDCard() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
	public static File getSavePath() {
		File path=null;
		if (hasSDCard()) { // 优先保存到SD卡中
			path = new File(getSDCardPath() + "/.cache/");
			if (!path.exists()) {
				// mkdir creates only the last level and its result is not checked, so a failed
				// creation shows up later as a failed write.
				path.mkdir();
			}
		} else
			// 如果SD卡不存在就使用系统数据目录
			path = Environment.getDataDirectory();
		return path;
	}
	/**
	 * 保存bitmap到cache file里面
	 */
	public static void saveToCacheFile(Bitmap bitmap, String name){
		saveToFile(getCacheFilename(name), bitmap);
	}
	/**
	 * Deletes any existing file first, then writes. A failed write is only printed, so the caller
	 * cannot tell that it failed.
	 */
	public static void saveToFile(String filename, Bitmap bmp) {
		try {
            File file = new File(filename);
			if (file.exists())
				file.delete();
     	} catch (Exception e) {
			e.printStackTrace();
		}
		// Try-with-resources closes the stream even when compress or flush throws.
		try (FileOutputStream out = new FileOutputStream(filename)) {
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Bitmap getBitmapFromFile(String path) {
		return BitmapFactory.decodeFile(path);
	}


	public static void galleryAddPic(Context context, File file) {
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri contentUri = Uri.fromFile(file);
		mediaScanIntent.setData(contentUri);
		context.sendBroadcast(mediaScanIntent);
	}



	/**
	 * Returns only the generated file name, not the full path, or null if writing fails. For
	 * example, front becomes front_<yyyyMMdd_HHmmss>.jpg, so two saves with the same name in the
	 * same second overwrite each other.
	 */
	public static String saveToExternalStorage(Bitmap bm, String fileName) {
		File directory = new File(Environment.getExternalStorageDirectory() + "/Ekyc");
		if (!directory.exists()) {
			directory.mkdirs();
		}
		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyyMMdd_HHmmss");
		Date now = new Date();
		String strDate = sdfDate.format(now);
		fileName = fileName + "_"+strDate+ ".jpg";
		File file = new File(directory, fileName);
		if (file.exists()) {
			file.delete();
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return fileName;
	}

	/**
	 * Decodes the file and re-encodes it, so the result is the length of a fresh JPEG, not the
	 * size on disk; it returns 0 when decoding fails.
	 */
	public static long getSizeBitmapFromFile(String filePath){
		Bitmap bmp =  ImageSavingUtils.getBitmapFromFile(filePath);
		if (bmp == null) {
			return 0;
		}
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		byte[] byteArray = stream.toByteArray();
		return byteArray.length;
	}



	/**
	 * Encodes in memory only to count the bytes; a null bitmap throws NullPointerException.
	 */
	public static long getSizeBitmap(Bitmap bitmap){
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		byte[] byteArray = stream.toByteArray();
		return  byteArray.length;
	}
}
