package com.fennemex.app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Adapter whose list is replaced by filter results: history strings whose text starts with the
 * typed prefix, followed by country names from the visacountry table that match by name, key or id
 * prefix.
 */
public class SearchVisaCityAdapter<T> extends BaseAdapter implements Filterable {

	private Context mContext;
	// 下位字符过滤器
	private ArrayFilter mFilter;
	// 显示项的值
	private List<T> mObjects;

	private int mDropDownResource;
	private int mResource;
	private int mFieldId = 0;

	private LayoutInflater mInflater;

	private SQLiteDatabase db;

	private Collection<String> collection;

	private Set<String> set;

	/**
	 * Constructor
	 * @param context ApplicationContext
	 * @param resource GridView每子元素的分配
	 * @param textViewResourceId GridView中textview的ID
	 * @param sqli 数据库
	 */
	public SearchVisaCityAdapter(Context context, int resource, int textViewResourceId,SQLiteDatabase sqli) {
		init(context, resource, textViewResourceId, new ArrayList<T>(),sqli);
	}

	/**
	 * ConSTructor
	 * @param context ApplicationContext
	 * @param resource 每子元素的分配
	 * @param textViewResourceId textview的ID
	 * @param objects 对象
	 * @param sqli 数据库
	 */
	public SearchVisaCityAdapter(Context context, int resource, int textViewResourceId,
			List<T> objects,SQLiteDatabase sqli) {
		init(context, resource, textViewResourceId, objects,sqli);
	}

	/**
	 * ConSTructor
	 * @param context ApplicationContext
	 * @param resource gridview元素的id
	 * @param textViewResourceId 每内容的id
	 * @param objects 对象每个内容的
	 * @param sqli 数据库
	 */
	public SearchVisaCityAdapter(Context context, int resource, int textViewResourceId, T[] objects,SQLiteDatabase sqli) {
		init(context, resource, textViewResourceId, Arrays.asList(objects),sqli);
	}

	/**
	 * ConSTructor
	 * @param context ApplicationContext
	 * @param textViewResourceId gridview居高的id
	 * @param sqli 数据库
	 */
	public SearchVisaCityAdapter(Context context, int textViewResourceId,SQLiteDatabase sqli) {
		init(context, textViewResourceId, 0, new ArrayList<T>(),sqli);
	}

	/**
	 * ConSTructor
	 * @param context ApplicationContext
	 * @param textViewResourceId 每内容的id
	 * @param objects 对象每个内容的
	 * @param sqli 数据库
	 */
	public SearchVisaCityAdapter(Context context, int textViewResourceId, List<T> objects,SQLiteDatabase sqli) {
		init(context, textViewResourceId, 0, objects,sqli);
	}

	/**
	 * ConSTructor
	 * @param context ApplicationContext
	 * @param textViewResourceId 每内容的id
	 * @param objects 对象每个内容的
	 * @param sqli 数据库
	 */
	public SearchVisaCityAdapter(Context context, int textViewResourceId, T[] objects,SQLiteDatabase sqli) {
		init(context, textViewResourceId, 0, Arrays.asList(objects),sqli);
	}

	/**
	 * 初期化
	 * @param context ApplicationContext
	 * @param resource gridview居高的d
	 * @param textViewResourceId gridview居高的d
	 * @param objects 对象
	 * @param sqli 数据库
	 */
	private void init(Context context, int resource, int textViewResourceId,
			List<T> objects,SQLiteDatabase sqli) {
		mContext = context;
		db = sqli;
		SharedPreferences sp = mContext.getSharedPreferences("histroy",
				Context.MODE_PRIVATE);
		// Every value in the "histroy" preferences file is treated as a String; a non-String value
		// stored there fails with a ClassCastException when the filter iterates the set.
		collection = (Collection<String>) sp.getAll().values();

		// The history is read once here, so entries saved after the adapter is built are not
		// offered until a new adapter is created.
		set = new HashSet<String>();

		String[] strKeyWord = new String[collection.size()];
		strKeyWord = collection.toArray(strKeyWord);
		int keycount = strKeyWord.length;
		for (int j = 0; j < keycount; j++) {
			set.add(strKeyWord[j]);
		}

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Drop-down rows use the same layout as normal rows until setDropDownViewResource replaces
		// it.
		mDropDownResource = resource;
		mResource = resource;
		mObjects = objects;
		mFieldId = textViewResourceId;
	}

	public Context getContext() {
		return mContext;
	}

	public int getCount() {
		return mObjects != null ? mObjects.size() : 0;
	}

	/**
	 * An out-of-range position or a null list yields null instead of an exception, so the row is
	 * then shown with empty text.
	 */
	public T getItem(int position) {
		T t = null;
		try {
			t = mObjects.get(position);
		} catch (Exception e) {
		}
		return t;
	}

	public int getPosition(T item) {
		// Returns 0, not -1, when there is no list, so "no list" cannot be told apart from a match
		// at position 0.
		return mObjects != null ? mObjects.indexOf(item) : 0;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return createViewFromResource(position, convertView, parent, mResource);
	}

	/**
	 * 写入Inflater与取得TextView的ID
	 * @param position 位置的对象
	 * @param convertView view
	 * @param parent gridview
	 * @param resource 每内容的id
	 * @return Inflater
	 */
	private View createViewFromResource(int position, View convertView,
			ViewGroup parent, int resource) {
		View view;
		TextView text;

		if (convertView == null) {
			view = mInflater.inflate(resource, parent, false);
		} else {
			view = convertView;
		}

		try {
			// A field id of 0 means the whole inflated layout must itself be a TextView.
			if (mFieldId == 0) {
				// 整个视图就是TextView
				text = (TextView) view;
			} else {
				// 在视图中查找TextView
				text = (TextView) view.findViewById(mFieldId);
			}
		} catch (ClassCastException e) {
			Log.e("ArrayAdapter", "You must supply a resource ID for a TextView");
			throw new IllegalStateException(
					"ArrayAdapter requires the resource ID to be a TextView", e);
		}
		// Items are cast to String, so T must be String in practice; the filter only ever
		// publishes String lists.
		String item = (String) getItem(position);
		text.setText(item);
		return view;
	}

	/**
	 * 设置下拉列表视图的资源
	 * @param resource 资源的id
	 */
	public void setDropDownViewResource(int resource) {
		this.mDropDownResource = resource;
	}

	/**
	 * 取得下拉列表中单项的视图
	 * @param position 位置
	 * @param convertView view
	 * @param conviedParent 父视图
	 * @return createViewFromResource
	 */
	@Override
	public View getDropDownView(int position, View convertView,
			ViewGroup conviedParent) {
		return createViewFromResource(position, convertView, conviedParent,
				mDropDownResource);
	}

	/**
	 * 从字符串数组来获取，以显示一个适配器
	 * @param context 访问资源的上下文
	 * @param textArrayResId 字符列表资源ID
	 * @param textViewResId TextView的资源ID
	 * @return 画面表示出来
	 */
	public static ArrayAdapter<CharSequence> createFromResource(
			Context context, int textArrayResId, int textViewResId) {
		CharSequence[] strings = context.getResources().getTextArray(
				textArrayResId);
		return new ArrayAdapter<CharSequence>(context, textViewResId, strings);
	}

	/**
	 * 做筛选
	 * @return 过滤器
	 */
	public Filter getFilter() {
		if (mFilter == null) {
			mFilter = new ArrayFilter();
		}
		return mFilter;
	}

	/**
	 * 筛选
	 */
	private class ArrayFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence prefix) {

			FilterResults results = new FilterResults();

			// An empty or null prefix leaves values null and count 0, which publishResults turns
			// into a null list and an invalidated view.
			if (prefix != null && prefix.length() > 0) {
				List<String> searResultList = new ArrayList<String>();

				Iterator<String> iterator = set.iterator();
				while (iterator.hasNext()) {
					String s = iterator.next();
					// History entries come first and the database rows are appended, skipping
					// duplicates; the match is case-sensitive.
					if (s.startsWith(prefix.toString())
							&& !searResultList.contains(s)) {
						searResultList.add(s);
					}
				}

				Cursor cursor = null;

				try {
					String sql = "select countryname from visacountry where "
							+ "countryname like ? or key like ? or "
							+ "visacountryid like ? order by _id desc;";
					// The same prefix is bound to all three LIKE parameters, so typing "Ja"
					// searches "Ja%" in name, key and id, newest rows first.
					cursor = db.rawQuery(sql, new String[] {
							prefix + "%", prefix + "%", prefix + "%" });
					while (cursor.moveToNext()) {
						String keywordString = cursor.getString(cursor
								.getColumnIndex("countryname"));
						// The placeholder row value "nodata" is never shown.
						if (!searResultList.contains(keywordString) && !keywordString.equals("nodata")) {
							searResultList.add(keywordString);
						}
					}

					results.values = searResultList;
					results.count = searResultList.size();
				} catch (Exception e) {
					Log.e("SearchVisaCityAdapter", "country query failed", e);
					results.values = searResultList;
					results.count = searResultList.size();
				} finally {
					// If rawQuery throws, cursor is still null here, so it is closed only when
					// it was opened.
					if (cursor != null) {
						cursor.close();
					}
				}

			}
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// Runs on the UI thread; this replaces the list given to the constructor rather than
			// changing it.
			mObjects = (List<T>) results.values;
			if (mObjects != null && results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}

	}

}
