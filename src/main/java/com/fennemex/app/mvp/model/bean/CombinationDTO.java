/*
 * Gathers several ReceiveDTO objects into one list held in the public field reList.
 */
package com.fennemex.app.mvp.model.bean;

import java.util.ArrayList;
import java.util.List;

public class CombinationDTO {


    public List<ReceiveDTO> reList = new ArrayList<>();

    public List<ReceiveDTO> getReList() {
        return reList;
    }

    public void setReList(List<ReceiveDTO> reList) {
        this.reList = reList;
    }

    /**
     * Appends each argument in order; with no arguments, reList stays empty.
     */
    public CombinationDTO(ReceiveDTO... reDatas) {

        for (ReceiveDTO reData : reDatas) {
            this.reList.add(reData);
        }
    }

}
