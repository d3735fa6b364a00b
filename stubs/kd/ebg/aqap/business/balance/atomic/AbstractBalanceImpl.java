/* Stand-in for the bank gateway's framework (the host), not its code: a balance service's run (configFactory, pack, post, parse) and its setters. */
package kd.ebg.aqap.business.balance.atomic;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.model.bank.BankAcnt;

public abstract class AbstractBalanceImpl implements IBankService {
    public abstract String pack(BankBalanceRequest request);

    public abstract EBBankBalanceResponse parse(BankBalanceRequest request, String response);

    public void configFactory(ConnectionFactory factory) {
    }

    /** A history range longer than queryDays() is asked in windows of at most that many days. */
    public EBBankBalanceResponse doBiz(BankBalanceRequest request) {
        if (!(this instanceof IHisBalance)) {
            return send(request);
        }
        int days = ((IHisBalance) this).queryDays();
        List<BalanceInfo> balances = new ArrayList<>();
        for (LocalDate start = request.getStartDate(); !start.isAfter(request.getEndDate()); start = start.plusDays(days)) {
            LocalDate end = start.plusDays(days - 1L);
            balances.addAll(send(request.withDates(start, end.isAfter(request.getEndDate()) ? request.getEndDate() : end)).getBalanceInfos());
        }
        return new EBBankBalanceResponse(balances);
    }

    private EBBankBalanceResponse send(BankBalanceRequest request) {
        ConnectionFactory factory = new ConnectionFactory();
        configFactory(factory);
        return parse(request, factory.send(pack(request)));
    }

    private static BigDecimal amount(String text) {
        return text == null ? null : new BigDecimal(text);
    }

    protected void setCurrentBalance(BalanceInfo info, String amount) {
        info.setCurrentBalance(amount(amount));
    }

    protected void setAvailableBalance(BalanceInfo info, String amount) {
        info.setAvailableBalance(amount(amount));
    }

    protected void setFreezeBalance(BalanceInfo info, String amount) {
        info.setFreezeBalance(amount(amount));
    }

    /** Takes the account with that number from the request's list; the info keeps its account when none has it. */
    protected void setBankAcnt(BalanceInfo info, List<BankAcnt> accounts, String accNo) {
        accounts.stream().filter(a -> a.getAccNo().equals(accNo)).findFirst().ifPresent(info::setBankAcnt);
    }

    protected void setBalanceDateTime(BalanceInfo info, String text, DateTimeFormatter formatter) {
        info.setBalanceDateTime(LocalDateTime.parse(text, formatter));
    }

    protected void setBalanceDateTime(BalanceInfo info, LocalDateTime dateTime) {
        info.setBalanceDateTime(dateTime);
    }

    protected void setBankCurrency(BalanceInfo info, String currency) {
        info.setBankCurrency(currency);
    }
}
