/* Stand-in for the bank gateway's framework (the host), not its code: the details service for past days. */
package kd.ebg.aqap.business.detail.atomic;

public interface IHisDetail extends IDetail {
}
