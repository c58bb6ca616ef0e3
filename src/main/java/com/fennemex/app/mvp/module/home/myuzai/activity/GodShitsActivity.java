/*
 * Feedback form where the user toggles any of four category checkmarks, writes content under a
 * live 200-character counter, and enters a name and a phone number or email. On submit it asks
 * GodShitsPresenter to update feature tags, then checks in turn that feedbackType is set, the
 * content is not blank and the contact is not blank. It classifies the contact with
 * UserInfoCheckUtil and stores it in email or phone before calling submitInfo. The form values
 * live in public fields reachable from outside the activity.
 */
package com.fennemex.app.mvp.module.home.myuzai.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jude.beam.bijection.RequiresPresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.module.home.myuzai.presenter.GodShitsPresenter;
import com.fennemex.app.util.TitleBarHelper;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.util.ToastUtil;

@RequiresPresenter(GodShitsPresenter.class)
@NBSInstrumented
public class GodShitsActivity extends MvpBaseActivity<GodShitsPresenter> implements View.OnClickListener {
	@BindView(R.id.left_btn)
	Button backBtn;
	@BindView(R.id.middleTitle)
	TextView titleTv;

	@BindView(R.id.shits_content_et)
	EditText shitsContentEt;
	@BindView(R.id.shits_word_counts_tv)
	TextView shitsCountsTv;
	@BindView(R.id.shits_name)
	EditText shitsNameEt;
	@BindView(R.id.shits_contact_type)
	EditText shitsContactTypeEt;
	@BindView(R.id.shits_commit_info)
	Button commitBtn;//提交反馈信息

	@BindView(R.id.shits_type_fuction_rl)
	RelativeLayout functionRL;
	@BindView(R.id.shits_type_ui_rl)
	RelativeLayout uiRl;
	@BindView(R.id.shits_type_vision_rl)
	RelativeLayout visionRl;
	@BindView(R.id.shits_type_others_rl)
	RelativeLayout othersRl;

	@BindView(R.id.shits_type_fuction_img)
	ImageView functionImg;
	@BindView(R.id.shits_type_ui_img)
	ImageView uiImg;
	@BindView(R.id.shits_type_vision_img)
	ImageView visionImg;
	@BindView(R.id.shits_type_others_img)
	ImageView othersImg;

	/**
	 * Running character count of the content field, updated from each change's count minus before.
	 */
	private int textLength = 0;
	private final Context context = this;
	public boolean functionChecked = false;
	public boolean uiChecked = false;
	public boolean visionChecked = false;
	public boolean othersChecked = false;
	/**
	 * phone starts empty while email and the others start null; each successful submit sets one of
	 * email or phone.
	 */
	public String email, phone = "", feedbackType, feedbackContent, feedbackName;

	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			// Example: typing 3 characters adds 3; replacing 2 characters with 1 adds 1 minus 2.
			textLength = textLength + count - before;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The toast only warns at 200 or more; this watcher does not cut the text.
			shitsCountsTv.setText(textLength + "/200");
			if (textLength >= 200)
				ToastUtil.showToast(context, "最多输入200个字");
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
		setContentView(R.layout.god_shits);
	}

	/**
	 * Public; wires the content watcher, title, back and commit buttons and the four category rows
	 * to this activity's handlers.
	 */
	public void bindListeners() {
		shitsContentEt.addTextChangedListener(textWatcher);
		titleTv.setText(getResources().getString(R.string.my_uzai_page_item_view_text_12));
		backBtn.setOnClickListener(this);
		commitBtn.setOnClickListener(this);

		functionRL.setOnClickListener(this);
		uiRl.setOnClickListener(this);
		visionRl.setOnClickListener(this);
		othersRl.setOnClickListener(this);
		new TitleBarHelper(this).init(this);
	}

	@Override
	public void onClick(View v) {
		// Trace enter and exit bracket the whole switch; the commit branch catches its own
		// exceptions, so the exit call is still reached.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.left_btn:
				finish();
				break;
			// Each category row flips its own flag and shows or hides its checkmark; the flags are
			// independent, so several can be on at once.
			case R.id.shits_type_fuction_rl:
				if (!functionChecked) {
					functionImg.setVisibility(View.VISIBLE);
					functionChecked = !functionChecked;
				} else {
					functionImg.setVisibility(View.GONE);
					functionChecked = !functionChecked;
				}
				break;
			case R.id.shits_type_ui_rl:
				if (!uiChecked) {
					uiImg.setVisibility(View.VISIBLE);
					uiChecked = !uiChecked;
				} else {
					uiImg.setVisibility(View.GONE);
					uiChecked = !uiChecked;
				}
				break;
			case R.id.shits_type_vision_rl:
				if (!visionChecked) {
					visionImg.setVisibility(View.VISIBLE);
					visionChecked = !visionChecked;
				} else {
					visionImg.setVisibility(View.GONE);
					visionChecked = !visionChecked;
				}
				break;
			case R.id.shits_type_others_rl:
				if (!othersChecked) {
					othersImg.setVisibility(View.VISIBLE);
					othersChecked = !othersChecked;
				} else {
					othersImg.setVisibility(View.GONE);
					othersChecked = !othersChecked;
				}
				break;
			case R.id.shits_commit_info:
				try {
					// feedbackType is checked right after this call; when it is null, the form
					// prompts for a feedback type.
					getPresenter().updateFeatureTags();
					//获取反馈名字
					if (!TextUtils.isEmpty(shitsNameEt.getText().toString().trim())) {
						feedbackName = shitsNameEt.getText().toString().trim();
					} else {
						feedbackName = "";
					}
					// Content is kept untrimmed; the trim is only used for the blank check.
					feedbackContent = shitsContentEt.getText().toString();
					if (feedbackType != null) {
						if (TextUtils.isEmpty(feedbackContent.trim())) {
							ToastUtil.showToast(this, getResources().getString(R.string.comment_null));
						} else if (TextUtils.isEmpty(shitsContactTypeEt.getText().toString().trim())) {
							ToastUtil.showToast(this, "联系方式不能为空");
						} else {
							// 0 rejects the contact, 1 stores it as email and 2 as phone, each
							// untrimmed, before submitting; other results do nothing.
							switch (UserInfoCheckUtil.checkPhoneOrEmail(shitsContactTypeEt.getText().toString().trim())) {
								case 0:
									ToastUtil.showToast(this, getResources().getString(R.string.not_emailOrPhone));
									break;
								case 1:
									email = shitsContactTypeEt.getText().toString();
									getPresenter().submitInfo();
									break;
								case 2:
									phone = shitsContactTypeEt.getText().toString();
									getPresenter().submitInfo();
									break;
							}
						}
					} else {
						ToastUtil.showToast(this, "请选择反馈类型");
					}
				} catch (Exception e) {
					// Failures are only printed; the user sees no message.
					e.printStackTrace();
				}
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
