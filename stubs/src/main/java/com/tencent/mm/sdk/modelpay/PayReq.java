// Stand-in for the legacy WeChat SDK (com.tencent.mm.sdk): WeChat Pay request (only carried; nothing is paid).
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
