/*
 * Binds each contact row: the name, a document-type label plus the document number, and the phone
 * number. Taps on edit, delete and the checkbox are passed to the OnSelectListener as an action
 * code and the row position: 2 for edit, 3 for delete, 100 for checked and 101 for unchecked. The
 * selected contacts live in checkedItems rather than in the row views. Recycled rows therefore
 * show the right state again. setOnSelectListener must be called before any row is tapped, because
 * every handler calls mOnSelectListener with no null check.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.activity.BaseActivity;
import com.fennemex.app.domain.receive.MyContactsReceive;
import com.fennemex.app.util.DialogUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 常旅客adapter
 * 
 */
public class MyContactsAdapter extends BaseAdapter{
// #begin:: 常旅客adapter相关变量
	// 上下文Context
	private Context context;

	// 数据
	private List<MyContactsReceive> lists;

	private LayoutInflater mInflater;
	/**
	 * Only compared with zero: when it is zero, the checkbox is hidden and both the checkbox and
	 * detail-area taps do nothing.
	 */
	private int count;
	private OnSelectListener mOnSelectListener;
	// 已选中的联系人
	private Set<MyContactsReceive> checkedItems = new HashSet<MyContactsReceive>();

// #end:: 常旅客adapter相关变量
	
// #begin:: 常旅客adapter相关方法
	public MyContactsAdapter(BaseActivity lista, List<MyContactsReceive> contactslist, int count) {
		// The constructor takes a BaseActivity, which is also the Context used for toasts and
		// inflation.
		this.context = lista;

		this.mInflater = LayoutInflater.from(lista);

		this.lists = contactslist;
		this.count = count;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public MyContactsReceive getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// 判断每当ListView滚动的时候，就不要再创建ViewHolder了，因为之前已经创建，只需要执行后面的else语句，更改内容就行
		if (convertView == null) {
			// 得到每一个Item(convertView)
			convertView = mInflater.inflate(R.layout.my_contacts_list_item, null);
			// 新建一个内部类对象holder
			holder = new ViewHolder();

			holder.nameTv = (TextView) convertView.findViewById(R.id.contact_name_tv);
			holder.idTv = (TextView) convertView.findViewById(R.id.contact_id);
			holder.telTv = (TextView) convertView.findViewById(R.id.contact_tel);
			
			holder.modifyImg = (ImageView) convertView.findViewById(R.id.contact_modify_img);
			holder.checkImg = (CheckBox) convertView.findViewById(R.id.contact_name_checkbox);
			holder.deleteBtn = (Button) convertView.findViewById(R.id.example_row_b_action_3);
			holder.checkIdLy = (LinearLayout) convertView.findViewById(R.id.contact_detail_ly);
			holder.front = (RelativeLayout) convertView.findViewById(R.id.front);

			// ListView滚动时避免重建Item
			convertView.setTag(holder);
		} else {// 直接复用ViewHolder里的成员变量
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The row is bound from the position passed in, so every listener below captures this
		// position and reads lists again when it fires.
		MyContactsReceive contact = lists.get(position);

		holder.nameTv.setText(contact.getUserName());

		// count为0时不显示选择框
		CheckBox imgCheck = holder.checkImg;
		if (count == 0) {
			imgCheck.setVisibility(View.GONE);
		} else {
			imgCheck.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(contact.getUserPaperID())) {
			holder.idTv.setText("");
		} else {
			String userPaper = "";
			// Which code table applies depends on getIsChina, and a code can mean different things
			// in each, e.g. code 2 gives 军官证 when getIsChina is 1 and 回乡证 otherwise. An unlisted
			// code leaves userPaper empty, so the row shows a leading space and then the number.
			if (contact.getIsChina() == 1) {//中国
				switch (contact.getUserPaper()) {
				case 0:
					userPaper = "身份证";
					break;
				case 2:
					userPaper = "军官证";
					break;
				case 4:
					userPaper = "护照";
					break;
				case 6:
					userPaper = "台胞证";
					break;
				case 7:
					userPaper = "回乡证";
					break;

				default:
					break;
				}
			} else {
				switch (contact.getUserPaper()) {
				case 0:
					userPaper = "护照";
					break;
				case 1:
					userPaper = "港澳通行证";
					break;
				case 2:
					userPaper = "回乡证";
					break;
				case 3:
					userPaper = "台胞证";
					break;

				default:
					break;
				}
			}
			holder.idTv.setText(userPaper + " " + contact.getUserPaperID());
		}
		holder.telTv.setText("手机 " + contact.getUserPhone());

		holder.modifyImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnSelectListener.getValue(2, position, null);
			}
		});

		holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnSelectListener.getValue(3, position, null);

			}
		});

		// The old listener is removed first. Otherwise setChecked on a recycled row would fire the
		// previous row's listener and add or remove the wrong contact and notify the caller.
		holder.checkImg.setOnCheckedChangeListener(null);
		holder.checkImg.setChecked(checkedItems.contains(contact));
		holder.checkImg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (count != 0) {
					if (TextUtils.isEmpty(lists.get(position).getUserPaperID())
							|| TextUtils.isEmpty(lists.get(position).getUserName())) {
						DialogUtil.toastForShort(context, "用户信息不完整，请补充");
						// Unchecking puts the box back, so a contact without a document number or
						// name never enters checkedItems.
						imgCheck.setChecked(false);
					}else{
						if(isChecked){
							checkedItems.add(lists.get(position));
							// The checkbox is passed only with code 100; code 101 passes null.
							mOnSelectListener.getValue(100, position, imgCheck);
						}else {
							checkedItems.remove(lists.get(position));
							mOnSelectListener.getValue(101, position, null);
						}
					}
				}return;
			}
		});

		// A tap on the detail area only flips the checkbox, so selection still goes through the
		// listener above and is validated and recorded there.
		holder.checkIdLy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (count != 0) {
					if (TextUtils.isEmpty(lists.get(position).getUserPaperID())
							|| TextUtils.isEmpty(lists.get(position).getUserName())) {
						DialogUtil.toastForShort(context, "用户信息不完整，请补充");
					} else {
						if (imgCheck.isChecked()) {
							imgCheck.setChecked(false);
						} else {
							imgCheck.setChecked(true);
						}
					}
				}return;
			}
		});
		return convertView;
	}


	/**
	 * The holder is stored as the row's tag, so findViewById runs only when a row is first
	 * inflated.
	 */
	public class ViewHolder {
		TextView nameTv;// 证件姓名
		TextView idTv;// 证件说明
		TextView telTv;// 证件电话

		ImageView modifyImg;// 修改按钮
		public CheckBox checkImg;// 选择条形框
		Button deleteBtn;// 删除按钮
		RelativeLayout front;
		LinearLayout checkIdLy;
	}
// #end:: 常旅客adapter相关方法
	
// #begin:: 接口相关
	public interface OnSelectListener {
		/** 用于获取名字的选中和没选中 */
		void getValue(int string, int position, CheckBox checkBox);
	}

	/**
	 * Replaces any earlier listener. All rows read this field when they are tapped, so even rows
	 * bound before the call use the new listener.
	 */
	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.mOnSelectListener = onSelectListener;
	}

// #end:: 接口相关	
}
