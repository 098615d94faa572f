package com.nortedex.insideride.restModel.requestModel;

/**
 * Body of a couponcode POST. The backend makes the code for the token's user, so it carries no
 * fields.
 */
public class GenerateCouponCodeReq {
}
