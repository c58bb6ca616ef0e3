/*
 * Shows the user's profile (photo, name, sex, birthday) from intent extras, lets the user edit it
 * and submits the changes over HTTP. The right title button toggles between a read-only view and
 * an edit mode. Edit mode swaps the name and sex text views for an editor and radio group, and it
 * enables the photo and birthday rows. Photo and birthday edits return through onActivityResult.
 * The shared isChanged flag decides whether "完成" submits through postPhotoData or just closes. The
 * event callback hands the reply to displayRecommds.
 */
package com.fennemex.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.R;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.util.AsyncImageSaver;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.FileUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.xUtilsImageLoader;
import com.fennemex.app.view.ClearEditText;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

/**
 * 个人信息页面
 */
public class PersonalInfoActivity extends BaseForGAActivity implements
		View.OnClickListener {
	private Context context = this;
	private final String TAG = "PersonalInfoActivity";
	private Dialog dialog;
	private TextView nameTv,sexTv;
	private TextView birthdayTv;
	private ImageView userImg;
	private RadioGroup sexGroup;
	private RadioButton boyRb;
	private RadioButton girlRb;
	private Button right_btn;
	
	
	private RelativeLayout imgLy;
	
	
	
	private RelativeLayout birthdayLy;
	
	/**
	 * Request fields filled by postPhotoData; PictureStream stays empty unless a photo was saved,
	 * and PictureName and PictureRemark are sent unchanged.
	 */
	String Bday = "";
	String RealName = "";
	String PictureName ="jpg";
	String PictureStream = "";
	String PictureRemark = "";
	private ImageView birthday_right_icon;
	private ClearEditText nameEdit;
	
	/**
	 * Set by the name watcher, the sex radio group, the birthday result and mHandler's thumbnail
	 * message; never cleared after setup.
	 */
	boolean isChanged=false;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"),getResources().getString(R.string.ga_personal_info_page));
		setContentView(R.layout.personal_info);
		initView();
	}
	
	/**
	 * Maps display text to the Sex code: "男" gives 1, anything else, including null or "女", gives
	 * 0.
	 */
	private void setSexToInt(String name){
		if("男".equals(name)){
			Sex=1;
		}else{
			Sex=0;
		}
	}
	
	/**
	 * 初始化页面内容
	 */
	private void initView() {
		Bundle bundle = getIntent().getExtras();
		String headImg = bundle.getString("headImg");
		String name = bundle.getString("name");
		String sex = bundle.getString("sex");
		String birthday = bundle.getString("birthday");
		setSexToInt(sex);
		TextView titleTv = (TextView) findViewById(R.id.middleTitle);
		titleTv.setText(getResources().getString(R.string.personal_info_title));
		Button backBtn = (Button) findViewById(R.id.left_btn);
		backBtn.setOnClickListener(this);
		
		imgLy=(RelativeLayout) findViewById(R.id.person_info_img_ly);
		imgLy.setOnClickListener(this);
		// Disabled until edit mode, so taps on the photo and birthday rows start nothing in the
		// read-only view.
		imgLy.setEnabled(false);
		userImg=(ImageView) findViewById(R.id.person_info_img);
		
		nameTv=(TextView) findViewById(R.id.person_info_name);
		nameTv.setText(name);
		
		sexTv=(TextView) findViewById(R.id.person_info_sex);
		sexTv.setText(sex);
		
		
		birthdayLy=(RelativeLayout) findViewById(R.id.person_info_birthday_ly);
		birthdayLy.setOnClickListener(this);
		birthdayLy.setEnabled(false);
		
		birthdayTv=(TextView) findViewById(R.id.person_info_birthday);
		birthdayTv.setText(birthday);
		// The photo is loaded only for a non-empty URL, and a loader exception is logged rather
		// than ending setup.
		if (headImg != null && headImg.length() > 0) {
			try {
				
		        xUtilsImageLoader xutil=new xUtilsImageLoader(mthis);
		          xutil.display(userImg, headImg, null);
				
			} catch (Exception e) {
				LogUtil.e(context, e.toString());
			}

		}
		
		nameEdit=(ClearEditText) findViewById(R.id.change_person_info_name);
		nameEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
		
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Compares against nameTv, so retyping the shown name flags nothing; once set,
				// editing the name back does not clear the flag.
				if(!s.toString().equals(nameTv.getText().toString())){
				isChanged=true;}
			}
		});
		// Filled after the watcher is attached; the text equals nameTv's, so it does not set
		// isChanged.
		nameEdit.setText(name);
		sexGroup=(RadioGroup) findViewById(R.id.modify_sex_layout);
		boyRb=(RadioButton) findViewById(R.id.sex_boy_rb);
		girlRb=(RadioButton) findViewById(R.id.sex_girl_rb);
		// This listener is attached before the setChecked call below; isChanged is cleared again
		// after that initial check.
		sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				isChanged=true;
				switch (checkedId) {
				case R.id.sex_boy_rb:
					
					Sex=1;
					
					break;
				case R.id.sex_girl_rb:
					Sex=0;
					break;

				}
			}
		});
		// An empty or missing sex leaves neither button checked, with Sex already 0 from
		// setSexToInt.
		if(sex!=null&&sex.length()>0){
			if(sex.equals("女")){
				girlRb.setChecked(true);
			}else{
				boyRb.setChecked(true);
			}
		}
		isChanged=false;

		birthday_right_icon=(ImageView) findViewById(R.id.person_info_birthday_right_icon);
		
		right_btn=(Button) findViewById(R.id.right_btn);
		right_btn.setVisibility(View.VISIBLE);
		right_btn.setText("编辑");
		right_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The button's own label holds the mode: "编辑" means read-only and "完成" means
				// editing.
				if(right_btn.getText().toString().equals("编辑")){
					right_btn.setText("完成");
					nameTv.setVisibility(View.GONE);
					sexTv.setVisibility(View.GONE);
					nameEdit.setVisibility(View.VISIBLE);
					sexGroup.setVisibility(View.VISIBLE);
					imgLy.setEnabled(true);
					birthdayLy.setEnabled(true);
					birthday_right_icon.setVisibility(View.VISIBLE);
				}else if(right_btn.getText().toString().equals("完成")){
					// With nothing changed, "完成" just closes. A name that is blank after trim
					// shows an error whose OK handler focuses the editor, and no request is sent.
					if(isChanged){
						
						if(nameEdit.getText().toString().trim().length()==0){
							DialogUtil.showMyDialog("错误", getString(R.string.personal_modify_name_hint), onClickListener, context);
						}else{
							postPhotoData();
						}
					}else{
						finish();
					}
				}
			}
		});
		
	}
	
	DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialogInterface, int i) {
			if (nameEdit.getText().toString().trim().length() == 0) {
				nameEdit.setFocusable(true);
				nameEdit.setFocusableInTouchMode(true);
				nameEdit.requestFocus();
				nameEdit.requestFocusFromTouch();
			}
		}
	};
    
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {

		case R.id.left_btn:
			finish();
			break;
			
		case R.id.person_info_img_ly:
			intent.setClass(context, PostPhotoActivity.class);
			startActivityForResult(intent, REQUEST_CODE_PHOTO);
			break;
			
		case R.id.person_info_name_ly:
			intent.setClass(context, ModifyPersonalInfoActivity.class);
			intent.putExtra("isSex",false);
			intent.putExtra("name", nameTv.getText().toString().trim());
			startActivityForResult(intent, REQUEST_CODE_NAME);
			break;
			

			
		case R.id.person_info_sex_ly:
			intent.setClass(context, ModifyPersonalInfoActivity.class);
			intent.putExtra("isSex",true);
			intent.putExtra("sex", sexTv.getText().toString().trim());
			startActivityForResult(intent, REQUEST_CODE_SEX);
			break;
			
		case R.id.person_info_birthday_ly:
			intent.setClass(context, ModifyBirthdayActivity.class);
			startActivityForResult(intent, REQUEST_BIRTHDAY);
			break;
		}
	}
	
	
	/**
	 * Set only after a picked photo is saved, and names the file postPhotoData reads back; Sex is
	 * 1 for male, 0 otherwise.
	 */
	String fileName;
	int Sex;
	private void postPhotoData() {
		// Without a new photo, PictureStream keeps its current value, empty by default.
		if(fileName!=null){
			
			String directory=AsyncImageSaver.getInstance().getDirectory();
			String filePath=directory+"/"+fileName;
			byte[] imageByte=FileUtil.readBytes(filePath);

			try {
				// Base64 output is ASCII, so decoding it as UTF-8 keeps it intact; the catch
				// aborts the whole submit with a toast.
				PictureStream = new String(Base64.encode(imageByte,Base64.DEFAULT), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				DialogUtil.toastForShort(context, "文件不存在");
				return;
			}
		}
	
		RealName= nameEdit.getText().toString().trim();
		Bday=birthdayTv.getText().toString();
		// A missing user id is sent as 0 and a missing token as an empty string.
		SharedPreferences settings = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
		CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(context);
		if (NetworkManageUtil.isWiFiActive(this) || NetworkManageUtil.isNetworkAvailable(this)) {
			
			 // Message 3 makes mHandler build the dialog that the event callback later dismisses.
			 mHandler.sendEmptyMessage(3);
			 
			Plugin.getHttp(this).changeUserInfo(event,Long.parseLong(settings.getString("uzaiId", "0")), settings.getString("token", ""),Sex , Bday, RealName, PictureName, PictureStream,
					PictureRemark, commonRequestField.getPhoneType(), commonRequestField.getPhoneID(),
					commonRequestField.getClientSource(), commonRequestField.getPhoneVersion(),commonRequestField.getStartCity()
					);} else {
						DialogUtil.toastForShort(this,"请检查网络是否开启...");// 请检查网络是否开启..
					}
	}
	
	IDataEvent<String> event = new IDataEvent<String>() {
		
		@Override
		public void onProcessFinish(int arg0, String result) {
			LogUtil.i(this, "RECEIVE JSONSting =>>" + result);
			
			if (dialog != null) {
				dialog.dismiss();
			}
			// A null or empty body counts as a network failure; anything else is parsed.
			if (null != result && result.length() > 0) {
				displayRecommds(result);
			} else {
				DialogUtil.toastForShort(context, getResources().getString(R.string.network_exception));
			}
			
		}
	};
	/**
	 * Case 2 passes the Exception in msg.obj to CatchExceptionUtils. Case 3 creates dialog. Case
	 * 26 shows the Bitmap in msg.obj as the photo and counts it as a change.
	 */
	Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:// 异常
				if (msg.obj != null) {
					CatchExceptionUtils.catchExceptions((Exception) msg.obj, PersonalInfoActivity.this, dialog);
				}
				break;

			case 3:
				dialog = DialogUtil.buildDialogRecover(PersonalInfoActivity.this);
				break;
				
			case 26:
				isChanged=true;
				Bitmap thumbnailBitmap = (Bitmap) msg.obj;
				userImg.setImageBitmap(thumbnailBitmap);
				
				break;
			}
		};
	};
	
	private void displayRecommds(String result) {
		
		try {
			JSONObject responseJson = new JSONObject(result);
			JSONObject resultObject = responseJson.getJSONObject("ErrorMessage");
		 
		
					// An ID of 0 means success: {"ErrorMessage":{"ID":0}} shows a toast and
					// closes. Any other ID shows its Message and keeps the screen open. Parse
					// errors are only printed.
					if (resultObject.getLong("ID") == 0) {
						DialogUtil.toastForShort(context,"操作成功");
					    finish();
						
					} else {
						DialogUtil.toastForShort(context, resultObject.getString("Message"));
						
					}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static final int REQUEST_CODE_PHOTO=200;
	private static final int REQUEST_CODE_NAME=1;
	private static final int REQUEST_CODE_SEX=2;
	private static final int REQUEST_BIRTHDAY=3;


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.e(context, "requestCode:" + requestCode + "   resultCode:" + resultCode);

		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_PHOTO) {
					// The picked bitmap is read from mBaseApplicate.bitMap, not from data; if it
					// is null, fileName stays unset and no photo is uploaded.
					Bitmap mBitmap= mBaseApplicate.bitMap;
		
					if(mBitmap!=null){
					// The fixed name means each new pick overwrites the same file, which fileName
					// then points postPhotoData to.
					AsyncImageSaver.getInstance().saveImage(mBitmap,"thumbnaiImage_userHead.jpg",mHandler,context);
					fileName="thumbnaiImage_userHead.jpg";}
				} else if(requestCode == REQUEST_CODE_NAME){
					 // Updates nameTv only; the request takes its name from nameEdit.
					 RealName=data.getExtras().getString("Name");
					nameTv.setText(RealName);
				}else if(requestCode == REQUEST_CODE_SEX){
					String sex=data.getExtras().getString("Sex");
					setSexToInt(sex);
					sexTv.setText(sex);
				}else if(requestCode == REQUEST_BIRTHDAY){
					// A missing extra is caught and printed, leaving the old date and isChanged as
					// they were.
					try {
						Bday=data.getExtras().getString("birthday");
						birthdayTv.setText(Bday);
						isChanged=true;
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
