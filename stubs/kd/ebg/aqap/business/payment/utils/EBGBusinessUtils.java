/* Stand-in for the bank gateway's framework (the host), not its code: records a payment's state as a service found it. */
package kd.ebg.aqap.business.payment.utils;

import java.util.List;

import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;

public class EBGBusinessUtils {
    public static void setPaymentState(List<PaymentInfo> payments, PaymentState state, String message, String bankCode, String bankMessage) {
        for (PaymentInfo payment : payments) {
            payment.setPaymentState(state);
            payment.setStateMessage(message);
            payment.setBankCode(bankCode);
            payment.setBankMessage(bankMessage);
        }
    }
}
