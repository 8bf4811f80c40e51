/*
 * Holds the shop page's goods fields as Gson fills them from the server's JSON, so field names
 * must match the JSON keys. There are no defaults: unset strings and the list stay null, and the
 * ints stay 0. Each getter returns its field unchanged.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

import java.util.List;

/**
 * Goods shown on the shop landing page.
 */
public class AdvertGoodsInfo {
    public String subtitle;
    public String goodsName;
    public String goodsIntroduction;
    public String buyButton;
    public String goodPic;
    public String pageButton;
    public String unInstallTips;
    public int pageCloseShowTime;
    public int buyUrlType;
    public String buyUrl;
    public List<String> packageNames;

    public String getSubtitle() {
        return subtitle;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsIntroduction() {
        return goodsIntroduction;
    }

    public String getBuyButton() {
        return buyButton;
    }

    public String getGoodPic() {
        return goodPic;
    }

    public String getPageButton() {
        return pageButton;
    }

    public String getUnInstallTips() {
        return unInstallTips;
    }

    public int getPageCloseShowTime() {
        return pageCloseShowTime;
    }

    public int getBuyUrlType() {
        return buyUrlType;
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this object.
     */
    public List<String> getPackageNames() {
        return packageNames;
    }
}
