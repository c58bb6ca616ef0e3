package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Stand-in for the Meiqia SDK's conversation screen (not served): no chat service can be reached, so it only says so. */
public class MQConversationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView note = new TextView(this);
        note.setText("在线客服暂时无法接通，请电话咨询");
        setContentView(note);
    }
}
