/*
 * Holds the paging data for one page of results as eight int fields. Each field has its own getter
 * and setter with no checks and no derived values. Whoever fills it must keep the current,
 * previous, next, first and last page, the page size and the counts consistent. The paged list
 * responses in this package extend it and add their own items list.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;

/**
 * Unset fields stay 0, so a page size or count of zero looks the same as one never set.
 */
public class PageResult implements Serializable{
	/**
	 *	分页结果
	 */
	private int curIndex;//当前页
    private int firstIndex;//首页
    private int lastIndex;//尾页
    private int nextIndex;//下一页
    private int pageSize;//页大小
    private int pagesCount;//总页数
    private int preIndex;//上一页
    private int rowsCount;//总记录数
	public int getFirstIndex() {
		return firstIndex;
	}
	public void setFirstIndex(int firstIndex) {
		this.firstIndex = firstIndex;
	}
	public int getPagesCount() {
		return pagesCount;
	}
	public void setPagesCount(int pagesCount) {
		this.pagesCount = pagesCount;
	}
	public int getPreIndex() {
		return preIndex;
	}
	public void setPreIndex(int preIndex) {
		this.preIndex = preIndex;
	}
	public int getRowsCount() {
		return rowsCount;
	}
	public void setRowsCount(int rowsCount) {
		this.rowsCount = rowsCount;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public int getLastIndex() {
		return lastIndex;
	}
	public void setLastIndex(int lastIndex) {
		this.lastIndex = lastIndex;
	}
	public int getNextIndex() {
		return nextIndex;
	}
	public void setNextIndex(int nextIndex) {
		this.nextIndex = nextIndex;
	}
	public int getCurIndex() {
		return curIndex;
	}
	public void setCurIndex(int curIndex) {
		this.curIndex = curIndex;
	}
}
