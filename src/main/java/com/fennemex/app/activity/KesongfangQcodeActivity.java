/*
 * Shows a QR code screen built from Intent extras: the image from "qRCodeURL", the "expiretime"
 * value split across two labels, and the "qcodenum" value shown in four-character groups. onCreate
 * sets the layout and then calls initViews, which sizes the views from the screen width and fills
 * them. The button handler captures the window's decor view through its drawing cache and writes
 * it as a PNG under external storage. getSdcardPath returns null unless storage is mounted, and
 * saveScreenshot checks that before writing.
 */
package com.fennemex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.util.TitleBarHelper;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.util.glide.GlideImageLoader;

import java.io.File;
import java.io.FileOutputStream;

@NBSInstrumented
public class KesongfangQcodeActivity extends BaseForGAActivity implements View.OnClickListener {
	
	private Button qcodeButton;
	private ImageView qcodeImage;
	private Intent intent;
	private GlideImageLoader imageLoader;
	private ProgressBar loadingBar;
	private Context context = KesongfangQcodeActivity.this;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The "from" extra goes to the base class's three-argument onCreate.
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"),null);
		setContentView(R.layout.kesongfang_newuser_nouse);
		initViews();
	}

	
	private void initViews() {
		imageLoader=new GlideImageLoader(this);
		intent = getIntent();
		qcodeButton = (Button) findViewById(R.id.kesongfang_qcode_btn);
		qcodeButton.setOnClickListener(this);
		
		((Button) findViewById(R.id.left_btn)).setOnClickListener(this);
		qcodeImage = ((ImageView) findViewById(R.id.kesongfang_qCode_img));
		int width = 0;

		int screenWidth = ScreenUtil.getInstance().getScreenWidth(context);
		// Integer division buckets the width. For example, 1080 px gives 3, so width is (int)(1080
		// / 2.2) = 490. A width of 720 px gives 2, so width is 360.
		int density = screenWidth / 360;
		if (density < 3) {
			width = screenWidth / 2;
		} else {
			double widthdata = screenWidth / 2.2;
			width = (int) (widthdata);
		}
		
		RelativeLayout.LayoutParams qcodeLayoutParams = new RelativeLayout.LayoutParams(width, width);
		qcodeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		qcodeImage.setLayoutParams(qcodeLayoutParams);
		qcodeImage.setScaleType(ImageView.ScaleType.FIT_XY);
		loadingBar=(ProgressBar) findViewById(R.id.loading);
		imageLoader.loadUrl(qcodeImage, intent.getStringExtra("qRCodeURL"));

		// The number row gets the same width as the QR image, so both stay centred and aligned.
		LinearLayout numLl = ((LinearLayout) findViewById(R.id.kesongfang_num_ll));
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width,LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		numLl.setLayoutParams(layoutParams);

		((TextView) findViewById(R.id.middleTitle)).setText(getResources().getString(R.string.my_uzai_page_head_view_text_4));
		String expireTime = intent.getStringExtra("expiretime");
		TextView tvOne = (TextView) findViewById(R.id.kesongfang_qCode_year_tv);
		TextView tvTwo = (TextView) findViewById(R.id.kesongfang_qCode_time_tv);
		// "expiretime" must be non-null and at least 12 characters long, or substring throws. The
		// first label gets characters 0–10, the second gets everything from index 12, and the
		// character at index 11 is not shown.
		tvOne.setText(expireTime.substring(0, 11));
		tvTwo.setText(expireTime.substring(12));


		TextView tv1 = (TextView) findViewById(R.id.kesongfang_qcode_num1_tv);
		TextView tv2 = (TextView) findViewById(R.id.kesongfang_qcode_num2_tv);
		TextView tv3 = (TextView) findViewById(R.id.kesongfang_qcode_num3_tv);
		TextView tv4 = (TextView) findViewById(R.id.kesongfang_qcode_num4_tv);
		String qCodeNum=intent.getStringExtra("qcodenum");
		// Only a 16-character number is split, for example "1234567812345678" becomes "1234",
		// "5678", "1234", "5678". Any other length, or null, goes into the first label unsplit,
		// and the other three labels are hidden.
		if (qCodeNum != null && qCodeNum.length() == 16) {
			tv1.setVisibility(View.VISIBLE);
			tv2.setVisibility(View.VISIBLE);
			tv3.setVisibility(View.VISIBLE);
			tv4.setVisibility(View.VISIBLE);

			tv1.setText(qCodeNum.substring(0, 4));
			tv2.setText(qCodeNum.substring(4, 8));
			tv3.setText(qCodeNum.substring(8, 12));
			tv4.setText(qCodeNum.substring(12, 16));
		} else {
			tv1.setText(qCodeNum);
			tv1.setVisibility(View.VISIBLE);
			tv2.setVisibility(View.GONE);
			tv3.setVisibility(View.GONE);
			tv4.setVisibility(View.GONE);
		}

		TitleBarHelper aHelper2 = new TitleBarHelper(this);
		aHelper2.init(this);

	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.kesongfang_qcode_btn:
			//判断是否快速点击
			if(!ClickUtil.isFastClick()){
				saveScreenshot();
			}
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	private void saveScreenshot(){
		Bitmap bitmap=Bitmap.createBitmap(ScreenUtil.getInstance().getScreenWidth(context), ScreenUtil.getInstance().getScreenHeight(context), Bitmap.Config.ARGB_8888);
		// Enabling the drawing cache lets getDrawingCache return the currently rendered window as
		// a bitmap.
		View v=this.getWindow().getDecorView();
		v.setDrawingCacheEnabled(true);
		bitmap=v.getDrawingCache();
	
		String savePath = getSdcardPath();

		if (savePath != null && savePath.length() > 0) {
			// The directory and file name are fixed, so each save overwrites the previous image.
			savePath = getSdcardPath() + "/uzai/Image/Temp";
			try {
				File pathFile = new File(savePath);
				savePath += "/Qcode(重复截屏将会覆盖原图).png";
				File saveFile = new File(savePath);
				// The parent directories must exist before createNewFile or FileOutputStream can
				// create the file.
				if (!pathFile.exists()) {
					pathFile.mkdirs();
				}
				if(!saveFile.exists()){
					saveFile.createNewFile();
				}
				
				FileOutputStream fos = new FileOutputStream(saveFile);
				if (fos != null) {
					// The finally block closes the stream even if compress or flush throws. That
					// exception then reaches the outer catch, which shows the failure toast.
					try {
						bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
						fos.flush();
					} finally {
						fos.close();
					}
					ToastUtil.showToast(context,"已保存至相册");
					
					//通知相册更新
					Intent intentBroadcast = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE); 
					intentBroadcast.setData(Uri.fromFile(saveFile)); 
					sendBroadcast(intentBroadcast);
				} else {
					ToastUtil.showToast(context,"截屏失败");
				}
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.showToast(context,"截屏失败");
			}
		} else {
			ToastUtil.showToast(context,"未检测到SDcard");
		}
	}
	
	private String getSdcardPath() {
		String sdcardPath = null;
		String sdcardState = Environment.getExternalStorageState();
		// When storage is not mounted, this method shows its own toast and returns null.
		if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			sdcardPath = sdcardDir.toString();
		}else{
			ToastUtil.showToast(context,"未检测到SDcard");
		}
		return sdcardPath;
	}
	
	
}
