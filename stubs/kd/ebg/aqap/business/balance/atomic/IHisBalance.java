/* Stand-in for the bank gateway's framework (the host), not its code: the history balance service, asked in windows of at most queryDays() days. */
package kd.ebg.aqap.business.balance.atomic;

import java.time.LocalDate;

import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.egf.common.framework.bank.api.IBankService;

public interface IHisBalance extends IBankService {
    EBBankBalanceResponse doBiz(BankBalanceRequest request);

    LocalDate limitDate();

    int queryDays();
}
