/* Stand-in for the bank gateway's framework (the host), not its code: what every service of a bank version tells the host. */
package kd.ebg.egf.common.framework.bank.api;

public interface IBankService {
    String getDeveloper();

    String getBizCode();

    String getBizDesc();
}
