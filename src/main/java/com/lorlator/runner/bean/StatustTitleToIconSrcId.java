/*
 * Maps integer status codes to drawable resource ids in two shared static tables. The tables are
 * filled only by the constructor, so they stay empty until the first instance is created. Each
 * later instance puts the same pairs again, which leaves the contents unchanged.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.R;

import java.util.HashMap;

public class StatustTitleToIconSrcId {

	public static HashMap<Integer, Integer> statusIdMapIng = new HashMap<Integer, Integer>();
	/**
	 * Has no keys 5, 6 or 7, which statusIdMapIng maps to finish, so get on this map returns null
	 * for those codes.
	 */
	public static HashMap<Integer, Integer> statusIdMapEd = new HashMap<Integer, Integer>();

	public StatustTitleToIconSrcId() {
		initStatusMapEd();
		initStatusMapIng();
	}

	private static void initStatusMapEd() {
		statusIdMapEd.put(1, R.drawable.un_accept);
		statusIdMapEd.put(2, R.drawable.un_pull);
		statusIdMapEd.put(3, R.drawable.un_push);
		statusIdMapEd.put(1, R.drawable.un_accept);
		statusIdMapEd.put(12, R.drawable.un_clear);//清仓了
		statusIdMapEd.put(13, R.drawable.un_push);//已完成包括开箱
		statusIdMapEd.put(-1, R.drawable.un_unpay);
	}

	private static void initStatusMapIng() {
		statusIdMapIng.put(1, R.drawable.accept);
		statusIdMapIng.put(2, R.drawable.pulled);
		statusIdMapIng.put(3, R.drawable.pushing);
		statusIdMapIng.put(3, R.drawable.pushing);
		statusIdMapIng.put(13, R.drawable.pushing);
		statusIdMapIng.put(12, R.drawable.clear);
		statusIdMapIng.put(7, R.drawable.finish);
		statusIdMapIng.put(5, R.drawable.finish);
		statusIdMapIng.put(6, R.drawable.finish);
		statusIdMapIng.put(-1, R.drawable.unpaying);
	}
}
