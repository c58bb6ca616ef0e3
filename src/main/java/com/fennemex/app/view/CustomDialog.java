package com.fennemex.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题 + 内容 + 确定/取消两个按钮的对话框，用Builder创建
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private String positiveText;
		private String negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		public CustomDialog create() {
			final CustomDialog dialog = new CustomDialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
			LinearLayout root = new LinearLayout(context);
			root.setOrientation(LinearLayout.VERTICAL);
			root.setPadding(padding, padding, padding, padding);
			if (!TextUtils.isEmpty(title)) {
				TextView titleView = new TextView(context);
				titleView.setTextSize(18);
				titleView.setGravity(Gravity.CENTER);
				titleView.setText(title);
				root.addView(titleView);
			}
			if (!TextUtils.isEmpty(message)) {
				TextView messageView = new TextView(context);
				messageView.setPadding(0, padding, 0, padding);
				messageView.setText(message);
				root.addView(messageView);
			}
			LinearLayout buttons = new LinearLayout(context);
			buttons.setOrientation(LinearLayout.HORIZONTAL);
			if (negativeText != null || negativeListener != null) {
				buttons.addView(createButton(dialog, TextUtils.isEmpty(negativeText) ? "取消" : negativeText,
						negativeListener, DialogInterface.BUTTON_NEGATIVE));
			}
			if (positiveText != null || positiveListener != null) {
				buttons.addView(createButton(dialog, TextUtils.isEmpty(positiveText) ? "确定" : positiveText,
						positiveListener, DialogInterface.BUTTON_POSITIVE));
			}
			root.addView(buttons);
			dialog.setContentView(root);
			return dialog;
		}

		private Button createButton(final CustomDialog dialog, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			Button button = new Button(context);
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(dialog, which);
					} else {
						dialog.dismiss();
					}
				}
			});
			button.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
			return button;
		}
	}
}
