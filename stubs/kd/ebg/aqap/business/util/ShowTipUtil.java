/* Stand-in for the bank gateway's framework (the host), not its code: the texts shown for a bank's error reply and a rejected sub-business type. */
package kd.ebg.aqap.business.util;

import kd.bos.dataentity.resource.ResManager;

public class ShowTipUtil {
    public static String getResponseErrorTips(String code, String message) {
        return String.format(ResManager.loadKDString("银行返回失败：响应码 %1$s，响应信息 %2$s", "ShowTipUtil_0", "ebg-aqap-business"), code, message);
    }

    public static String getSubBizTypeCheckMsg(String subBizType) {
        return String.format(ResManager.loadKDString("本银行版本不支持子业务类型 %s。", "ShowTipUtil_1", "ebg-aqap-business"), subBizType);
    }
}
