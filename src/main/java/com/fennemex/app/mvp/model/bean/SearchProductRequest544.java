/*
 * A product search request built on CommonRequestField: the user id, search text, price and
 * keyword as strings, and the paging and ordering values as ints.
 */
package com.fennemex.app.mvp.model.bean;

import com.fennemex.app.domain.CommonRequestField;

public class SearchProductRequest544 extends CommonRequestField {
    private String UserID;
    private String SearchContent;
    private String Price;
    private String Keyword;
    /**
     * StartIndex, Count and OrderBy are ints, so unset they read 0 rather than null; what 0 means
     * for each of them is up to whoever receives the request.
     */
    private int StartIndex;
    private int Count;
    private int OrderBy;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getSearchContent() {
        return SearchContent;
    }

    public void setSearchContent(String searchContent) {
        SearchContent = searchContent;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }

    public int getStartIndex() {
        return StartIndex;
    }

    public void setStartIndex(int startIndex) {
        StartIndex = startIndex;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public int getOrderBy() {
        return OrderBy;
    }

    public void setOrderBy(int orderBy) {
        OrderBy = orderBy;
    }
}
