/*
 * Keeps an ordered list of statement strings behind index-based add, insert, get, remove and
 * clear; add(String) returns the new index, 0 for the first, and getQueryList returns the live
 * list.
 */
package com.db;

import java.util.ArrayList;

class QueryList {

	private ArrayList<String> queryList;
	
	public QueryList() {
		queryList = new ArrayList<String>();
	}
	
	public int add(String tInfo) {
		queryList.add(tInfo);
		return queryList.size() - 1;
	}
	
	public void add(int i, String tInfo) {
		queryList.add(i, tInfo);
	}
	
	public String get(int i) {
		return queryList.get(i);
	}
	
	public void clear() {
		queryList.clear();
	}
	
	public int size() {
		return queryList.size();
	}
	
	public String delete(int i) {
		return queryList.remove(i);
	}
	
	public ArrayList<String> getQueryList() {
		return queryList;
	}

}
