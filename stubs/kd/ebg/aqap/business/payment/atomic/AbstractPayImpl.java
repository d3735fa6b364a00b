/* Stand-in for the bank gateway's framework (the host), not its code: the base of a payment service. */
package kd.ebg.aqap.business.payment.atomic;

public abstract class AbstractPayImpl extends PayServiceTemplate implements IPay {
}
