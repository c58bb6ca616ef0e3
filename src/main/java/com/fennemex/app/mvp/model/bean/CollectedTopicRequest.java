/*
 * Carries the fields of a request for collected topics: routing values, device details, a start
 * city and a TopicPostData payload. It is a plain holder with paired getters and setters and no
 * logic of its own.
 */
package com.fennemex.app.mvp.model.bean;

public class CollectedTopicRequest {

    /**
     * Path : /topic/getcollectstopic
     * ControllerName : topic
     * ActionName : getcollectstopic
     * phoneID :
     * clientSource :
     * phoneType :
     * phoneVersion :
     * startCity :
     * PostData : {"memberID":"","isJsonPost":false}
     */


    private String Path;
    /**
     * The sample header pairs Path /topic/getcollectstopic with ControllerName topic and
     * ActionName getcollectstopic. The class never derives one from the others, so callers must
     * set all three so they agree.
     */
    private String ControllerName;
    private String ActionName;
    /**
     * Device and client fields are plain strings with no defaults; any left unset stay null.
     */
    private String phoneID;
    private String clientSource;
    private String phoneType;
    private String phoneVersion;
    private String startCity;
    /**
     * Request payload; in the sample it carries a memberID and an isJsonPost flag.
     */
    private TopicPostData PostData;

    public String getPhoneID() {
        return phoneID;
    }

    public void setPhoneID(String phoneID) {
        this.phoneID = phoneID;
    }

    public String getClientSource() {
        return clientSource;
    }

    public void setClientSource(String clientSource) {
        this.clientSource = clientSource;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public String getPhoneVersion() {
        return phoneVersion;
    }

    public void setPhoneVersion(String phoneVersion) {
        this.phoneVersion = phoneVersion;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String Path) {
        this.Path = Path;
    }

    public String getControllerName() {
        return ControllerName;
    }

    public void setControllerName(String ControllerName) {
        this.ControllerName = ControllerName;
    }

    public String getActionName() {
        return ActionName;
    }

    public void setActionName(String ActionName) {
        this.ActionName = ActionName;
    }

    public TopicPostData getPostData() {
        return PostData;
    }

    public void setPostData(TopicPostData PostData) {
        this.PostData = PostData;
    }


}
