package com.fennemex.app.mvp.model.bean;

/**
 * "Id": "{id}",
 * "UserId": "{手机imei码}",
 * "PageIndex": 1,
 * "PageSize": 10
 * <p>
 * Id - 专题ID
 * <p>
 * UserId - 用户ID
 * <p>
 * PageIndex - 页码
 * <p>
 * PageSize - 每页显示条数
 */
public class TopicPostData {
    /**
     * Id is an int, although the header example shows it quoted as text.
     */
    private int Id;

    /**
     * Per the header, UserId holds the device IMEI, not an account ID.
     */
    private String UserId;

    /**
     * PageIndex starts at 1 in the header example, and PageSize is 10 there. Both default to 0
     * when unset.
     */
    private int PageIndex;

    private int PageSize;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }
}
