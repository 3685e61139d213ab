/*
 * Serializable row of three asset strings that Gson fills through @SerializedName keys equal to
 * the field names; a key absent from the JSON leaves its field null.
 */
package com.calvotra.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, Java serialization computes one from the class shape, so
 * changing fields breaks reading older serialized copies.
 */
public class AssetsEntity implements Serializable {
    @SerializedName("asset")
    private String asset;
    @SerializedName("assetYearInitBalanceBD")
    private String assetYearInitBalanceBD;
    @SerializedName("assetEndBalanceBD")
    private String assetEndBalanceBD;

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public String getAssetYearInitBalanceBD() {
        return assetYearInitBalanceBD;
    }

    public void setAssetYearInitBalanceBD(String assetYearInitBalanceBD) {
        this.assetYearInitBalanceBD = assetYearInitBalanceBD;
    }

    public String getAssetEndBalanceBD() {
        return assetEndBalanceBD;
    }

    public void setAssetEndBalanceBD(String assetEndBalanceBD) {
        this.assetEndBalanceBD = assetEndBalanceBD;
    }
}
