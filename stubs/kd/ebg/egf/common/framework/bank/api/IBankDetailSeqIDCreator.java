/* Stand-in for the bank gateway's framework (the host), not its code: a version's own creator of detail sequence ids (none here). */
package kd.ebg.egf.common.framework.bank.api;

public interface IBankDetailSeqIDCreator {
}
