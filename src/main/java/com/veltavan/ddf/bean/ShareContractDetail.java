package com.veltavan.ddf.bean;

/**
 * Contract part of a monitor order's detail.
 */
public class ShareContractDetail {

    private String goodsModel;
    private String goodsQuantityWeight;

    public String getGoodsModel() {
        return goodsModel;
    }

    public String getGoodsQuantityWeight() {
        return goodsQuantityWeight;
    }
}
