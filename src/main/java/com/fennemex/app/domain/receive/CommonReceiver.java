/*
 * Generic envelope holding an error code, an error message and a result kept as unparsed JSON text
 * in a String.
 */
package com.fennemex.app.domain.receive;

public class CommonReceiver {
    private int ErrorCode;
    private String ErrorMsg;
    private String JsonResult;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        ErrorMsg = errorMsg;
    }

    public String getJsonResult() {
        return JsonResult;
    }

    public void setJsonResult(String jsonResult) {
        JsonResult = jsonResult;
    }

    /**
     * Quotes the two strings but not the code, so an instance with nothing set yields
     * CommonReceiver{ErrorCode=0, ErrorMsg='null', JsonResult='null'}.
     */
    @Override
    public String toString() {
        return "CommonReceiver{" +
                "ErrorCode=" + ErrorCode +
                ", ErrorMsg='" + ErrorMsg + '\'' +
                ", JsonResult='" + JsonResult + '\'' +
                '}';
    }
}
