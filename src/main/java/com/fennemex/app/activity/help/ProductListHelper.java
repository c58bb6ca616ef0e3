/*
 * Treats a flat ProductClassDTO list as a tree, in which each item points to its parent through
 * ParentClassID. The helpers pull out level-1 parents, the children of a given id, or a parent
 * together with its children. They also find an item's index, mark one position as selected, and
 * copy a DTO into a ProductClass. getParentList also writes a preview of child names onto every
 * item.
 */
package com.fennemex.app.activity.help;

import android.widget.BaseAdapter;

import com.fennemex.app.domain.ProductClass;
import com.fennemex.app.domain.ProductClassDTO;

import java.util.ArrayList;
import java.util.List;

public class ProductListHelper {


	/**
	 * Returns null for a null or empty list. Every item gets an itemContent, not only level-1
	 * items. Each item scans the whole list for its children.
	 */
	public static ArrayList<ProductClassDTO> getParentList(
			List<ProductClassDTO> list) {
		if (null == list || 0 == list.size())
			return null;
		ArrayList<ProductClassDTO> listParent = new ArrayList<ProductClassDTO>();

		for (int i = 0; i < list.size(); i++) {
			ProductClassDTO product = list.get(i);
			if (product.getLevel() == 1)
				listParent.add(product); // 获取父亲

			// 设置每一项的内容item
			List<ProductClassDTO> sub = getSubList(list, product.getClassID());
			String item = getItemContent(sub);
			// The "..." suffix is added even when an item has no children, which leaves just
			// "...".
			product.setItemContent(item + "...");
		}

		return listParent;
	}

	/**
	 * Returns null for a null or empty input. Otherwise it returns a list, possibly empty, that
	 * keeps the input order.
	 */
	public static ArrayList<ProductClassDTO> getSubList(
			List<ProductClassDTO> list, long parentId) {
		if (null == list || 0 == list.size())
			return null;
		ArrayList<ProductClassDTO> listSub = new ArrayList<ProductClassDTO>();

		for (ProductClassDTO product : list) {
			if (product.getParentClassID() == parentId)
				listSub.add(product); // 获取子列表
		}

		return listSub;
	}

	public static ArrayList<ProductClassDTO> getSelfAndSubList(
			List<ProductClassDTO> list, long parentId) {
		if (null == list || 0 == list.size())
			return null;
		ArrayList<ProductClassDTO> listSub = new ArrayList<ProductClassDTO>();

		for (ProductClassDTO product : list) {
			if (product.getParentClassID() == parentId
					|| product.getClassID() == parentId) // 包括父级本身
				listSub.add(product); // 获取子列表
		}

		return listSub;
	}

	/**
	 * The loop does not stop at the first match, so the last matching index is returned, or -1 if
	 * there is none. subClassId is unboxed, so a null argument throws NullPointerException.
	 */
	public static int getSubListPosition(List<ProductClassDTO> list,
			Long subClassId) {
		int position = -1;
		if (null == list || 0 == list.size())
			return position;

		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getClassID() == subClassId.longValue())
				position = i; // 获取子项的位置
		}

		return position;
	}

	/**
	 * If the first child is named "全部", the preview skips it and uses indices 1 to 4; otherwise it
	 * uses indices 0 to 3. For example, children [全部, A, B, C, D, E] give "A B C D ". Each name is
	 * followed by a space.
	 */
	private static String getItemContent(List<ProductClassDTO> list) {
		String content = "";
		if (null == list || 0 == list.size())
			return content;
		if ("全部".equals(list.get(0).getClassName())) {
			for (int i = 1; i < list.size(); i++) {
				ProductClassDTO product = list.get(i);
				if (i < 5) {
					content += product.getClassName() + " ";
				}
			}
		} else {
			for (int i = 0; i < list.size(); i++) {
				ProductClassDTO product = list.get(i);
				if (i < 4) {
					content += product.getClassName() + " ";
				}
			}
		}
		return content;
	}

	/**
	 * 设置选择
	 * 
	 * @param pdata
	 * @param selectId
	 * @param adapter
	 */
	public static void setSelected(List<ProductClassDTO> pdata, int selectId,
			BaseAdapter adapter) {

		// selectId is compared with the list position, not with ClassID. Exactly that index is
		// selected and all others are cleared. An out-of-range value clears every item.
		for (int i = 0; i < pdata.size(); i++) {
			if (i == selectId) {
				pdata.get(i).setSelected(true);
			} else
				pdata.get(i).setSelected(false);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Copies six fields; itemContent and the selected flag are not carried over.
	 */
	public static ProductClass getProductClass(ProductClassDTO product) {
		ProductClass pclass = new ProductClass();
		pclass.setClassID(product.getClassID());
		pclass.setClassName(product.getClassName());
		pclass.setLevel(product.getLevel());
		pclass.setParentClassID(product.getParentClassID());
		pclass.setTravelClassType(product.getTravelClassType());
		pclass.setUzaiTravelClassID(product.getUzaiTravelClassID());
		return pclass;
	}
}
