/*
 * Wraps a service reply: a status code, a message and a payload kept as a String.
 */
package com.fennemex.app.mvp.model.bean;

public class ReceiveDTO {
    private int MC;//1表示成功，0表示失败

    private String MS;//成功评价、失败原因

    private String Content;

    public int getMC() {
        return MC;
    }

    public void setMC(int mC) {
        MC = mC;
    }

    public String getMS() {
        return MS;
    }

    public void setMS(String mS) {
        MS = mS;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }


    /**
     * The text starts with CommonReceiveDTO rather than this class's name and puts quotes around
     * the two strings; a null string prints as null inside those quotes.
     */
    @Override
    public String toString() {
        return "CommonReceiveDTO{" +
                "mC=" + MC +
                ", mS='" + MS + '\'' +
                ", content='" + Content + '\'' +
                '}';
    }
}
