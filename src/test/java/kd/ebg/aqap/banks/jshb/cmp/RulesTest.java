/*
 * Checks the services' pack and parse directly, with bank replies written as JSON text in the test
 * and no server, so each rule is tied to one exact reply. ok builds replies with respCode
 * 000000000000, which the services take as success, while REFUSED carries E01 instead. Paging
 * state lives on the DetailImpl instance, so detailPaging calls pack and then parse in turn on one
 * object, as doBiz does page after page.
 */
package kd.ebg.aqap.banks.jshb.cmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kd.ebg.aqap.banks.jshb.cmp.services.balance.HisBalanceImpl;
import kd.ebg.aqap.banks.jshb.cmp.services.balance.TodayBalanceImpl;
import kd.ebg.aqap.banks.jshb.cmp.services.detail.DetailImpl;
import kd.ebg.aqap.banks.jshb.cmp.services.payment.CompanyPayImpl;
import kd.ebg.aqap.banks.jshb.cmp.services.payment.CompanyQueryPayImpl;
import kd.ebg.aqap.banks.jshb.cmp.services.payment.PretreatmentImpl;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.model.bank.BankAcnt;

import org.junit.jupiter.api.Test;

/** The rules the jobs rest on, each on a reply written here and handed to parse. */
class RulesTest {
    private static final BankAcnt ACNT = new BankAcnt("100001", "bank");
    private static final BankBalanceRequest BALANCE = new BankBalanceRequest(ACNT, List.of(ACNT), "CNY", LocalDate.now(), LocalDate.now());
    private static final BankDetailRequest DETAIL = new BankDetailRequest(ACNT, "CNY", LocalDate.now(), LocalDate.now());
    /**
     * A refusal with code E01 and a message. Each service must surface both (see
     * bankRefusalFailsEveryService).
     */
    private static final String REFUSED = "{'respCode':'E01','respMsg':'no such account'}";

    /**
     * Wraps the given fields after the success code; for example, ok("'total':0") gives
     * {'respCode':'000000000000','total':0}.
     */
    private static String ok(String fields) {
        return "{'respCode':'000000000000'," + fields + "}";
    }

    /**
     * Builds a reply whose dtos array holds count copies of item. A count of 0 joins nothing and
     * gives 'dtos':[].
     */
    private static String dtos(int count, String item) {
        return ok("'dtos':[" + String.join(",", Collections.nCopies(count, item)) + "]");
    }

    @Test
    void detailPaging() {
        DetailImpl detail = new DetailImpl();
        String item = "{'assetNo':'100001','amt':'1.00','drcrFlag':'D'}";
        // The first page asks from record 1.
        assertEquals("1", JSON.parseObject(detail.pack(DETAIL)).getString("start"));
        // A full page of 100 leaves more to fetch, so the next pack moves start on by 100, to 101.
        assertEquals(100, detail.parse(DETAIL, dtos(100, item)).getDetails().size());
        assertFalse(detail.isLastPage());
        assertEquals("101", JSON.parseObject(detail.pack(DETAIL)).getString("start"));
        // A short page of 99 ends the paging. The current page stays at the start of the last page
        // asked, 101.
        assertEquals(99, detail.parse(DETAIL, dtos(99, item)).getDetails().size());
        assertTrue(detail.isLastPage());
        assertEquals("101", detail.getCurrentPage());

        // A fresh instance whose first page is empty must also count as the last page, or doBiz
        // would keep looping. pack is called first, as doBiz does.
        DetailImpl empty = new DetailImpl();
        empty.pack(DETAIL);
        assertTrue(empty.parse(DETAIL, dtos(0, item)).getDetails().isEmpty());
        assertTrue(empty.isLastPage());
    }

    @Test
    void debitCreditAndCurrency() {
        // The first record has a signed amount and no currency or time. The second has a
        // lower-case flag, its own currency, and a date and time.
        List<DetailInfo> details = new DetailImpl().parse(DETAIL, ok("'dtos':[{'amt':'-5.00','drcrFlag':'D'},"
                + "{'amt':'7.00','drcrFlag':'c','assetUnit':'USD','trDate':'20261201','trTime':'093000'}]")).getDetails();
        // A debit of -5.00 is stored as 5.00: the sign is dropped and the side comes from drcrFlag
        // D.
        assertEquals(new BigDecimal("5.00"), details.get(0).getDebitAmount());
        // assertEquals on BigDecimal uses equals, which compares scale too, so the unused side
        // must be exactly BigDecimal.ZERO, not 0.00.
        assertEquals(BigDecimal.ZERO, details.get(0).getCreditAmount());
        // With no assetUnit, the currency comes out as CNY.
        assertEquals("CNY", details.get(0).getCurrency());
        // A lower-case c still counts as a credit.
        assertEquals(new BigDecimal("7.00"), details.get(1).getCreditAmount());
        assertEquals(BigDecimal.ZERO, details.get(1).getDebitAmount());
        assertEquals("USD", details.get(1).getCurrency());
        // trDate in yyyyMMdd and trTime in HHmmss combine into one transaction time, here 09:30.
        assertEquals(LocalDate.of(2026, 12, 1).atTime(9, 30), details.get(1).getTransTime());
    }

    @Test
    void historyWithoutRecordsOrTotalIsAnError() {
        HisBalanceImpl history = new HisBalanceImpl();
        // An answer with no records is an error even when total is 0, and so is an answer with
        // records but no total.
        assertThrows(EBServiceException.class, () -> history.parse(BALANCE, ok("'total':0,'dtos':[]")));
        assertThrows(EBServiceException.class, () -> history.parse(BALANCE, ok("'dtos':[{'assetNo':'100001','trDate':'20261201','bookBal':'1'}]")));
    }

    @Test
    void bankRefusalFailsEveryService() {
        // Each query service throws on a refusal, with both the code and the message in the
        // exception text.
        for (Runnable service : List.<Runnable>of(() -> new TodayBalanceImpl().parse(BALANCE, REFUSED),
                () -> new HisBalanceImpl().parse(BALANCE, REFUSED), () -> new DetailImpl().parse(DETAIL, REFUSED))) {
            String message = assertThrows(EBServiceException.class, service::run).getMessage();
            assertTrue(message.contains("E01") && message.contains("no such account"), message);
        }
        // The payment services do not throw: they mark each payment UNKNOWN and keep the bank's
        // code and message on it.
        PaymentInfo paid = new PaymentInfo(), queried = new PaymentInfo();
        new CompanyPayImpl().parse(new BankPayRequest(List.of(paid)), REFUSED);
        new CompanyQueryPayImpl().parse(new BankPayRequest(List.of(queried)), REFUSED);
        for (PaymentInfo payment : List.of(paid, queried)) {
            assertEquals(PaymentState.UNKNOWN, payment.getPaymentState());
            assertEquals("E01", payment.getBankCode());
            assertEquals("no such account", payment.getBankMessage());
        }
    }

    @Test
    void transferStatus() {
        // S maps to SUCCESS, F to FAIL, and P, L and R to SUBMITED, while an unlisted letter such
        // as X gives UNKNOWN. In every case the letter becomes the bank code and handMsg becomes
        // the bank message. Map.of gives no fixed order, which does not matter because each case
        // builds its own payment.
        Map<String, PaymentState> states = Map.of("S", PaymentState.SUCCESS, "F", PaymentState.FAIL, "P", PaymentState.SUBMITED,
                "L", PaymentState.SUBMITED, "R", PaymentState.SUBMITED, "X", PaymentState.UNKNOWN);
        states.forEach((tfrStat, state) -> {
            PaymentInfo payment = new PaymentInfo();
            new CompanyQueryPayImpl().parse(new BankPayRequest(List.of(payment)), ok("'tfrStat':'" + tfrStat + "','handMsg':'why'"));
            assertEquals(state, payment.getPaymentState(), tfrStat);
            assertEquals(tfrStat, payment.getBankCode());
            assertEquals("why", payment.getBankMessage());
        });
    }

    @Test
    void pretreatmentRoutesOnlyPaymentsAndCapitalAllocation() {
        PaymentInfo allocation = new PaymentInfo(), salary = new PaymentInfo();
        // Capital allocation takes the same route as a plain payment.
        allocation.setSubBizType("pay_for_capital_allocation");
        new PretreatmentImpl().appendData(allocation);
        assertEquals(CompanyPayImpl.class.getName(), allocation.getImplClassName());
        salary.setSubBizType("pay_for_salary");
        // Any other sub-business type is rejected with an error that names it. The route trace
        // stays null, so no route is recorded for a refused payment.
        assertTrue(assertThrows(EBServiceException.class, () -> new PretreatmentImpl().appendData(salary)).getMessage().contains("pay_for_salary"));
        assertNull(salary.getPayRouteTrace());
    }

    @Test
    void sameBankAndPersonalPayeesPackTheirOwnFields() {
        PaymentInfo payment = new PaymentInfo();
        payment.setBankBatchSeqID("B1");
        payment.setAmount(new BigDecimal("10.00"));
        // An other-bank company payee: the CNAPS code and the local clearing code are both set,
        // and each goes to its own field.
        payment.setIncomeCnaps("CNAPS1");
        payment.setIncomeBankLocalClearingCode("LOCAL1");
        BankPayRequest request = new BankPayRequest(List.of(payment));
        JSONObject company = JSON.parseObject(new CompanyPayImpl().pack(request));
        assertEquals("B1", company.getString("headReqSerialNo"));
        // The query packs the same batch serial under reqSerailNo, so the payment and its query
        // carry one serial.
        assertEquals("B1", JSON.parseObject(new CompanyQueryPayImpl().pack(request)).getString("reqSerailNo"));
        assertEquals("LOCAL1", company.getString("rcvBelongBankNo"));
        assertEquals("CNAPS1", company.getString("rcvBankNo"));
        // A company payee gets account kind 2.
        assertEquals("2", company.getString("rcvAcctKind"));
        // The request holds this same PaymentInfo, so changing its flags and packing again shows
        // the other case.
        payment.set2SameBank(true);
        payment.set2Individual(true);
        JSONObject person = JSON.parseObject(new CompanyPayImpl().pack(request));
        // A same-bank personal payee gets a fixed rcvBelongBankNo in place of the local clearing
        // code, and account kind 1.
        assertEquals("313161000017", person.getString("rcvBelongBankNo"));
        assertEquals("1", person.getString("rcvAcctKind"));
    }
}
