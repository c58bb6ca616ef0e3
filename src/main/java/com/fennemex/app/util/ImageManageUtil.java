package com.fennemex.app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片缓存目录与本地保存
 */
public class ImageManageUtil {

	public static boolean hasSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** SD 卡上的图片缓存目录 */
	public static File getFileDirectory() {
		File dir = new File(Environment.getExternalStorageDirectory(), "UZai/cache");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/** 缓存目录里按地址 MD5 命名的图片, 没有时为 null */
	public static Drawable getLoacalBitmapDrawable(String imageUrl) {
		File root = ApplicationValue.getInstance().cacheRoot;
		if (root == null || imageUrl == null) {
			return null;
		}
		File file = new File(root, StringDealUtil.getMD5Str(imageUrl));
		if (!file.isFile()) {
			return null;
		}
		return BitmapDrawable.createFromPath(file.getAbsolutePath());
	}

	/** 把图片存到 SD 卡的 dir 目录, 文件名取地址最后一段 */
	public void saveBmpToSd(Context context, Bitmap bitmap, String dir, String imageUrl) {
		File folder = new File(Environment.getExternalStorageDirectory(), dir);
		if (!folder.exists() && !folder.mkdirs()) {
			Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
			return;
		}
		String name = imageUrl == null ? "" : imageUrl.substring(imageUrl.lastIndexOf('/') + 1);
		if (!name.endsWith(".jpg") && !name.endsWith(".png")) {
			name = System.currentTimeMillis() + ".jpg";
		}
		File file = new File(folder, name);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
			Toast.makeText(context, "图片已保存到 " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			LogUtil.e("ImageManageUtil", e.toString());
			Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception ignored) {
				}
			}
		}
	}
}
