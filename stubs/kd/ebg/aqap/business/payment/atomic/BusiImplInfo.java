/* Stand-in for the bank gateway's framework (the host), not its code: what a pretreatment tells of the chosen implementation. */
package kd.ebg.aqap.business.payment.atomic;

public class BusiImplInfo {
    private String packageKey;

    public String getPackageKey() { return packageKey; }
    public void setPackageKey(String packageKey) { this.packageKey = packageKey; }
}
