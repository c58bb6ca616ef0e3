/*
 * Shows the activity_test layout, where tapping the test_img image shows a short toast. The
 * test_load button has a click listener that does nothing.
 */
package com.fennemex.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

public class TestActivity extends AppCompatActivity {
	private ImageView testImage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		initViews();
		
	}
	
	private void initViews(){
		testImage = (ImageView) findViewById(R.id.test_img);
		testImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showToast();
			}
		});
		
		Button btnLoad = (Button) findViewById(R.id.test_load);
		// The handler body is empty, so clicks on this button have no effect.
		btnLoad.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
	}
	
	private void showToast(){
		Toast.makeText(this, "hahahha", Toast.LENGTH_SHORT).show();
	}
}
