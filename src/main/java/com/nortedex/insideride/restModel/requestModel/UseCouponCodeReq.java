package com.nortedex.insideride.restModel.requestModel;

import com.google.gson.annotations.SerializedName;

/**
 * Body of couponcode/usecoupons: the customer code the user typed.
 */
public class UseCouponCodeReq {

    @SerializedName("coupon_code")
    private String coupon_code;

    public UseCouponCodeReq(String coupon_code) {
        this.coupon_code = coupon_code;
    }
}
