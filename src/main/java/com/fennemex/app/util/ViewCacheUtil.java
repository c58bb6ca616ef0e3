/*
 * Holds one root view and hands out its child views by resource id. Each view is looked up with
 * findViewById on its first request, and the stored reference is reused afterwards. Every getter
 * follows the same null-check, find, store pattern on its own field, so repeated calls during row
 * binding cost a field read instead of a tree search. The getters cover several row layouts:
 * simple and complex product cells, destination levels, weather, customer feedback, main items and
 * history records. A getter whose id is not under the root returns null and repeats the search on
 * every call.
 */
package com.fennemex.app.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennemex.app.R;

public class ViewCacheUtil {
	/**
	 * The root whose subtree every getter searches. It is set only in the constructor, so all
	 * cached children stay tied to that one view for the life of this object.
	 */
	private View baseView;
	/**
	 * Each field below caches the result of exactly one getter and stays null until that getter
	 * first finds its view.
	 */
	private TextView productDescTextView;
	private TextView productDetailListNameText;
	private TextView productDetailListTitleText;
	private TextView productIDTextView;
	private ImageView productImageView;
	private ImageView productDetailItemImage;
	private TextView destinationSecondLevelTextView;
	private TextView destinationThirdLevelTextView;
	private TextView productNameByClassTextView;
	private TextView productDescByClassTextView;
	private ImageView grellowImager;
	private TextView productPriceByClassTextView;
	private ImageView productByClassImageView;
	private ImageView starGrade;
	private ImageView specialFlag;
	private TextView tvSatisfaction;
	private TextView tvCommentCount;
	/**
	 * Caches the complex product cell container as a plain View, since getMainView applies no
	 * cast.
	 */
	private View view;
	private ProgressBar progressbar;
	private ProgressBar progressbard;
	private TextView weatherInfoItemWeek;
	private TextView weatherInfoItemAim;
	private TextView weatherInfoItemTemp;
	private TextView weatherInfoItemWindPower;
	private ImageView weatherInfoItemIcon;
	private TextView customerFeedbackPercentage;
	private TextView customerFeedbackName;
	private TextView customerFeedbackDate;
	private TextView customerFeedbackOther;
	private TextView customerFeedbackContent;
	private TextView mainItemLineTextview;
	private TextView mainItemLine2Textview;
	private ImageView mainItemImg;
	private TextView mainItemBtn;
	private TextView historyProductSimpleNameTextView;
	private TextView historyProductCodeTextView;
	private TextView historyProductRecordDatetimeTextView;
	
	/**
	 * Performs no lookups; views are resolved lazily by the getters, so building one instance per
	 * inflated row only stores the root.
	 */
	public ViewCacheUtil(View baseView) {
		this.baseView = baseView;
	}
	public TextView getProductDescTextView() {
		// The cast to TextView throws ClassCastException on the first call if the layout uses this
		// id for another widget type; the same holds for every casting getter here.
		if (productDescTextView == null) {
			productDescTextView = (TextView) baseView.findViewById(R.id.tv_product_desc);
		}
		return productDescTextView;
	}
	
	public ImageView getProductImageView() {
		if (productImageView == null) {
			productImageView = (ImageView) baseView.findViewById(R.id.iv_product_image);
		}
		return productImageView;
	}
	/**
	 * The cell_product_simple ids, used here and in getProductDetailListTitleText, belong to the
	 * simple product cell, while the cell_product_complex ids belong to the complex one. One
	 * holder can wrap either layout, and getters for ids missing from that layout return null.
	 */
	public TextView getProductDetailListNameText() {
		if(productDetailListNameText==null){
			productDetailListNameText=(TextView) baseView.findViewById(R.id.cell_product_simple_name);
		}
		return productDetailListNameText;
	}
	
	public ImageView getProductDetailItemImage() {
		if(productDetailItemImage==null){
			productDetailItemImage=(ImageView) baseView.findViewById(R.id.iv_item_image);;
		}
		return productDetailItemImage;
	}

	/**
	 * The second and third destination levels use separate ids and separate cache fields, so
	 * finding one does not find the other.
	 */
	public TextView getDestinationSecondLevelTextView() {
		if(destinationSecondLevelTextView==null){
			destinationSecondLevelTextView=(TextView) baseView.findViewById(R.id.tv_destination_second_level_class_name);;
		}
		return destinationSecondLevelTextView;
	}

	public TextView getDestinationThirdLevelTextView() {
		if(destinationThirdLevelTextView==null){
			destinationThirdLevelTextView=(TextView) baseView.findViewById(R.id.tv_destination_third_level_class_name);;
		}
		return destinationThirdLevelTextView;
	}
	
	public TextView getProductDetailListTitleText() {
		if(productDetailListTitleText==null){
			productDetailListTitleText=(TextView) baseView.findViewById(R.id.cell_product_simple_detail);
		}
		return productDetailListTitleText;
	}
	
	public TextView getProductNameByClassTextView() {
		if(productNameByClassTextView==null){
			productNameByClassTextView=(TextView) baseView.findViewById(R.id.cell_product_complex_name);
		}
		return productNameByClassTextView;
	}
	
	public TextView getProductDescByClassTextView() {
		if(productDescByClassTextView==null){
			productDescByClassTextView=(TextView) baseView.findViewById(R.id.cell_product_complex_detail);
		}
		return productDescByClassTextView;
	}
	
	/**
	 * The star grade and special flag are ImageViews; this class only locates them and never
	 * changes their content.
	 */
	public ImageView getStarGrade() {
		if(starGrade==null){
			starGrade=(ImageView) baseView.findViewById(R.id.iv_grade_star);
		}
		return starGrade;
	}
	
	public ImageView getSpecialFlag() {
		if(specialFlag==null){
			specialFlag=(ImageView) baseView.findViewById(R.id.iv_special_flag);
		}
		return specialFlag;
	}
	
	public TextView getTvSatisfaction() {
		if(tvSatisfaction==null){
			tvSatisfaction=(TextView) baseView.findViewById(R.id.tv_satisfaction);
		}
		return tvSatisfaction;
	}
	
	public TextView getTvCommentCount() {
		if(tvCommentCount==null){
			tvCommentCount=(TextView) baseView.findViewById(R.id.tv_comment_count);
		}
		return tvCommentCount;
	}
	
	public TextView getProductPriceByClassTextView() {
		if(productPriceByClassTextView==null){
			productPriceByClassTextView=(TextView) baseView.findViewById(R.id.cell_product_complex_money);
		}
		return productPriceByClassTextView;
	}
	
	public ImageView getProductByClassImageView() {
		if(productByClassImageView==null){
			productByClassImageView=(ImageView) baseView.findViewById(R.id.cell_product_complex_pic);
		}
		return productByClassImageView;
	}
	
	public TextView getProductIDTextView() {
		if (productIDTextView == null) {
			productIDTextView = (TextView) baseView.findViewById(R.id.tv_product_id);
		}
		return productIDTextView;
	}
	
	/**
	 * This getter and getToastProgressd each cache their own progress bar in a separate field.
	 */
	public ProgressBar getToastProgress(){
		if(progressbar==null){
			progressbar=(ProgressBar) baseView.findViewById(R.id.loadPressBar);
		}
		return progressbar;
	}
	
	/**
	 * This uses the id loadPressBars and stores the result in its own field, apart from getToastProgress.
	 */
	public ProgressBar getToastProgressd(){
		if(progressbard==null){
			progressbard=(ProgressBar) baseView.findViewById(R.id.loadPressBars);
		}
		return progressbard;
	}
	
	/**
	 * No cast is applied, so whatever view type sits under cell_product_complex_lay is returned.
	 */
	public View  getMainView(){
		if(view==null){
			view=baseView.findViewById(R.id.cell_product_complex_lay);
		}
		return view;
	}
	
	/**
	 * The getter spells the name Grayllow while the field is grellowImager; both refer to the
	 * grayllow_imager id.
	 */
	public ImageView  getGrayllowImager(){
		if(grellowImager==null){
			grellowImager=(ImageView) baseView.findViewById(R.id.grayllow_imager);
		}
		return grellowImager;
	}
	
	/**
	 * The five weather getters resolve the parts of one weather item: week, aim, temperature, wind
	 * power and icon, each cached on its own.
	 */
	public TextView getWeatherInfoItemWeek(){
		if(weatherInfoItemWeek==null){
			weatherInfoItemWeek=(TextView) baseView.findViewById(R.id.tv_weather_info_item_week);
		}
		return weatherInfoItemWeek;
	}
	
	public TextView getWeatherInfoItemAim(){
		if(weatherInfoItemAim==null){
			weatherInfoItemAim=(TextView) baseView.findViewById(R.id.tv_weather_info_item_aim);
		}
		return weatherInfoItemAim;
	}
	
	public TextView getWeatherInfoItemTemp(){
		if(weatherInfoItemTemp==null){
			weatherInfoItemTemp=(TextView) baseView.findViewById(R.id.tv_weather_info_item_temp);
		}
		return weatherInfoItemTemp;
	}
	
	public TextView getWeatherInfoItemWindPower(){
		if(weatherInfoItemWindPower==null){
			weatherInfoItemWindPower=(TextView) baseView.findViewById(R.id.tv_weather_info_item_wind_power);
		}
		return weatherInfoItemWindPower;
	}
	
	public ImageView getWeatherInfoItemIcon(){
		if(weatherInfoItemIcon==null){
			weatherInfoItemIcon=(ImageView) baseView.findViewById(R.id.iv_weather_info_item_icon);
		}
		return weatherInfoItemIcon;
	}
	
	/**
	 * Each customer feedback getter caches independently, so calling only some of them leaves the
	 * rest of the views unsearched.
	 */
	public TextView getCustomerFeedbackPercentage(){
		if(customerFeedbackPercentage==null){
			customerFeedbackPercentage=(TextView) baseView.findViewById(R.id.tv_customer_feedback_percentage);
		}
		return customerFeedbackPercentage;
	}
	
	public TextView getCustomerFeedbackName(){
		if(customerFeedbackName==null){
			customerFeedbackName=(TextView) baseView.findViewById(R.id.tv_customer_feedback_name);
		}
		return customerFeedbackName;
	}
	
	public TextView getCustomerFeedbackDate(){
		if(customerFeedbackDate==null){
			customerFeedbackDate=(TextView) baseView.findViewById(R.id.tv_customer_feedback_date);
		}
		return customerFeedbackDate;
	}
	
	public TextView getCustomerFeedbackOther(){
		if(customerFeedbackOther==null){
			customerFeedbackOther=(TextView) baseView.findViewById(R.id.tv_customer_feedback_other);
		}
		return customerFeedbackOther;
	}
	
	public TextView getCustomerFeedbackContent(){
		if(customerFeedbackContent==null){
			customerFeedbackContent=(TextView) baseView.findViewById(R.id.tv_customer_feedback_content);
		}
		return customerFeedbackContent;
	}

	/**
	 * The main item views are found under main_item_line_textview, main_item_line2_textview,
	 * main_item_img and main_item_btn; the first two are distinct ids despite the similar names.
	 */
	public TextView getMainItemLineTextview(){
		if(mainItemLineTextview==null){
			mainItemLineTextview=(TextView) baseView.findViewById(R.id.main_item_line_textview);
		}
		return mainItemLineTextview;
	}

	public TextView getMainItemLine2Textview(){
		if(mainItemLine2Textview==null){
			mainItemLine2Textview=(TextView) baseView.findViewById(R.id.main_item_line2_textview);
		}
		return mainItemLine2Textview;
	}

	public ImageView getMainItemImg(){
		if(mainItemImg==null){
			mainItemImg=(ImageView) baseView.findViewById(R.id.main_item_img);
		}
		return mainItemImg;
	}

	/**
	 * Returns the view as TextView, so the widget under main_item_btn must be a TextView or a
	 * subclass such as Button.
	 */
	public TextView getMainItemBtn(){
		if(mainItemBtn==null){
			mainItemBtn=(TextView) baseView.findViewById(R.id.main_item_btn);
		}
		return mainItemBtn;
	}

	/**
	 * The history record getters resolve the name, code and record-time views. Once found, the
	 * same instances are returned every time this holder is used again.
	 */
	public TextView getHistoryProductSimpleNameTextView(){
		if(historyProductSimpleNameTextView==null){
			historyProductSimpleNameTextView=(TextView) baseView.findViewById(R.id.history_product_simple_name);
		}
		return historyProductSimpleNameTextView;
	}

	public TextView getHistoryProductCodeTextView(){
		if(historyProductCodeTextView==null){
			historyProductCodeTextView=(TextView) baseView.findViewById(R.id.history_product_code);
		}
		return historyProductCodeTextView;
	}

	/**
	 * Like every getter, this caches only a non-null result, so a missing
	 * history_product_record_datetime view is searched for again on each call.
	 */
	public TextView getHistoryProductRecordDatetimeTextView(){
		if(historyProductRecordDatetimeTextView==null){
			historyProductRecordDatetimeTextView=(TextView) baseView.findViewById(R.id.history_product_record_datetime);
		}
		return historyProductRecordDatetimeTextView;
	}
}
