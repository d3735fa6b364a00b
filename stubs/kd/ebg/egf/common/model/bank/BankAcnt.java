/* Stand-in for the bank gateway's framework (the host), not its code: a bank account the host asks about. */
package kd.ebg.egf.common.model.bank;

public class BankAcnt {
    private final String accNo, bankName;

    public BankAcnt(String accNo, String bankName) {
        this.accNo = accNo;
        this.bankName = bankName;
    }

    public String getAccNo() { return accNo; }
    public String getBankName() { return bankName; }
}
