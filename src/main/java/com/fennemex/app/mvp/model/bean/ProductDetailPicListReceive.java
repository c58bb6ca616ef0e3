/*
 * Describes one picture: its ImgId, ImgName and ImgUrl, pixel width and height, an IsZx flag, and
 * the TreePath, TreeId and TreeName it belongs to.
 */
package com.fennemex.app.mvp.model.bean;

public class ProductDetailPicListReceive {
    private int ImgId;
    private String ImgName;
    private String ImgUrl;
    /**
     * Width and height default to 0 until set, so integer division by an unset Pwidth throws
     * ArithmeticException. Even when both are set, int arithmetic truncates: Pheight 400 over
     * Pwidth 800 gives 0, not 0.5.
     */
    private int Pwidth;

    public int getPwidth() {
        return Pwidth;
    }

    public void setPwidth(int pwidth) {
        Pwidth = pwidth;
    }

    public int getPheight() {
        return Pheight;
    }

    public void setPheight(int pheight) {
        Pheight = pheight;
    }

    public int getIsZx() {
        return IsZx;
    }

    public void setIsZx(int isZx) {
        IsZx = isZx;
    }

    public String getTreePath() {
        return TreePath;
    }

    public void setTreePath(String treePath) {
        TreePath = treePath;
    }

    public int getTreeId() {
        return TreeId;
    }

    public void setTreeId(int treeId) {
        TreeId = treeId;
    }

    public String getTreeName() {
        return TreeName;
    }

    public void setTreeName(String treeName) {
        TreeName = treeName;
    }

    private int Pheight;
    /**
     * Held as an int with no range check.
     */
    private int IsZx;
    private String TreePath;
    private int TreeId;
    private String TreeName;

    public int getImgId() {
        return ImgId;
    }

    public void setImgId(int imgId) {
        ImgId = imgId;
    }

    public String getImgName() {
        return ImgName;
    }

    public void setImgName(String imgName) {
        ImgName = imgName;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

}
