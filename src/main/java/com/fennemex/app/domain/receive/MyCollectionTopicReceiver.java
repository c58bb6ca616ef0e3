/*
 * Pairs a stored count with a list of MyCollectionTopicDTO entries, with plain accessors.
 */
package com.fennemex.app.domain.receive;

import java.util.List;

public class MyCollectionTopicReceiver {
    /**
     * The count is set independently and is not derived from MyFavorite.size(), so the two can
     * differ.
     */
    private int RecordCountCount;//条数
    private List<MyCollectionTopicDTO> MyFavorite;

    public int getRecordCountCount() {
        return RecordCountCount;
    }

    public void setRecordCountCount(int recordCountCount) {
        RecordCountCount = recordCountCount;
    }

    public List<MyCollectionTopicDTO> getMyFavorite() {
        return MyFavorite;
    }

    public void setMyFavorite(List<MyCollectionTopicDTO> myFavorite) {
        MyFavorite = myFavorite;
    }
}
