package com.fennemex.app.mvp.module.home.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.RequiresPresenter;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseFragment;
import com.fennemex.app.mvp.model.bean.MainContentReceive.UzaiProductRecommendBean.ProductModelBean;
import com.fennemex.app.mvp.model.bean.MainContentReceive.UzaiProductRecommendBean.ProductModelBean.UzaiProductsListBean;
import com.fennemex.app.mvp.module.home.main.presenter.MainRecommendProductPresenter;
import com.fennemex.app.mvp.module.product.activity.ProductDetailUi540;
import com.fennemex.app.util.glide.GlideImageLoader;
import com.fennemex.app.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐产品的一个页签：第一件产品做成大图，其余两列排开。第一个页签的产品随首页数据传入，
 * 其余页签显示时按 PositionId 去取。
 */
@RequiresPresenter(MainRecommendProductPresenter.class)
public class MainRecommendProductFragment extends MvpBaseFragment<MainRecommendProductPresenter> {
    RelativeLayout layout_product_image;
    ImageView headerImageView;
    TextView tv_recommend_leave_from;
    TextView tv_recommend_title;
    TextView tv_recommend_price;
    RecyclerView rv_recommmend_product;
    LinearLayout layout_price;

    public Context context;
    public int position;
    public boolean isLoaded;
    public String recommendParam;

    private CustomViewPager viewPager;
    private View rootView;
    private final List<UzaiProductsListBean> products = new ArrayList<>();
    private GlideImageLoader imageLoader;

    public MainRecommendProductFragment() {
    }

    public MainRecommendProductFragment(CustomViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        imageLoader = new GlideImageLoader(context);
        rootView = inflater.inflate(R.layout.fragment_main_recommend_product, container, false);
        ButterKnife.bind(this, rootView);
        Bundle args = getArguments();
        position = args.getInt("tabIndex", 0);
        recommendParam = args.getString("PositionId");
        if (position == 0) {
            ArrayList<UzaiProductsListBean> first = args.getParcelableArrayList("RecommendProductModelBean");
            if (first != null) {
                products.addAll(first);
            }
        }
        rv_recommmend_product.setLayoutManager(new GridLayoutManager(context, 2));
        rv_recommmend_product.setNestedScrollingEnabled(false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (position == 0 || getUserVisibleHint()) {
            getPresenter().refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isLoaded && rootView != null) {
            getPresenter().refresh();
        }
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    /**
     * @param json 非第一个页签时为接口返回的该位置产品，第一个页签为null（用传入的产品）
     */
    public void showRecommendData(int position, String json) {
        if (!TextUtils.isEmpty(json)) {
            products.clear();
            ProductModelBean model = JSON.parseObject(json, ProductModelBean.class);
            if (model != null && model.getUzaiProductsList() != null) {
                products.addAll(model.getUzaiProductsList());
            }
        }
        if (products.isEmpty()) {
            layout_product_image.setVisibility(View.GONE);
            return;
        }
        final UzaiProductsListBean head = products.get(0);
        layout_product_image.setVisibility(View.VISIBLE);
        imageLoader.loadUrl(headerImageView, head.getImgUrl());
        tv_recommend_leave_from.setText(head.getCityName() + "出发");
        tv_recommend_title.setText(head.getProductName());
        tv_recommend_price.setText("¥" + head.getMinPrice() + "起");
        layout_product_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProduct(head);
            }
        });
        rv_recommmend_product.setAdapter(new ProductAdapter(new ArrayList<>(products.subList(1, products.size()))));
        if (viewPager != null) {
            viewPager.setObjectForPosition(rootView, position);
            viewPager.resetHeight(position);
        }
    }

    private void openProduct(UzaiProductsListBean product) {
        Intent intent = new Intent(context, ProductDetailUi540.class);
        intent.putExtra("ProductID", (long) product.getProductId());
        intent.putExtra("UzaiTravelClass", String.valueOf(product.getUzaiTravelClassId()));
        intent.putExtra("from", "首页->推荐产品");
        startActivity(intent);
    }

    private class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.Holder> {
        private final List<UzaiProductsListBean> items;

        ProductAdapter(List<UzaiProductsListBean> items) {
            this.items = items;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.item_mvp_image_title, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int index) {
            final UzaiProductsListBean product = items.get(index);
            holder.title.setText(product.getProductName());
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText("¥" + product.getMinPrice() + "起");
            imageLoader.loadUrl(holder.image, product.getImgUrl());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openProduct(product);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView image;
            final TextView title;
            final TextView price;

            Holder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.mvp_item_image);
                title = (TextView) itemView.findViewById(R.id.mvp_item_title);
                price = (TextView) itemView.findViewById(R.id.mvp_item_desc);
            }
        }
    }
}
