/*
 * Callback through which an implementer receives connection-state changes with a reason, and
 * updated participant lists.
 */
package com.fennemex.service;

import com.fennemex.app.domain.receive.UserInfoData;

import java.util.ArrayList;

public interface IConnectionStatusCallback {

    void connectionStatusChanged(int connectedState, String reason);
    /*
    参会者
     */
    public void participantStatusChanged(ArrayList<UserInfoData> serverUserInfoList);
}
