/*
 * Downloads an APK from a URL passed in the start intent and then opens the package installer for
 * it, showing progress in a notification with id 100. onStartCommand reads the extras and reuses
 * an already-downloaded file if its versionCode is newer. Otherwise it builds the notification and
 * starts UpgradeThread. That thread calls FileDownloader.download with downloadListener, whose
 * callbacks redraw the shared notification. Completion or failure is posted to the handler, which
 * installs the file or shows an error. The main thread writes fields such as tempDir, apkFile,
 * downloadUrl and notification, and the worker and listener read them.
 */
package com.fennemex.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.RemoteViews;

import com.fennemex.app.util.AsyncImageSaver;
import com.fennemex.app.util.FileDownloader;
import com.fennemex.app.util.ToastUtil;

import java.io.File;
import java.net.URLEncoder;

public class AppUpgradeService extends Service {

    private String appName;
    private String downloadUrl = null;
    /**
     * When true, an archive whose versionCode is not above the installed one still counts as
     * installable and is kept, and the notification shows a different icon.
     */
    private boolean needInstall = false;

    private NotificationManager notificationManager = null;
    private Notification notification = null;
    private PendingIntent pendingIntent = null;

    private File tempDir = null;
    private File apkFile = null;
    private Intent serviceIntent;
    /**
     * Only one download runs at a time; while this thread is alive, further start requests are
     * ignored.
     */
    private UpgradeThread upgradeThread = null;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            serviceIntent = intent;
            if (serviceIntent != null) {
                // Returns before any field is overwritten, so the running download keeps its
                // original URL and notification.
                if (upgradeThread != null && upgradeThread.isAlive()) {
                    return super.onStartCommand(intent, flags, startId);
                }
                appName = getString(R.string.uzai_travel);
                downloadUrl = intent.getStringExtra("downloadUrl");
                needInstall = intent.getBooleanExtra("isNeedInstall", false);
                try{
                    String nameExtra = intent.getStringExtra("appName");
                    if (nameExtra != null) {
                        appName = nameExtra;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                ToastUtil.showToast(getApplicationContext(), getString(R.string.download_tip));

                // Without mounted external storage it returns before creating a notification or a
                // thread.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    return super.onStartCommand(intent, flags, startId);
                }
                // Same cache directory the worker thread derives if this field is still null.
                tempDir = new File(getExternalFilesDir(null).getPath() + "/uzai/Image/Temp");
                if (tempDir.exists()) {
                    File file = new File(tempDir.getPath() + "/" + URLEncoder.encode(downloadUrl));
                    // isApkNewer may delete this file as a side effect when it is not newer and
                    // needInstall is false, so a stale copy is downloaded again.
                    if (file.exists() && file.isFile() && isApkNewer(file.getPath())) {
                        // 直接提示更新
                        installApk(file);
                        stopSelf();
                        return super.onStartCommand(intent, flags, startId);
                    }
                }

                notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notification = new Notification(R.drawable.ic_stat_download, "开始下载", System.currentTimeMillis());
                // FLAG_NO_CLEAR stops the user from dismissing the progress notification with
                // clear-all.
                notification.flags = Notification.FLAG_NO_CLEAR;
                notification.contentView = new RemoteViews(getApplication().getPackageName(), R.layout.app_upgrade_notification);
                Intent intentNotify = new Intent();
                intentNotify.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intentNotify.setClass(getApplication().getApplicationContext(), AppUpgradeService.class);
                // Tapping the notification sends an extra-less start intent back to this service;
                // while a download runs, the early return above ignores it.
                pendingIntent = PendingIntent.getService(this, R.string.app_name, intentNotify, PendingIntent.FLAG_UPDATE_CURRENT);
                notification.contentIntent = pendingIntent;

                if (needInstall) {
                    notification.contentView.setImageViewResource(R.id.app_icon, R.drawable.my_contact_normal);
                }
                notification.contentView.setProgressBar(R.id.app_upgrade_progressbar, 100, 0, false);
                notification.contentView.setTextViewText(R.id.appName, appName);
                notification.contentView.setTextViewText(R.id.app_upgrade_progresstext, "0%");
                // Id 100 is shared with the listener and handler, which update and remove this
                // same notification.
                notificationManager.cancel(100);
                notificationManager.notify(100, notification);

                upgradeThread = new UpgradeThread();
                upgradeThread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(getApplicationContext(), "更新异常，请稍后再试！");
        }
        // If the process is killed, the system redelivers the last start intent, so the download
        // is attempted again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Returns true when the archive's versionCode is greater than the installed one, or when
     * needInstall is set. Otherwise it deletes the file and returns false. An unparsable archive
     * (null info) or an exception gives false without deleting. E.g. archive 12 against installed
     * 11 gives true; 11 against 11 with needInstall false deletes the file.
     */
    private boolean isApkNewer(String url) {
        boolean isNewApk = false;
        try {
            PackageManager pm = getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(url, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                if (info.versionCode > pm.getPackageInfo(getPackageName(), 0).versionCode) {
                    isNewApk = true;
                } else {
                    if (needInstall) {
                        isNewApk = true;
                    } else {
                        new File(url).delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isNewApk;
    }

    private void installApk(File apkfile) {

        Uri apkUri = Uri.fromFile(apkfile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a Service
        // context rather than an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Created with no explicit Looper, so it runs on the thread that constructed the service. It
     * carries results off the download thread: what -1 means failure (toast, remove notification)
     * and 0 means install apkFile.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.app_upgrade_download_fail));
                    notificationManager.cancel(100);
                    break;
                case 0:
                    installApk(apkFile);
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any queued install or failure messages that have not been handled yet.
        handler.removeCallbacksAndMessages(null);
    }

    private class UpgradeThread extends Thread {

        @Override
        public void run() {

            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                if (tempDir == null) {
                    tempDir = new File(getExternalFilesDir(null).getPath() + "/uzai/Image/Temp");
                }
                // If the directory cannot be created, the notification is removed and the service
                // stops without downloading.
                if (!tempDir.exists()) {
                    if (!tempDir.mkdirs()) {
                        // NO dir can create,stop this service.
                        notificationManager.cancel(100);
                        stopSelf();
                        return;
                    }
                }
                apkFile = new File(tempDir.getPath() + "/" + URLEncoder.encode(downloadUrl));
                // Checks the cache again on the worker, in case a valid newer file already exists
                // at this path.
                if (apkFile.exists() && apkFile.isFile() && isApkNewer(apkFile.getPath())) {
                    installApk(apkFile);
                    notificationManager.cancel(100);
                    stopSelf();
                    return;
                }
                try {
                    // Any exception from the download is reported to the handler as what -1
                    // instead of reaching the thread.
                    FileDownloader.download(downloadUrl, apkFile, false, downloadListener);//开始下载
                } catch (Exception e) {
                    Message msg = handler.obtainMessage();
                    msg.what = -1;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            } else {
                notificationManager.cancel(100);
            }
            //下载完毕后，关闭该后台服务
            stopSelf();
        }
    }

    private FileDownloader.DownloadProgressListener downloadListener = new FileDownloader.DownloadProgressListener() {

        @Override
        public void onProgress(int progress) {
            // The progress bar's max is 100, so progress is treated as a percentage.
            notification.contentView.setProgressBar(R.id.app_upgrade_progressbar, 100, progress, false);
            notification.contentView.setTextViewText(R.id.app_upgrade_progresstext, progress + "%");
            notificationManager.notify(100, notification);
        }

        @Override
        public void onComplete() {

            // Hides the progress block and sets the default sound for the final "done" update.
            notification.contentView.setViewVisibility(R.id.app_upgrade_progressblock, View.GONE);
            notification.defaults = Notification.DEFAULT_SOUND;
            notification.contentIntent = pendingIntent;
            notification.contentView.setTextViewText(R.id.app_upgrade_progresstext, "下载完成。");
            notificationManager.notify(100, notification);

            // The downloaded archive is checked again before installing; if it is not newer and
            // needInstall is false, isApkNewer deletes it and no install is posted.
            if (apkFile.exists() && apkFile.isFile() && isApkNewer(apkFile.getPath())) {
                Message msg = handler.obtainMessage();
                msg.what = 0;
                handler.sendMessage(msg);
            }
            // The notification is removed right after the completion update, whether or not an
            // install was posted.
            notificationManager.cancel(100);
        }
    };
}
