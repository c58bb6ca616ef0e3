package com.fennemex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.view.ClearEditText;

/**
 * 修改姓名或性别: isSex 为 true 时选性别(返回 Sex), 否则改姓名(返回 Name)
 */
public class ModifyPersonalInfoActivity extends BaseForGAActivity {

	private boolean isSex;
	private ClearEditText nameEdit;
	private RadioGroup sexGroup;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
		setContentView(R.layout.modify_personal_info);
		isSex = getIntent().getBooleanExtra("isSex", false);

		TextView title = (TextView) findViewById(R.id.middleTitle);
		nameEdit = (ClearEditText) findViewById(R.id.modify_info_name);
		sexGroup = (RadioGroup) findViewById(R.id.modify_info_sex_group);
		findViewById(R.id.left_btn).setOnClickListener(this);
		findViewById(R.id.right_btn).setOnClickListener(this);

		if (isSex) {
			title.setText("性别");
			nameEdit.setVisibility(View.GONE);
			if ("女".equals(getIntent().getStringExtra("sex"))) {
				((RadioButton) findViewById(R.id.modify_info_sex_woman)).setChecked(true);
			} else {
				((RadioButton) findViewById(R.id.modify_info_sex_man)).setChecked(true);
			}
		} else {
			title.setText("姓名");
			sexGroup.setVisibility(View.GONE);
			String name = getIntent().getStringExtra("name");
			if (name != null) {
				nameEdit.setText(name);
				nameEdit.setSelection(name.length());
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.right_btn) {
			super.onClick(v);
			return;
		}
		Intent data = new Intent();
		if (isSex) {
			data.putExtra("Sex", sexGroup.getCheckedRadioButtonId() == R.id.modify_info_sex_woman ? "女" : "男");
		} else {
			String name = nameEdit.getText().toString().trim();
			if (name.length() == 0) {
				DialogUtil.toastForShort(this, "姓名不能为空");
				return;
			}
			data.putExtra("Name", name);
		}
		setResult(RESULT_OK, data);
		finish();
	}
}
