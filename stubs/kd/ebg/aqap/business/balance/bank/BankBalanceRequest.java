/* Stand-in for the bank gateway's framework (the host), not its code: the host's question for the balance of one of its accounts, on a day range for history. */
package kd.ebg.aqap.business.balance.bank;

import java.time.LocalDate;
import java.util.List;

import kd.ebg.egf.common.model.bank.BankAcnt;

public class BankBalanceRequest {
    private final BankAcnt acnt;
    private final List<BankAcnt> bankAcntList;
    private final String bankCurrency;
    private final LocalDate startDate, endDate;

    public BankBalanceRequest(BankAcnt acnt, List<BankAcnt> bankAcntList, String bankCurrency, LocalDate startDate, LocalDate endDate) {
        this.acnt = acnt;
        this.bankAcntList = bankAcntList;
        this.bankCurrency = bankCurrency;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public BankBalanceRequest withDates(LocalDate start, LocalDate end) {
        return new BankBalanceRequest(acnt, bankAcntList, bankCurrency, start, end);
    }

    public BankAcnt getAcnt() { return acnt; }
    public List<BankAcnt> getBankAcntList() { return bankAcntList; }
    public String getBankCurrency() { return bankCurrency; }
    public LocalDate getStartDate() { return startDate; }
    public LocalDate getEndDate() { return endDate; }
}
