/* Stand-in for the bank gateway's framework (the host), not its code: the base of a payment result query service. */
package kd.ebg.aqap.business.payment.atomic;

public abstract class AbstractQueryPayImpl extends PayServiceTemplate implements IQueryPay {
}
