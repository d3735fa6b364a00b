/* Stand-in for the bank gateway's framework (the host), not its code: the states of a payment. */
package kd.ebg.aqap.common.entity.biz.status;

public enum PaymentState {
    SUBMITED, UNKNOWN, SUCCESS, FAIL
}
