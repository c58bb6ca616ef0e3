package com.fennemex.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.fennemex.app.R;
import com.fennemex.app.util.DialogUtil;

import java.io.InputStream;

/**
 * 选择头像: 拍照或从相册选图, 缩小后的图片放在 BaseApplication.bitMap, 以 RESULT_OK 返回
 */
public class PostPhotoActivity extends BaseActivity implements View.OnClickListener {

	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_ALBUM = 2;
	/** 头像最长边 */
	private static final int MAX_SIDE = 300;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.post_photo);
		findViewById(R.id.post_photo_camera).setOnClickListener(this);
		findViewById(R.id.post_photo_album).setOnClickListener(this);
		findViewById(R.id.post_photo_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.post_photo_camera:
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
			break;
		case R.id.post_photo_album:
			Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pick.setType("image/*");
			startActivityForResult(pick, REQUEST_ALBUM);
			break;
		default:
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		Bitmap bitmap = null;
		if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
			bitmap = (Bitmap) data.getExtras().get("data");
		} else if (requestCode == REQUEST_ALBUM && data.getData() != null) {
			bitmap = decode(data.getData());
		}
		if (bitmap == null) {
			DialogUtil.toastForShort(this, "图片读取失败");
			return;
		}
		mBaseApplicate.bitMap = scale(bitmap);
		setResult(RESULT_OK);
		finish();
	}

	private Bitmap decode(Uri uri) {
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(uri);
			try {
				BitmapFactory.decodeStream(in, null, opts);
			} finally {
				in.close();
			}
			opts.inSampleSize = 1;
			while (Math.max(opts.outWidth, opts.outHeight) / (opts.inSampleSize * 2) >= MAX_SIDE) {
				opts.inSampleSize *= 2;
			}
			opts.inJustDecodeBounds = false;
			in = getContentResolver().openInputStream(uri);
			try {
				return BitmapFactory.decodeStream(in, null, opts);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private Bitmap scale(Bitmap src) {
		int side = Math.max(src.getWidth(), src.getHeight());
		if (side <= MAX_SIDE) {
			return src;
		}
		float ratio = (float) MAX_SIDE / side;
		return Bitmap.createScaledBitmap(src, Math.round(src.getWidth() * ratio),
				Math.round(src.getHeight() * ratio), true);
	}
}
