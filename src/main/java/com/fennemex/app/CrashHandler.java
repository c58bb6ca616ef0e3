package com.fennemex.app;

import android.content.Context;
import android.os.Build;

import com.fennemex.app.data.load.ClientExceptionUploadLoader;
import com.fennemex.app.util.LogUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常处理: 把异常信息写入 crash 日志文件并上传, 再交给系统默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final CrashHandler INSTANCE = new CrashHandler();

	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		if (current != this) {
			defaultHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		String report = crashReport(ex);
		saveCrashInfo(report);
		uploadCrashInfo(report);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	/** 把 crash 日志交给 ClientExceptionUploadLoader 上传(CatchUzaiTravelClientException), 最多等 5 秒 */
	private void uploadCrashInfo(final String report) {
		Thread upload = new Thread() {
			@Override
			public void run() {
				try {
					new ClientExceptionUploadLoader().upload(report, context);
				} catch (Exception e) {
					LogUtil.e("CrashHandler", "upload: " + e);
				}
			}
		};
		upload.start();
		try {
			upload.join(5000);
		} catch (InterruptedException ignored) {
		}
	}

	private String crashReport(Throwable ex) {
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		printWriter.println("model=" + Build.MODEL + " sdk=" + Build.VERSION.SDK_INT);
		ex.printStackTrace(printWriter);
		printWriter.close();
		LogUtil.e("CrashHandler", writer.toString());
		return writer.toString();
	}

	/** 写入 files/crash/crash-时间.log, 返回文件 */
	private File saveCrashInfo(String report) {
		if (context == null) {
			return null;
		}
		try {
			File dir = new File(context.getFilesDir(), "crash");
			if (!dir.exists() && !dir.mkdirs()) {
				return null;
			}
			String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date());
			File file = new File(dir, "crash-" + time + ".log");
			FileWriter out = new FileWriter(file);
			out.write(report);
			out.close();
			return file;
		} catch (Exception e) {
			LogUtil.e("CrashHandler", e.toString());
			return null;
		}
	}
}
