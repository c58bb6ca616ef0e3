/*
 * Drives an on-screen numeric keypad laid out in the activity. init finds the keyboard container
 * and twelve keys by view id, labels ten of them with digits in fixed or shuffled order, wires
 * them to edit the given EditText and slides the keyboard into view. Digit keys append to the
 * field; one image key hides the keyboard, and the other deletes the last character or, on a long
 * press, clears the field. The visible flag stops show and hide from running twice and gates the
 * listener's onShow and onHide callbacks.
 */
package com.brilavia.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.brilavia.common.AppConfig;

import java.security.SecureRandom;

public class NumberKeyboard {
	private EditText inputField;
	private KeyboardListener listener;
	/**
	 * Per instance, so each keyboard tracks its own visibility.
	 */
	private boolean visible = false;
	/**
	 * Twelve view ids in key order; positions 9 and 11 are image keys, and the other ten take
	 * digits.
	 */
	private int buttonResIds[] = { 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84,
			85 };
	private StringBuffer buffer = new StringBuffer();
	private Vibrator vibrator;
	private LinearLayout keyboardLayout;
	private String[] digits;

	/**
	 * The listener must be non-null, because show calls onShow on it before init returns.
	 */
	public void init(final Activity context, EditText inputField,
			KeyboardListener listener, boolean isRandom) {
		this.inputField = inputField;
		this.listener = listener;
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

		// All four branches look up the same view id, so the container does not depend on screen
		// size.
		if ((AppConfig.screenWidth == 240) && (AppConfig.screenHeight == 320)) {
			keyboardLayout = (LinearLayout) context.findViewById(73);
		} else if ((AppConfig.screenWidth == 320) && (AppConfig.screenHeight == 480)) {
			keyboardLayout = (LinearLayout) context.findViewById(73);
		} else if ((AppConfig.screenWidth == 480) && (AppConfig.screenHeight >= 800)) {
			keyboardLayout = (LinearLayout) context.findViewById(73);
		} else {
			keyboardLayout = (LinearLayout) context.findViewById(73);
		}

		if (isRandom) {
			shuffleDigits();
		} else {
			digits = new String[] { "1", "2", "3", "4", "5", "6", "7", "8",
					"9", "0" };
		}
		bindButtons(context);

		show();
	}

	/**
	 * Fisher–Yates shuffle with SecureRandom: for i from 9 down to 1 it swaps slot i with a random
	 * slot j in 0..i, giving every ordering of the ten digits equal odds.
	 */
	private void shuffleDigits() {
		digits = new String[] { "0", "1", "2", "3", "4", "5", "6", "7", "8",
				"9" };
		SecureRandom random = new SecureRandom();

		for (int i = digits.length - 1; i > 0; i--) {
			int j = random.nextInt(i + 1);
			String t = digits[i];
			digits[i] = digits[j];
			digits[j] = t;
		}
	}

	private void bindButtons(final Activity context) {
		// keyIndex advances only for digit keys, so the digits fill positions 0 to 8 and 10. With
		// the fixed order this puts 1 to 9 on the first nine keys and 0 on position 10.
		int keyIndex = 0;
		for (int i = 0; i < buttonResIds.length; i++) {
			if (i == 9) {
				final ImageButton imageButton = (ImageButton) context
						.findViewById(buttonResIds[9]);
				imageButton.setOnTouchListener(new OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							imageButton
									.setImageBitmap(AssetImageLoader
											.getBitmap(
													context,
													AppConfig.resourcePrefix
															+ "a00000keyboard_down_btn_icon_press"));
						} else if (event.getAction() == MotionEvent.ACTION_UP) {
							imageButton
									.setImageBitmap(AssetImageLoader
											.getBitmap(
													context,
													AppConfig.resourcePrefix
															+ "a00000keyboard_down_btn_icon"));
							hide();
							vibrator.vibrate(20);
						}

						// Returning false leaves the event unconsumed, so the button's normal
						// click and long-click handling still runs.
						return false;
					}
				});
			} else if (i == 11) {
				final ImageButton imageButton = (ImageButton) context
						.findViewById(buttonResIds[11]);
				imageButton.setOnTouchListener(new OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							imageButton
									.setImageBitmap(AssetImageLoader
											.getBitmap(
													context,
													AppConfig.resourcePrefix
															+ "a00000keyboard_delete_btn_icon_press"));
						} else if (event.getAction() == MotionEvent.ACTION_UP) {
							imageButton
									.setImageBitmap(AssetImageLoader
											.getBitmap(
													context,
													AppConfig.resourcePrefix
															+ "a00000keyboard_delete_btn_icon"));

							// Text of length 1 or 0 goes to the else branch and ends as an empty
							// field; for longer text the cursor is moved back to the end after the
							// cut.
							if ((inputField.getText().length() > 1)) {
								inputField.setText(inputField.getText()
										.subSequence(
												0,
												inputField.getText().length() - 1));
								inputField.setSelection(inputField.getText()
										.length());
							} else {
								inputField.setText("");
							}
							vibrator.vibrate(20);
						}
						return false;
					}
				});

				imageButton.setOnLongClickListener(new OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						inputField.setText("");
						inputField.setSelection(inputField.getText().length());
						vibrator.vibrate(20);
						return false;
					}
				});
			} else {
				final String label = digits[keyIndex];
				Button button = (Button) context
						.findViewById(buttonResIds[i]);
				button.setText(label);
				button.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
                                                NBSEventTraceEngine.onClickEventEnter(v, this);
						appendDigit(label);
						vibrator.vibrate(28);
                                                NBSEventTraceEngine.onClickEventExit();
					}
				});
				keyIndex++;
			}
		}
	}

	private void show() {
		if (!visible) {
			keyboardLayout.setVisibility(View.VISIBLE);
			visible = true;
			// Starts half the parent's height below its final position and slides up over 200 ms.
			Animation keyboardAnim = new TranslateAnimation(
					Animation.RELATIVE_TO_PARENT, 0.0F,
					Animation.RELATIVE_TO_PARENT, 0.0F,
					Animation.RELATIVE_TO_PARENT, 0.5F,
					Animation.RELATIVE_TO_PARENT, 0.0F);

			keyboardAnim.setDuration(200L);
			keyboardLayout.setAnimation(keyboardAnim);

			listener.onShow();
		}
	}

	public void hide() {
		if (visible) {
			visible = false;

			// Type 2 is Animation.RELATIVE_TO_PARENT; the keyboard moves down from its place by
			// half the parent's height, the reverse of show's slide.
			Animation keyboardAnim = new TranslateAnimation(2, 0.0F, 2, 0.0F,
					2, -0.0F, 2, 0.5F);
			keyboardAnim.setDuration(200L);

			if (keyboardLayout != null) {
				keyboardLayout.setVisibility(View.GONE);
				keyboardLayout.setAnimation(keyboardAnim);

				// onHide fires only when the container was found, but visible is cleared either
				// way.
				listener.onHide();
			}
		}
	}

	public boolean isVisible() {
		return visible;
	}

	/**
	 * Replaces the whole text with the old text plus the digit and moves the cursor to the end, so
	 * input always appends wherever the cursor was.
	 */
	private void appendDigit(String label) {
		buffer.setLength(0);
		buffer.append(inputField.getText().toString());
		buffer.append(label);

		inputField.setText(buffer.toString());
		inputField.setSelection(inputField.getText().length());
	}

	public interface KeyboardListener {
		public void onShow();

		public void onHide();
	}
}
