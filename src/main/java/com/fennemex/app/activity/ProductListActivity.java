/*
 * Lets the user browse a travel category in two levels inside a ViewFlipper: the first page lists
 * parent classes, and the second shows the parents on the left and the chosen parent's subclasses
 * on the right. Two tabs set pageId and load the class list from the ProductData cache, or from
 * InitSys when the cache is empty or unnamed, then refreshMainList fills the first page. Tapping a
 * parent flips to the second page through nextPage, keeping the scroll position; a right fling on
 * the left list flips back. Tapping a subclass opens the class product list, and the selection
 * image opens a preferential search with a SearchType built from the title, tab and saved start
 * city.
 */
package com.fennemex.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.fennemex.app.R;
import com.fennemex.app.activity.help.ListGest;
import com.fennemex.app.activity.help.ProductData;
import com.fennemex.app.activity.help.ProductListHelper;
import com.fennemex.app.activity.help.TitelHelper;
import com.fennemex.app.adapter.ProductListAdapter;
import com.fennemex.app.adapter.ProductSubRightAdapter;
import com.fennemex.app.data.load.InitSys;
import com.fennemex.app.domain.ProductClassDTO;

import java.util.ArrayList;
import java.util.List;

public class ProductListActivity extends BaseActivity {

    /**
     * 0 for the left tab, 1 for the right; it is part of the cache key and is passed on as
     * SearchType input and as the travelType extra.
     */
    int pageId;
    ViewFlipper flipper;
    ListView listMain;
    ListView listSubLeft;
    ListView listSubRight;
    String title;

    /**
     * Pixel offset of the main list's top child when a parent was tapped, used to line up the left
     * list on the second page.
     */
    float scrollTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_list);
        init();
    }

    private void init() {
        title = getIntent().getStringExtra("title");
        TitelHelper.setTitle(mthis, getIntent().getStringExtra("title"), null, 0, null);
        final int listId = getIntent().getIntExtra("listId", 1);

        TextView butLeft = (TextView) findViewById(R.id.tv_but_left);
        TextView butRight = (TextView) findViewById(R.id.tv_but_right);

        flipper = (ViewFlipper) findViewById(R.id.viewFlipper1);
        // Child 0 of the flipper is the main list page and child 1 the two-list page; the order of
        // addView sets these indexes.
        View view1 = LayoutInflater.from(this.getBaseContext()).inflate(R.layout.product_list_1, null);
        View view2 = LayoutInflater.from(this.getBaseContext()).inflate(R.layout.product_list_2, null);

        listMain = (ListView) view1.findViewById(R.id.list_main);
        listSubLeft = (ListView) view2.findViewById(R.id.list_left);
        listSubRight = (ListView) view2.findViewById(R.id.list_right);
        ImageView img_selection = (ImageView) view2.findViewById(R.id.img_preferential_selection);
        flipper.addView(view1);
        flipper.addView(view2);

        butLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tabLeft(listId);
            }
        });
        butRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tabRight(listId);
            }
        });
        // Clicking the left tab in code selects it and loads the first data.
        butLeft.performClick();

        img_selection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int SearchType = listId;

                // A title matching one of the three known titles replaces listId, giving 3, 2 or
                // 1; any other title keeps listId.
                if (title.equals("周边游")) {
                    SearchType = 3;
                } else if (title.equals("国内游")) {
                    SearchType = 2;
                } else if (title.equals("出境游")) {
                    SearchType = 1;
                }
                SharedPreferences addressPres = getSharedPreferences("StartCity", Activity.MODE_PRIVATE);
                String addressPre = addressPres.getString("name", "上海市");

                // On the right tab the type is shifted by 3, e.g. 2 becomes 5, but it becomes 7
                // when the saved start city is the second city name; the first one is the default
                // when none is saved.
                if (pageId == 1) {
                    SearchType += 3;
                    if (addressPre.equals("北京市")) {
                        SearchType = 7;
                    }
                }
                Intent intent = new Intent(ProductListActivity.this, PreferentialSelectionActivity.class);
                intent.putExtra("SearchType", SearchType);
                startActivity(intent);
            }
        });
    }

    private void nextPage(final List<ProductClassDTO> pdata, final int selectId, final List<ProductClassDTO> rootData) {
        // The adapter gets its own copy of the list, while selection and click handling index into
        // pdata.
        final ProductSubRightAdapter leftAdapter = new ProductSubRightAdapter(this, new ArrayList<ProductClassDTO>(pdata));
        listSubLeft.setAdapter(leftAdapter);
        listSubLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                // Marks the tapped parent as selected, highlights its row, then reloads the right
                // list for it.
                ProductListHelper.setSelected(pdata, position, leftAdapter);
                view.setBackgroundResource(R.drawable.bg_product_sub_item_sl);
                refreshSubList(pdata, position, rootData);
            }
        });

        final GestureDetector listGD = new GestureDetector(new ListGest(new ListGest.ListCallBack() {
            @Override
            public void onFlingCallBack(int type) {
                // 向右滑动时返回上一页
                if (type == 1) {
                    previousPage();
                }
            }
        }));
        // The touch listener returns the detector's result, so a touch the detector consumes is
        // not passed on to the list.
        listSubLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return listGD.onTouchEvent(event);
            }
        });

        // The second page opens with the tapped parent already selected and its subclasses shown.
        ProductListHelper.setSelected(pdata, selectId, leftAdapter);
        refreshSubList(pdata, selectId, rootData);

        flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.product_push_left_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.product_push_left_out));
        flipper.showNext();

        // Scrolls the left list to the main list's first visible row and pixel offset, so the
        // parents appear in the same place after the flip.
        listSubLeft.setSelectionFromTop(listMain.getFirstVisiblePosition(), (int) scrollTop);
    }

    private void previousPage() {
        flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.product_push_right_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.product_push_right_out));
        flipper.showPrevious();
    }

    private void tabLeft(final int listId) {
        pageId = 0;
        selectTab();
        getProductDataList(listId);
    }

    private void tabRight(final int listId) {
        pageId = 1;
        selectTab();
        getProductDataList(listId);
    }

    private void getProductDataList(final int listId) {
        // Cached data is keyed by both listId and the current tab.
        List<ProductClassDTO> productData = ProductData.getInstance(mthis).getListFromCache(listId, pageId);
        if (productData != null && productData.size() > 0) {
            ProductClassDTO product = productData.get(0);
            try {
                // The cache is used only when its first entry has a real class name, neither empty
                // nor the text "null"; otherwise, or if the check throws, the data is fetched
                // again.
                if (!"".equals(product.getClassName()) && !"null".equals(product.getClassName()) && !TextUtils.isEmpty(product.getClassName())) {
                    refreshMainList(productData);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        InitSys initSys = new InitSys(mthis);
        initSys.updateProductLoading(new InitSys.InitCallBack() {
            @Override
            public void updateEnd() {
                // After the fetch the cache is read again with the same key to fill the list.
                refreshMainList(ProductData.getInstance(mthis).getListFromCache(listId, pageId));
            }
        }, listId, pageId);
    }

    private void selectTab() {
        ImageView leftSelect = (ImageView) findViewById(R.id.iv_tab_left_sl);
        ImageView rightSelect = (ImageView) findViewById(R.id.iv_tab_right_sl);
        TextView txt1 = (TextView) findViewById(R.id.tv_but_left);
        TextView txt2 = (TextView) findViewById(R.id.tv_but_right);
        // The selected tab shows its marker image and orange text; the other hides its marker and
        // uses black.
        if (pageId == 0) {
            leftSelect.setVisibility(View.VISIBLE);
            rightSelect.setVisibility(View.GONE);
            txt1.setTextColor(Color.parseColor("#ff6600"));
            txt2.setTextColor(Color.BLACK);
        } else {
            leftSelect.setVisibility(View.GONE);
            rightSelect.setVisibility(View.VISIBLE);
            txt1.setTextColor(Color.BLACK);
            txt2.setTextColor(Color.parseColor("#ff6600"));
        }
    }

    private void refreshMainList(final List<ProductClassDTO> rootData) {
        // When new data arrives while the second page is showing, the flipper returns to the first
        // page, which the new data replaces.
        if (flipper.getDisplayedChild() == 1) {
            previousPage();
        }
        final ArrayList<ProductClassDTO> pdata = ProductListHelper.getParentList(rootData);
        final ProductListAdapter mainAdapter = new ProductListAdapter(this, pdata);
        listMain.setAdapter(mainAdapter);
        listMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (mainAdapter != null) {
                    // Records the top child's offset (0 when the list has no children) before
                    // nextPage reads scrollTop.
                    View v = listMain.getChildAt(0);
                    scrollTop = (v == null) ? 0 : v.getTop();
                }
                nextPage(pdata, position, rootData);
            }
        });
    }

    private void refreshSubList(List<ProductClassDTO> pdata, int selectId, List<ProductClassDTO> rootData) {
        // Subclasses are taken from the full root list by the class ID of the selected parent.
        final ArrayList<ProductClassDTO> subData = ProductListHelper.getSubList(rootData, pdata.get(selectId).getClassID());
        ProductSubRightAdapter rightAdapter = new ProductSubRightAdapter(this, subData);
        listSubRight.setAdapter(rightAdapter);
        listSubRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                Intent intent = new Intent(mthis, ProductListByClassActivity2.class);
                intent.putExtra("ThirdLevel", ProductListHelper.getProductClass(subData.get(postion)));
                // The "from" label combines the page title, the subclass name and fixed text for
                // the next screen.
                intent.putExtra("from", getIntent().getStringExtra("title") + "目的地_" + subData.get(postion).getClassName() + "线路列表页");
                intent.putExtra("EventLabel", getIntent().getStringExtra("title"));
                intent.putExtra("travelType", pageId);
                startActivity(intent);
            }
        });
    }
}
