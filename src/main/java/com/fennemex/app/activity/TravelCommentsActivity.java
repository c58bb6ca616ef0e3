/*
 * Collects a traveller's review of an order and submits it through TravelOrderCommentLoader. The
 * review holds star scores for satisfaction, traffic and lodging, a guide or customer-service
 * score chosen by the "TravelType" extra, a text of up to MAX_NUM characters and up to five
 * pictures. initView wires every control; the star listeners and setData fill the fields as the
 * user acts. The submit button runs submitValidate, copies the fields into commentOrderDemand,
 * then starts TravleOrderCommentData, which encodes the pictures off the main thread. Results and
 * failures come back as messages to mHandler, which must run on the main thread because it touches
 * dialogs.
 */
package com.fennemex.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.data.load.TravelOrderCommentLoader;
import com.fennemex.app.domain.ErrorMessage;
import com.fennemex.app.domain.PictureFileDTO;
import com.fennemex.app.domain.demand.CommentOrderDemand;
import com.fennemex.app.domain.receive.ResponseDTOReceive;
import com.fennemex.app.util.BitmapUtil;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.UserInfoCheckUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity itself handles clicks for the back button and the five add-image slots. Each star
 * row gets its own anonymous listener because all rows reuse the same imageView_1..5 IDs.
 */
public class TravelCommentsActivity extends BaseForGAActivity implements View.OnClickListener {

    /**
     * An alias for the activity, used wherever a Context is passed to dialogs, toasts, preferences
     * and the loader, including from the background task.
     */
    private Context context = this;
    private final String TAG = "TravelCommentsActivity";
    /**
     * The limit is used both for the remaining-characters tip and for trimming input in the
     * TextWatcher. It is a character count of the EditText content, not a byte count.
     */
    private final int MAX_NUM = 200;
    private Dialog dialog;
    private AlertDialog.Builder builder;//当网络或其他异常时弹出的对话框
    private EditText usrComment;      //快速评论编辑框
    private TextView inputTextCountTip;        //快速评论提示文字输入个数
    /**
     * A single request object reused for every submit. The submit click fills it on the main
     * thread, and TravleOrderCommentData then hands it to the loader from a background thread.
     */
    private CommentOrderDemand commentOrderDemand = new CommentOrderDemand();

    /**
     * scaledBitmap is used only inside addFileData on the background thread, and scaledBitmap_2
     * only inside setData on the main thread. Both are recycled and set back to null right after
     * their bytes are taken, so a non-null value never outlives one call.
     */
    private Bitmap scaledBitmap, scaledBitmap_2;
    /**
     * The size pictures are scaled to for upload, read from dimension resources in initView. This
     * is separate from thumbnailWidth, which sizes only the on-screen preview.
     */
    private int mDstWidth, mDstHeight;
    /**
     * The square edge of each preview slot, in pixels, computed in initView from the screen width.
     */
    private int thumbnailWidth;
    /**
     * Which picture slot, from 1 to 5, the pending camera or gallery result belongs to. onClick
     * sets it before showDialog, and setData reads it once the result returns, so only one pick
     * can be pending at a time.
     */
    public int addFlag;

    /**
     * A value of 2 swaps the guide row and score for the customer-service row and score in the
     * layout, in validation and in the request. Every other value, including the -1 default, uses
     * the guide row.
     */
    private int travelType;
    /**
     * Holds the local file path of each picked picture, where index addFlag-1 matches the slot.
     * Only the paths are kept, and the files are decoded again at submit time by addFileData.
     */
    private ArrayList<String> filePathList = new ArrayList<String>();
    private List<PictureFileDTO> pictureFileList = new ArrayList<PictureFileDTO>();//图片资源
    private ImageView addImageFlag_1, addImageFlag_2, addImageFlag_3, addImageFlag_4, addImageFlag_5;

    private ImageView imageView_1_1, imageView_1_2, imageView_1_3, imageView_1_4, imageView_1_5;
    private ImageView imageView_2_1, imageView_2_2, imageView_2_3, imageView_2_4, imageView_2_5;
    private ImageView imageView_3_1, imageView_3_2, imageView_3_3, imageView_3_4, imageView_3_5;
    private ImageView imageView_4_1, imageView_4_2, imageView_4_3, imageView_4_4, imageView_4_5;
    private ImageView imageView_5_1, imageView_5_2, imageView_5_3, imageView_5_4, imageView_5_5;
    /**
     * Each score stays 0 until the user taps a star. submitValidate treats 0 as "not rated", and
     * the listeners only ever set it to a value from 1 to 5, so a score can be changed but never
     * cleared.
     */
    private int usrSatisfactionLevelStar, trafficScore, lodgingScore, guideScore, customerServiceScore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, TAG, null);
        setContentView(R.layout.travel_comments);
        initView();

    }

    private void initView() {
        // A missing extra gives -1, which takes the non-2 (guide) branch everywhere.
        travelType = getIntent().getIntExtra("TravelType", -1);
        Button leftButton = (Button) findViewById(R.id.left_btn);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);

        Button rightButton = (Button) findViewById(R.id.right_btn);
        rightButton.setText(getString(R.string.system_more_feedback_right_btn));
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent and no dialog is shown unless every required score and the
                // comment text pass; submitValidate shows its own toast on failure.
                if (submitValidate()) {
                    commentOrderDemand.setUsrComment(usrComment.getText().toString());
                    commentOrderDemand.setUsrSatisfactionLevelStar(usrSatisfactionLevelStar);
                    commentOrderDemand.setTrafficScore(trafficScore);
                    commentOrderDemand.setLodgingScore(lodgingScore);
                    // Only the score matching the visible fourth row is copied. The other score
                    // field stays at 0 and is not set on the request.
                    if (travelType != 2) {
                        commentOrderDemand.setGuideScore(guideScore);
                    } else {
                        commentOrderDemand.setCustomerServiceScore(customerServiceScore);
                    }
                    // If the launching intent has no "OrderID" extra, -1 is sent.
                    commentOrderDemand.setOrderID(getIntent().getIntExtra("OrderID", -1));
                    // The picture list is handed over here while it still holds whatever the last
                    // submit left in it. addFileData clears and refills this same field object in
                    // the background task.
                    commentOrderDemand.setPictureFileList(pictureFileList);
                    // Message 3 builds the progress dialog. The handler processes messages in the
                    // order they are sent, so it runs before the task can post 27 or 2, and those
                    // cases can rely on dialog having been assigned.
                    mHandler.sendEmptyMessage(3);

                    // A new task object is needed on each click, since an AsyncTask instance can
                    // execute only once. Repeated taps while a submit is in flight each start
                    // another upload.
                    TravleOrderCommentData work = new TravleOrderCommentData();
                    work.execute();
                    //执行异步任务
                }
            }
        });

        TextView titleTextView = (TextView) findViewById(R.id.middleTitle);
        titleTextView.setText(getString(R.string.title_travel_comments_text));

        inputTextCountTip = (TextView) findViewById(R.id.tv_input_text_count_tip);
        // The tip string carries a "%s" placeholder, filled with the full limit at start and with
        // the remaining count afterwards.
        inputTextCountTip.setText(getString(R.string.title_travel_comments_tip_2).replace("%s", "" + MAX_NUM));

        usrComment = (EditText) findViewById(R.id.et_travel_order_comment_content);
        usrComment.addTextChangedListener(new TextWatcher() {
            private CharSequence temp; // 监听前的文本
            private int selectionStart; // 光标开始位置
            private int selectionEnd; // 光标结束位置

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Keeps a reference to the text after the change, so afterTextChanged can measure
                // the new length.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remaining characters shown in the tip. For example, 185 typed characters give
                // 200 - 185 = 15.
                int number = MAX_NUM - s.length();
                inputTextCountTip.setText(getString(R.string.title_travel_comments_tip_2).replace("%s", number + ""));
                selectionStart = usrComment.getSelectionStart();
                selectionEnd = usrComment.getSelectionEnd();
                // Over the limit, the span from the character before the cursor to the selection
                // end is deleted. The shortened text is then written back with setText, which
                // calls this watcher again.
                if (temp.length() > MAX_NUM) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    usrComment.setText(s);
                    usrComment.setSelection(tempSelection);
                }

            }
        });

        // Pixel sizes from dimension resources, so they follow the device density. They are used
        // only as the decode target in addFileData.
        mDstWidth = getResources().getDimensionPixelSize(R.dimen.destination_width);
        mDstHeight = getResources().getDimensionPixelSize(R.dimen.destination_height);

        TableRow tableRow_1 = (TableRow) findViewById(R.id.TableRow01);
        imageView_1_1 = (ImageView) tableRow_1.findViewById(R.id.imageView_1);
        imageView_1_1.setOnClickListener(onClickListener1);
        imageView_1_2 = (ImageView) tableRow_1.findViewById(R.id.imageView_2);
        imageView_1_2.setOnClickListener(onClickListener1);
        imageView_1_3 = (ImageView) tableRow_1.findViewById(R.id.imageView_3);
        imageView_1_3.setOnClickListener(onClickListener1);
        imageView_1_4 = (ImageView) tableRow_1.findViewById(R.id.imageView_4);
        imageView_1_4.setOnClickListener(onClickListener1);
        imageView_1_5 = (ImageView) tableRow_1.findViewById(R.id.imageView_5);
        imageView_1_5.setOnClickListener(onClickListener1);

        TableRow tableRow_2 = (TableRow) findViewById(R.id.TableRow02);
        imageView_2_1 = (ImageView) tableRow_2.findViewById(R.id.imageView_1);
        imageView_2_1.setOnClickListener(onClickListener2);
        imageView_2_2 = (ImageView) tableRow_2.findViewById(R.id.imageView_2);
        imageView_2_2.setOnClickListener(onClickListener2);
        imageView_2_3 = (ImageView) tableRow_2.findViewById(R.id.imageView_3);
        imageView_2_3.setOnClickListener(onClickListener2);
        imageView_2_4 = (ImageView) tableRow_2.findViewById(R.id.imageView_4);
        imageView_2_4.setOnClickListener(onClickListener2);
        imageView_2_5 = (ImageView) tableRow_2.findViewById(R.id.imageView_5);
        imageView_2_5.setOnClickListener(onClickListener2);

        TableRow tableRow_3 = (TableRow) findViewById(R.id.TableRow03);
        imageView_3_1 = (ImageView) tableRow_3.findViewById(R.id.imageView_1);
        imageView_3_1.setOnClickListener(onClickListener3);
        imageView_3_2 = (ImageView) tableRow_3.findViewById(R.id.imageView_2);
        imageView_3_2.setOnClickListener(onClickListener3);
        imageView_3_3 = (ImageView) tableRow_3.findViewById(R.id.imageView_3);
        imageView_3_3.setOnClickListener(onClickListener3);
        imageView_3_4 = (ImageView) tableRow_3.findViewById(R.id.imageView_4);
        imageView_3_4.setOnClickListener(onClickListener3);
        imageView_3_5 = (ImageView) tableRow_3.findViewById(R.id.imageView_5);
        imageView_3_5.setOnClickListener(onClickListener3);

        TableRow tableRow_4 = (TableRow) findViewById(R.id.TableRow04);
        TableRow tableRow_5 = (TableRow) findViewById(R.id.TableRow05);
        // Only one of rows 4 and 5 is shown and wired. The image fields of the hidden row stay
        // null, and its listener is never attached, so it can never run.
        if (travelType != 2) {
            tableRow_4.setVisibility(View.VISIBLE);
            tableRow_5.setVisibility(View.GONE);
            imageView_4_1 = (ImageView) tableRow_4.findViewById(R.id.imageView_1);
            imageView_4_1.setOnClickListener(onClickListener4);
            imageView_4_2 = (ImageView) tableRow_4.findViewById(R.id.imageView_2);
            imageView_4_2.setOnClickListener(onClickListener4);
            imageView_4_3 = (ImageView) tableRow_4.findViewById(R.id.imageView_3);
            imageView_4_3.setOnClickListener(onClickListener4);
            imageView_4_4 = (ImageView) tableRow_4.findViewById(R.id.imageView_4);
            imageView_4_4.setOnClickListener(onClickListener4);
            imageView_4_5 = (ImageView) tableRow_4.findViewById(R.id.imageView_5);
            imageView_4_5.setOnClickListener(onClickListener4);
        } else {
            tableRow_4.setVisibility(View.GONE);
            tableRow_5.setVisibility(View.VISIBLE);
            imageView_5_1 = (ImageView) tableRow_5.findViewById(R.id.imageView_1);
            imageView_5_1.setOnClickListener(onClickListener5);
            imageView_5_2 = (ImageView) tableRow_5.findViewById(R.id.imageView_2);
            imageView_5_2.setOnClickListener(onClickListener5);
            imageView_5_3 = (ImageView) tableRow_5.findViewById(R.id.imageView_3);
            imageView_5_3.setOnClickListener(onClickListener5);
            imageView_5_4 = (ImageView) tableRow_5.findViewById(R.id.imageView_4);
            imageView_5_4.setOnClickListener(onClickListener5);
            imageView_5_5 = (ImageView) tableRow_5.findViewById(R.id.imageView_5);
            imageView_5_5.setOnClickListener(onClickListener5);
        }

        // The screen is split into five equal slots, minus 14 px each for margins. On a 1080 px
        // wide display this gives 1080 / 5 - 14 = 202 px square thumbnails.
        thumbnailWidth = PhoneInfoUtil.getInstance().getDisplayWidth(context) / 5 - 14;
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(thumbnailWidth, thumbnailWidth);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(thumbnailWidth, thumbnailWidth);
        // Slots 2 to 5 share params2, which has a left margin, so the first slot sits flush and
        // the rest are spaced from their left neighbour.
        params2.leftMargin = getResources().getDimensionPixelSize(R.dimen.layout_marginLeft);
        addImageFlag_1 = (ImageView) findViewById(R.id.iv_add_image_flag_1);
        addImageFlag_1.setLayoutParams(params1);
        addImageFlag_1.setOnClickListener(this);
        addImageFlag_2 = (ImageView) findViewById(R.id.iv_add_image_flag_2);
        addImageFlag_2.setLayoutParams(params2);
        addImageFlag_2.setOnClickListener(this);
        addImageFlag_3 = (ImageView) findViewById(R.id.iv_add_image_flag_3);
        addImageFlag_3.setLayoutParams(params2);
        addImageFlag_3.setOnClickListener(this);
        addImageFlag_4 = (ImageView) findViewById(R.id.iv_add_image_flag_4);
        addImageFlag_4.setLayoutParams(params2);
        addImageFlag_4.setOnClickListener(this);
        addImageFlag_5 = (ImageView) findViewById(R.id.iv_add_image_flag_5);
        addImageFlag_5.setLayoutParams(params2);
        addImageFlag_5.setOnClickListener(this);
    }

    /**
     * Checks run in a fixed order: satisfaction, traffic, lodging, then guide or customer service
     * by travelType, then the text. Only the first failure is toasted, with "%s" replaced by that
     * item's label. The method returns true only when every check passes.
     */
    private boolean submitValidate() {
        if (usrSatisfactionLevelStar == 0) {
            DialogUtil.toastForShort(context, getString(R.string.travel_comments_validate_tip)
                    .replace("%s", getString(R.string.comment_item_1)));
        } else if (trafficScore == 0) {
            DialogUtil.toastForShort(context, getString(R.string.travel_comments_validate_tip)
                    .replace("%s", getString(R.string.comment_item_3)));
        } else if (lodgingScore == 0) {
            DialogUtil.toastForShort(context, getString(R.string.travel_comments_validate_tip)
                    .replace("%s", getString(R.string.comment_item_5)));
        } else {
            if (travelType != 2) {
                if (guideScore == 0) {
                    DialogUtil.toastForShort(context, getString(R.string.travel_comments_validate_tip)
                            .replace("%s", getString(R.string.comment_item_4)));
                    // An early return is needed here because this inner branch sits outside the
                    // else-if chain that ends in the shared return false.
                    return false;
                }
            } else if (customerServiceScore == 0) {
                DialogUtil.toastForShort(context, getString(R.string.travel_comments_validate_tip)
                        .replace("%s", getString(R.string.comment_item_7)));
                return false;
            }
            // Only ASCII spaces are removed before counting, so tabs and line breaks still count
            // toward the minimum. For example, "  good trip  " becomes "goodtrip", 8 characters,
            // which shows the too-short toast.
            String commentContent = usrComment.getText().toString().trim().replace(" ", "");
            if (commentContent.length() == 0) {
                DialogUtil.toastForShort(context, getString(R.string.title_travel_comments_tip_6));
            } else if (commentContent.length() < 20) {
                DialogUtil.toastForShort(context, getString(R.string.title_travel_comments_tip_7));
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the upload off the main thread. It never touches views directly; every outcome goes to
     * mHandler as a message, where 27 carries the response and 2 carries the exception.
     */
    private class TravleOrderCommentData extends AsyncTask<Object, Object, Object> {

        @Override
        protected Object doInBackground(Object... params) {

            // The pictures are decoded and Base64-encoded here, on the worker thread, because
            // scaling and compressing up to five bitmaps is too slow for the main thread.
            addFileData();
            try {
                ResponseDTOReceive responseDTOReceive = new TravelOrderCommentLoader()
                        .commitConmentBack(commentOrderDemand, context);
                // A null response posts no message, so the handler does nothing further for this
                // submit.
                if (responseDTOReceive != null) {
                    Message msg = new Message();
                    msg.what = 27;
                    msg.obj = responseDTOReceive;
                    mHandler.sendMessage(msg);
                }

            } catch (Exception tr) {
                // Any exception from the loader call goes to the main thread as message 2, with
                // the exception as its payload.
                Message msg = new Message();
                msg.obj = tr;
                msg.what = 2;
                mHandler.sendMessage(msg);
            }
            return null;
        }

    }

    /**
     * Satisfaction row. Tapping star n sets the score to n, lights stars 1 through n and dims the
     * rest. For example, tapping the third star gives 3, with stars 1 to 3 on and 4 to 5 off.
     */
    View.OnClickListener onClickListener1 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The IDs are the same in all five rows; which score changes depends on which listener
            // is attached, not on the ID.
            switch (view.getId()) {
                case R.id.imageView_1:
                    usrSatisfactionLevelStar = 1;
                    imageView_1_1.setBackgroundResource(R.drawable.star_on);
                    imageView_1_2.setBackgroundResource(R.drawable.star_off);
                    imageView_1_3.setBackgroundResource(R.drawable.star_off);
                    imageView_1_4.setBackgroundResource(R.drawable.star_off);
                    imageView_1_5.setBackgroundResource(R.drawable.star_off);
                    break;
                case R.id.imageView_2:
                    usrSatisfactionLevelStar = 2;
                    imageView_1_1.setBackgroundResource(R.drawable.star_on);
                    imageView_1_2.setBackgroundResource(R.drawable.star_on);
                    imageView_1_3.setBackgroundResource(R.drawable.star_off);
                    imageView_1_4.setBackgroundResource(R.drawable.star_off);
                    imageView_1_5.setBackgroundResource(R.drawable.star_off);
                    break;
                case R.id.imageView_3:
                    usrSatisfactionLevelStar = 3;
                    imageView_1_1.setBackgroundResource(R.drawable.star_on);
                    imageView_1_2.setBackgroundResource(R.drawable.star_on);
                    imageView_1_3.setBackgroundResource(R.drawable.star_on);
                    imageView_1_4.setBackgroundResource(R.drawable.star_off);
                    imageView_1_5.setBackgroundResource(R.drawable.star_off);
                    break;
                case R.id.imageView_4:
                    usrSatisfactionLevelStar = 4;
                    imageView_1_1.setBackgroundResource(R.drawable.star_on);
                    imageView_1_2.setBackgroundResource(R.drawable.star_on);
                    imageView_1_3.setBackgroundResource(R.drawable.star_on);
                    imageView_1_4.setBackgroundResource(R.drawable.star_on);
                    imageView_1_5.setBackgroundResource(R.drawable.star_off);
                    break;
                case R.id.imageView_5:
                    usrSatisfactionLevelStar = 5;
                    imageView_1_1.setBackgroundResource(R.drawable.star_on);
                    imageView_1_2.setBackgroundResource(R.drawable.star_on);
                    imageView_1_3.setBackgroundResource(R.drawable.star_on);
                    imageView_1_4.setBackgroundResource(R.drawable.star_on);
                    imageView_1_5.setBackgroundResource(R.drawable.star_on);
                    break;
            }
        }
    };

    /**
     * Traffic row. It works the same way as the satisfaction row, but writes trafficScore and the
     * imageView_2_* stars.
     */
    View.OnClickListener onClickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.imageView_1:
                    trafficScore = 1;
                    imageView_2_1.setBackgroundResource(R.drawable.star_on);
                    imageView_2_2.setBackgroundResource(R.drawable.star_off);
                    imageView_2_3.setBackgroundResource(R.drawable.star_off);
                    imageView_2_4.setBackgroundResource(R.drawable.star_off);
                    imageView_2_5.setBackgroundResource(R.drawable.star_off);
                    break;
                case R.id.imageView_2:
                    trafficScore = 2;
                    imageView_2_1.setBackgroundResource(R.drawable.star_on);
                    imageView_2_2.setBackgroundResource(R.drawable.star_on);
                    imageView_2_3.setBackgroundResource(R.drawable.star_off);
                    imageView_2_4.setBackgroundResource(R.drawable.star_off);
                    imageView_2_5.setBackgroundResource(R.drawable.star_off);
                    break;
                case R.id.imageView_3:
                    trafficScore = 3;
                    imageView_2_1.setBackgroundResource(R.drawable.star_on);
                    imageView_2_2.setBackgroundResource(R.drawable.star_on);
                    imageView_2_3.setBackgroundResource(R.drawable.star_on);
                    imageView_2_4.setBackgroundResource(R.drawable.star_off);
                    imageView_2_5.setBackgroundResource(R.drawable.star_off);
                    break;
                case R.id.imageView_4:
                    trafficScore = 4;
                    imageView_2_1.setBackgroundResource(R.drawable.star_on);
                    imageView_2_2.setBackgroundResource(R.drawable.star_on);
                    imageView_2_3.setBackgroundResource(R.drawable.star_on);
                    imageView_2_4.setBackgroundResource(R.drawable.star_on);
                    imageView_2_5.setBackgroundResource(R.drawable.star_off);
                    break;
                case R.id.imageView_5:
                    trafficScore = 5;
                    imageView_2_1.setBackgroundResource(R.drawable.star_on);
                    imageView_2_2.setBackgroundResource(R.drawable.star_on);
                    imageView_2_3.setBackgroundResource(R.drawable.star_on);
                    imageView_2_4.setBackgroundResource(R.drawable.star_on);
                    imageView_2_5.setBackgroundResource(R.drawable.star_on);
                    break;
            }
        }
    };

    /**
     * Lodging row. It follows the same pattern and writes lodgingScore through the imageView_3_*
     * stars.
     */
    View.OnClickListener onClickListener3 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.imageView_1:
                    lodgingScore = 1;
                    imageView_3_1.setBackgroundResource(R.drawable.star_on);
                    imageView_3_2.setBackgroundResource(R.drawable.star_off);
                    imageView_3_3.setBackgroundResource(R.drawable.star_off);
                    imageView_3_4.setBackgroundResource(R.drawable.star_off);
                    imageView_3_5.setBackgroundResource(R.drawable.star_off);
                    break;
                case R.id.imageView_2:
                    lodgingScore = 2;
                    imageView_3_1.setBackgroundResource(R.drawable.star_on);
                    imageView_3_2.setBackgroundResource(R.drawable.star_on);
                    imageView_3_3.setBackgroundResource(R.drawable.star_off);
                    imageView_3_4.setBackgroundResource(R.drawable.star_off);
                    imageView_3_5.setBackgroundResource(R.drawable.star_off);
                    break;
                case R.id.imageView_3:
                    lodgingScore = 3;
                    imageView_3_1.setBackgroundResource(R.drawable.star_on);
                    imageView_3_2.setBackgroundResource(R.drawable.star_on);
                    imageView_3_3.setBackgroundResource(R.drawable.star_on);
                    imageView_3_4.setBackgroundResource(R.drawable.star_off);
                    imageView_3_5.setBackgroundResource(R.drawable.star_off);
                    break;
                case R.id.imageView_4:
                    lodgingScore = 4;
                    imageView_3_1.setBackgroundResource(R.drawable.star_on);
                    imageView_3_2.setBackgroundResource(R.drawable.star_on);
                    imageView_3_3.setBackgroundResource(R.drawable.star_on);
                    imageView_3_4.setBackgroundResource(R.drawable.star_on);
                    imageView_3_5.setBackgroundResource(R.drawable.star_off);
                    break;
                case R.id.imageView_5:
                    lodgingScore = 5;
                    imageView_3_1.setBackgroundResource(R.drawable.star_on);
                    imageView_3_2.setBackgroundResource(R.drawable.star_on);
                    imageView_3_3.setBackgroundResource(R.drawable.star_on);
                    imageView_3_4.setBackgroundResource(R.drawable.star_on);
                    imageView_3_5.setBackgroundResource(R.drawable.star_on);
                    break;
            }
        }
    };

    /**
     * Guide row. It is attached only when travelType is not 2, so imageView_4_* is non-null
     * whenever this runs.
     */
    View.OnClickListener onClickListener4 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.imageView_1:
                    guideScore = 1;
                    imageView_4_1.setBackgroundResource(R.drawable.star_on);
                    imageView_4_2.setBackgroundResource(R.drawable.star_off);
                    imageView_4_3.setBackgroundResource(R.drawable.star_off);
                    imageView_4_4.setBackgroundResource(R.drawable.star_off);
                    imageView_4_5.setBackgroundResource(R.drawable.star_off);
                    break;
                case R.id.imageView_2:
                    guideScore = 2;
                    imageView_4_1.setBackgroundResource(R.drawable.star_on);
                    imageView_4_2.setBackgroundResource(R.drawable.star_on);
                    imageView_4_3.setBackgroundResource(R.drawable.star_off);
                    imageView_4_4.setBackgroundResource(R.drawable.star_off);
                    imageView_4_5.setBackgroundResource(R.drawable.star_off);
                    break;
                case R.id.imageView_3:
                    guideScore = 3;
                    imageView_4_1.setBackgroundResource(R.drawable.star_on);
                    imageView_4_2.setBackgroundResource(R.drawable.star_on);
                    imageView_4_3.setBackgroundResource(R.drawable.star_on);
                    imageView_4_4.setBackgroundResource(R.drawable.star_off);
                    imageView_4_5.setBackgroundResource(R.drawable.star_off);
                    break;
                case R.id.imageView_4:
                    guideScore = 4;
                    imageView_4_1.setBackgroundResource(R.drawable.star_on);
                    imageView_4_2.setBackgroundResource(R.drawable.star_on);
                    imageView_4_3.setBackgroundResource(R.drawable.star_on);
                    imageView_4_4.setBackgroundResource(R.drawable.star_on);
                    imageView_4_5.setBackgroundResource(R.drawable.star_off);
                    break;
                case R.id.imageView_5:
                    guideScore = 5;
                    imageView_4_1.setBackgroundResource(R.drawable.star_on);
                    imageView_4_2.setBackgroundResource(R.drawable.star_on);
                    imageView_4_3.setBackgroundResource(R.drawable.star_on);
                    imageView_4_4.setBackgroundResource(R.drawable.star_on);
                    imageView_4_5.setBackgroundResource(R.drawable.star_on);
                    break;
            }
        }
    };

    /**
     * Customer-service row. It is attached only when travelType is 2, so imageView_5_* is non-null
     * whenever this runs.
     */
    View.OnClickListener onClickListener5 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.imageView_1:
                    customerServiceScore = 1;
                    imageView_5_1.setBackgroundResource(R.drawable.star_on);
                    imageView_5_2.setBackgroundResource(R.drawable.star_off);
                    imageView_5_3.setBackgroundResource(R.drawable.star_off);
                    imageView_5_4.setBackgroundResource(R.drawable.star_off);
                    imageView_5_5.setBackgroundResource(R.drawable.star_off);
                    break;
                case R.id.imageView_2:
                    customerServiceScore = 2;
                    imageView_5_1.setBackgroundResource(R.drawable.star_on);
                    imageView_5_2.setBackgroundResource(R.drawable.star_on);
                    imageView_5_3.setBackgroundResource(R.drawable.star_off);
                    imageView_5_4.setBackgroundResource(R.drawable.star_off);
                    imageView_5_5.setBackgroundResource(R.drawable.star_off);
                    break;
                case R.id.imageView_3:
                    customerServiceScore = 3;
                    imageView_5_1.setBackgroundResource(R.drawable.star_on);
                    imageView_5_2.setBackgroundResource(R.drawable.star_on);
                    imageView_5_3.setBackgroundResource(R.drawable.star_on);
                    imageView_5_4.setBackgroundResource(R.drawable.star_off);
                    imageView_5_5.setBackgroundResource(R.drawable.star_off);
                    break;
                case R.id.imageView_4:
                    customerServiceScore = 4;
                    imageView_5_1.setBackgroundResource(R.drawable.star_on);
                    imageView_5_2.setBackgroundResource(R.drawable.star_on);
                    imageView_5_3.setBackgroundResource(R.drawable.star_on);
                    imageView_5_4.setBackgroundResource(R.drawable.star_on);
                    imageView_5_5.setBackgroundResource(R.drawable.star_off);
                    break;
                case R.id.imageView_5:
                    customerServiceScore = 5;
                    imageView_5_1.setBackgroundResource(R.drawable.star_on);
                    imageView_5_2.setBackgroundResource(R.drawable.star_on);
                    imageView_5_3.setBackgroundResource(R.drawable.star_on);
                    imageView_5_4.setBackgroundResource(R.drawable.star_on);
                    imageView_5_5.setBackgroundResource(R.drawable.star_on);
                    break;
            }
        }
    };


    /**
     * Handles the back button and the five add-image slots. Each slot records its number in
     * addFlag before opening the picker, so the result can be placed back into the right slot.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_btn:
                // Sets payFlag on the shared application object before opening
                // OrderDetailActivity, then finishes, so this screen is not kept on the back
                // stack.
                mBaseApplicate.payFlag = true;
                startActivity(new Intent(context, OrderDetailActivity.class));
                this.finish();
                break;
            case R.id.iv_add_image_flag_1:
                addFlag = 1;
                showDialog();
                break;
            case R.id.iv_add_image_flag_2:
                addFlag = 2;
                showDialog();
                break;
            case R.id.iv_add_image_flag_3:
                addFlag = 3;
                showDialog();
                break;
            case R.id.iv_add_image_flag_4:
                addFlag = 4;
                showDialog();
                break;
            case R.id.iv_add_image_flag_5:
                addFlag = 5;
                showDialog();
                break;
        }
    }

    /**
     * Offers two options. Item 0 picks an existing image, and item 1 takes a new photo. Each
     * choice starts another activity whose result arrives in onActivityResult under PHOTOZOOM or
     * PHOTOHRAPH.
     */
    private void showDialog() {
        CharSequence[] items = new CharSequence[2];
        items[0] = "从相册选择";
        items[1] = "拍照";
        AlertDialog dlg = new AlertDialog.Builder(this).setTitle("选择图片")
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // The camera is told to write to temp.jpg in the root of external storage.
                        // Every capture uses that same path, so slots filled from the camera share
                        // one file, and addFileData reads whatever it holds at submit time.
                        if (item == 1) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    Uri.fromFile(new File(Environment
                                            .getExternalStorageDirectory(), "temp.jpg")));
                            startActivityForResult(intent,
                                    PHOTOHRAPH);
                        } else {
                            // Gallery path. It asks for openable JPEG content and later resolves
                            // the returned URI to a file path through MediaStore.
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.setType(IMAGE_UNSPECIFIED);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
                            startActivityForResult(intent, PHOTOZOOM);
                        }
                    }
                }).create();
        dlg.show();
    }

    /**
     * These request codes tie each started picker to its result. NONE is 0, the same value as
     * Activity.RESULT_CANCELED, and onActivityResult uses it to detect a cancelled picker.
     */
    public static final String IMAGE_UNSPECIFIED = "image/jpeg";
    public static final int PHOTOHRAPH = 1;
    public static final int PHOTORESOULT = 3;
    public static final int NONE = 0;
    public static final int PHOTOZOOM = 2;

    /**
     * A cancelled result is passed straight to the base class. Otherwise the camera result is read
     * from the fixed file, and the gallery result is read from the returned URI. setData receives
     * only a non-empty path.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == NONE) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            // This runs before the null-data check, because a camera given EXTRA_OUTPUT may return
            // no Intent at all, yet the photo is already in temp.jpg.
            if (requestCode == PHOTOHRAPH) {
                File picture = new File(Environment.getExternalStorageDirectory()
                        + "/temp.jpg");
                setData(picture.getPath());
            }

            if (data == null) {
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                if (requestCode == PHOTOZOOM) {

                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        // The DATA column holds the file system path of a media item. It is
                        // queried here because setData and addFileData work with paths, not URIs.
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(selectedImage,
                                filePathColumn, null, null, null);
                        String picturePath = null;
                        if (cursor != null) {
                            try {
                                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                // A missing column (index -1) or an empty cursor leaves
                                // picturePath null, and the pick is then ignored.
                                if (cursor.moveToFirst() && columnIndex >= 0) {
                                    picturePath = cursor.getString(columnIndex);
                                }
                            } finally {
                                // The cursor is closed in finally, so it is released even if
                                // reading the column throws.
                                cursor.close();
                            }
                        }
                        if (picturePath != null && picturePath.length() > 0) {
                            setData(picturePath);
                        }
                    }
                }
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Created as a field, so it binds to the main thread's looper. That lets the background task
     * post results that touch views and dialogs here.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2://异常信息
                    // The exception, the progress dialog and the finishing listener are passed to
                    // the shared handler. Its returned builder is kept in a field, though nothing
                    // else in this class reads it.
                    builder = CatchExceptionUtils.catchExceptionsForDeal(
                            (Exception) msg.obj, TravelCommentsActivity.this, dialog, onClickListener);
                    break;
                case 3:
                    // Builds the progress dialog and keeps it, so case 27 and onClickListener can
                    // dismiss it later.
                    dialog = DialogUtil.buildDialogRecover(TravelCommentsActivity.this);
                    break;
                case 27://提交点评
                    // The dialog is dismissed before the response is checked, so it never stays up
                    // behind the result prompt.
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    ResponseDTOReceive responseDTOReceive = (ResponseDTOReceive) msg.obj;
                    // The response goes through the shared login check first, with the screen
                    // label used for the login flow. Only when that check returns true is the
                    // server's message shown.
                    if (UserInfoCheckUtil.checkLogin(TravelCommentsActivity.this, responseDTOReceive,
                            1, dialog, "客户点评页面_登录界面")) {
                        ErrorMessage errorMessage = responseDTOReceive.getErrorMessage();
                        // An error ID of 0 shows the message with onClickListener, so confirming
                        // it records the flag and closes the screen. Any other ID shows the
                        // message with no listener, so the form stays open for another try.
                        if (errorMessage.getID() == 0) {
                            DialogUtil.showDialog(getString(R.string.prompt), errorMessage.getMessage(),
                                    onClickListener, context);
                        } else {
                            DialogUtil.showDialog(getString(R.string.prompt), errorMessage.getMessage(),
                                    null, context);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Shared by the exception path and the ID-0 result. It clears any progress dialog, stores
     * order_comment_flag = true in the private "order_comment" preferences and finishes the
     * activity.
     */
    DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            SharedPreferences settings = context.getSharedPreferences("order_comment",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("order_comment_flag", true);
            // commit writes synchronously, so the flag is on disk before finish().
            editor.commit();
            finish();
        }
    };


    /**
     * Builds the preview for the slot named by addFlag and records the path in filePathList. The
     * bitmap is decoded only at thumbnail size here; the full upload version is made later by
     * addFileData.
     */
    private void setData(String filePath) {
        try {
            scaledBitmap_2 = BitmapUtil
                    .getBitmapByPath(filePath, BitmapUtil.getOptions(filePath),
                            thumbnailWidth, thumbnailWidth);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // A missing or undecodable file leaves scaledBitmap_2 null, since it was reset after the
        // last use. The slot and the list then stay unchanged.
        if (scaledBitmap_2 == null) {
            return;
        }
        // The bitmap is turned into bytes, and the thumbnail drawable is later built from those
        // bytes. That is why the bitmap can be recycled straight after.
        byte[] bytes = BitmapUtil.Bitmap2Bytes(scaledBitmap_2);
        // Integer division truncates the logged size, so 1500 bytes are logged as 1 kb.
        LogUtil.i(this, "略缩图大小====>>>" + (bytes.length / (1024)) + " kb");
        scaledBitmap_2.recycle();
        scaledBitmap_2 = null;

        // Re-picking a slot that already has a path removes the old entry, so the add below
        // replaces it. For example, with three paths and addFlag 2, index 1 is removed and then
        // re-inserted; with addFlag 4, nothing is removed and the path is appended at index 3.
        if (addFlag - 1 < filePathList.size()) {
            filePathList.remove(addFlag - 1);
        }
        // List.add(index, path) throws IndexOutOfBoundsException if addFlag-1 is greater than the
        // list size, so slots have to be filled in order. Each case makes the next slot visible to
        // support that; slot 5 has no next slot.
        switch (addFlag) {
            case 1:
                filePathList.add(0, filePath);
                addImageFlag_1.setBackgroundDrawable(BitmapUtil.byteToDrawable(bytes));
                addImageFlag_2.setVisibility(View.VISIBLE);
                break;
            case 2:
                filePathList.add(1, filePath);
                addImageFlag_2.setBackgroundDrawable(BitmapUtil.byteToDrawable(bytes));
                addImageFlag_3.setVisibility(View.VISIBLE);
                break;
            case 3:
                filePathList.add(2, filePath);
                addImageFlag_3.setBackgroundDrawable(BitmapUtil.byteToDrawable(bytes));
                addImageFlag_4.setVisibility(View.VISIBLE);
                break;
            case 4:
                filePathList.add(3, filePath);
                addImageFlag_4.setBackgroundDrawable(BitmapUtil.byteToDrawable(bytes));
                addImageFlag_5.setVisibility(View.VISIBLE);
                break;
            case 5:
                filePathList.add(4, filePath);
                addImageFlag_5.setBackgroundDrawable(BitmapUtil.byteToDrawable(bytes));
                break;
        }
    }

    /**
     * Wraps one encoded picture. Base64.DEFAULT inserts line breaks into the output, and the
     * result is pure ASCII, so reading it as UTF-8 cannot change it.
     */
    public void setImageData(byte[] b) throws UnsupportedEncodingException {
        PictureFileDTO pictureFileDTO = new PictureFileDTO();
        pictureFileDTO.setPictureName("jpg");
        pictureFileDTO.setPictureStream(new String(Base64.encode(b, Base64.DEFAULT), "UTF-8"));
        pictureFileList.add(pictureFileDTO);
    }

    /**
     * Rebuilds pictureFileList from filePathList in slot order, once per submit, on the background
     * thread. Clearing first keeps a second submit from sending the same pictures twice.
     */
    public void addFileData() {
        pictureFileList.clear();
        int size = filePathList.size();
        for (int i = 0; i < size; i++) {
            String filePath = filePathList.get(i);
            // Null or empty paths are skipped. A file that fails to decode or encode is logged and
            // left out, and the loop goes on with the next slot.
            if (filePath != null && filePath.length() > 0) {
                try {
                    // Unlike setData, this scales to the upload size from resources, so the sent
                    // image is larger than the on-screen thumbnail.
                    scaledBitmap = BitmapUtil.getBitmapByPath(filePath, BitmapUtil.getOptions(filePath),
                            mDstWidth, mDstHeight);
                    byte[] datas = BitmapUtil.Bitmap2Bytes(scaledBitmap);
                    LogUtil.i(this, "上传文件大小====>>>" + (datas.length / (1024)) + " kb");
                    setImageData(datas);
                } catch (FileNotFoundException e2) {
                    e2.printStackTrace();
                } catch (UnsupportedEncodingException e1) {
                    LogUtil.i(this, e1.getMessage());
                    e1.printStackTrace();
                } finally {
                    // the bitmap stays null when the file could not be read
                    if (scaledBitmap != null) {
                        // Recycling in finally frees each bitmap's memory before the next file is
                        // decoded, so at most one upload-sized bitmap is held at a time.
                        scaledBitmap.recycle();
                        scaledBitmap = null;
                    }
                }
            }
        }
    }

    /**
     * Only delegates to the base class; this screen keeps its form state in fields and does
     * nothing extra on resume or pause.
     */
    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }

}
