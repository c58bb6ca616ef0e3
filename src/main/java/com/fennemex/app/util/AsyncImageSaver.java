/*
 * Writes bitmaps to a temp folder on external storage in the background and reports back through a
 * Handler. saveImage queues work on one shared single-thread executor, so saves run one at a time
 * in submission order. Each task records the caller's Handler and Context in fields that
 * saveBitmap then reads. The class also deletes cached images, a temp avatar file and a downloaded
 * APK.
 */
package com.fennemex.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.fennemex.app.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步存储图片
 *
 */
public class AsyncImageSaver {
	private static AsyncImageSaver asyncImageSaver;
	/**
	 * With one worker thread, queued saves cannot overlap, so each queued save reads the Handler
	 * and Context its own task set.
	 */
	private ExecutorService executorService = Executors.newSingleThreadExecutor();
	private Context mContext;
	/** 图片存储完成后接收消息的handler **/
	private Handler mHandler;
	/**
	 * Appended to the external storage root by getDirectory.
	 */
	public static final String CACHDIR = "/UZai/Image/Temp";

	/** 获取异步存储图片对象实例 **/
	public static AsyncImageSaver getInstance() {
		if (asyncImageSaver == null) {
			asyncImageSaver = new AsyncImageSaver();
		}
		return asyncImageSaver;
	}

	/** 异步存储图片 **/
	public void saveImage(final Bitmap bm, final String url, final Handler handler, final Context context) {
		// The handler and context are set on the save thread just before each queued save runs.
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				mHandler = handler;
				mContext = context;
				saveBitmap(bm, url);
			}
		});
	}

	/** 存储图片 **/
	public void saveBitmap(Bitmap bm, String filename) {
		// A null bitmap is skipped entirely and no message is sent.
		if (bm != null) {
			Bitmap thumbBm = null;
			try {
				String dir = getDirectory();
				File dirFile = new File(dir);
				if (!dirFile.exists()) {
					dirFile.mkdirs();
				}
				// An existing file with the same name is truncated and overwritten by the stream
				// below.
				File myCaptureFile = new File(dir + "/" + filename);
				myCaptureFile.createNewFile();
				OutputStream bos = new FileOutputStream(myCaptureFile);
				// Saved as JPEG at quality 80 whatever the file name's extension is.
				bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
				bos.flush();
				bos.close();
				// 获得缩略图
				int size = (int) mContext.getResources().getDimension(R.dimen.query_comment_thumbnail_width_height);
				thumbBm = ThumbnailUtils.extractThumbnail(bm, size, size);
			} catch (FileNotFoundException e) {
				LogUtil.i(this,"ImageFileCache=>saveBitmap()=>FileNotFoundException==>>"+e.getMessage());
			} catch (IOException e) {
				LogUtil.i(this,"ImageFileCache=>saveBitmap()=>IOException==>>"+e.getMessage());
			}catch (Exception e) {
				LogUtil.i(this,"ImageFileCache=>saveBitmap()=>Exception==>>"+e.getMessage());
			}finally{
				// Sent from finally, so the handler hears back even when writing failed; the
				// message carries what 26 and the thumbnail, or the original bitmap if no
				// thumbnail was made.
				Message msg = new Message();
				msg.what = 26;
				if(thumbBm != null){
					msg.obj = thumbBm;
				}else{
					msg.obj = bm;
				}
				mHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * 获得SD卡存储图片的路径
	 *
	 * @return 路径
	 */
	public String getDirectory() {
		return getSDPath() + this.CACHDIR;
	}

	/**
	 * 获取SD卡的路径
	 *
	 * @return 路径
	 */
	private String getSDPath() {
		File sdDir = null;
		//判断SDCard是否存在
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();
		}
		// Returns an empty string when storage is not mounted, so getDirectory yields
		// /UZai/Image/Temp from the filesystem root.
		return sdDir != null ? sdDir.toString() : "";
	}

	/** 删除文件 **/
	public void delFile(Map<String, String> fileNameMap, final String fileName) {
		try {
			String dir = getDirectory();
			File myCaptureFile = new File(dir + "/" + fileName);
			if (myCaptureFile.exists()) {
				myCaptureFile.delete();
				LogUtil.i(this,"文件删除成功!");
			}
			// The name is removed from the map even when no file existed, so the map never keeps
			// an entry for a file that is gone.
			fileNameMap.remove(fileName);
		} catch (Exception e) {
			LogUtil.i(this,"删除文件操作出错!=>>"+e.getMessage());
		}
	}
	/**删除临时头像文件**/
	public void delTempFile() {
		try {
			// The temp avatar sits directly under the storage root, not in CACHDIR.
			String path = getSDPath() + "/temp.jpg";
			File myCaptureFile = new File(path);
			if (myCaptureFile.exists()) {
				myCaptureFile.delete();
				LogUtil.i(this,"临时文件删除成功!");
			}
		} catch (Exception e) {
			LogUtil.i(this,"删除文件操作出错!=>>"+e.getMessage());
		}
	}

	/** 删除apk文件 **/
	public void delUpdateAPKFile(String path) {
		try {
			// path is used exactly as given and is not resolved against the cache directory.
			File myCaptureFile = new File(path);
			if (myCaptureFile.exists()) {
				myCaptureFile.delete();
				LogUtil.i(this,"apk文件删除成功!");
			}
		} catch (Exception e) {
			LogUtil.i(this,"删除文件操作出错!=>>"+e.getMessage());
		}
	}

}
