/*
 * Runs each of the plug-in's services end to end through doBiz against a local HTTP bank server,
 * the way the host calls them. Before each test, startBank writes a two-account file into a fresh
 * temporary folder, starts BankServer on it and gives the request context that server's address
 * and customer number. After each test, stopBank shuts the server down. Payments go through the
 * pay helper, which the balance, details and query tests also use to put money on the books before
 * they ask about it.
 */
package kd.ebg.aqap.banks.jshb.cmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import kd.ebg.aqap.banks.jshb.cmp.services.balance.HisBalanceImpl;
import kd.ebg.aqap.banks.jshb.cmp.services.balance.TodayBalanceImpl;
import kd.ebg.aqap.banks.jshb.cmp.services.detail.DetailImpl;
import kd.ebg.aqap.banks.jshb.cmp.services.payment.CompanyPayImpl;
import kd.ebg.aqap.banks.jshb.cmp.services.payment.CompanyQueryPayImpl;
import kd.ebg.aqap.banks.jshb.cmp.services.payment.PretreatmentImpl;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.Sequence;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.BankServer;

/** Each job through the plug-in's services as the host runs them, against the bank's stand-in. */
class JobsTest {
    /**
     * These must equal the acctNo entries written in startBank: PAYER starts with 500.00, of which
     * 50.00 is frozen, and PAYEE starts with 0.00.
     */
    private static final String PAYER = "100001", PAYEE = "100002";
    /**
     * Read once, when the class loads; the history range and the details day are both anchored on
     * it.
     */
    private static final LocalDate TODAY = LocalDate.now();
    private HttpServer bank;

    @BeforeEach
    void startBank(@TempDir Path dir) throws IOException {
        Path accounts = Files.writeString(dir.resolve("accounts.json"), "["
                + "{'custNo':'C1','acctNo':'100001','acctName':'Payer','currency':'CNY','balance':'500.00','frozen':'50.00'},"
                + "{'custNo':'C1','acctNo':'100002','acctName':'Payee','currency':'CNY','balance':'0.00','frozen':'0.00'}]");
        // The test never assumes a port: the next line reads the port the server is bound to from
        // bank.getAddress().
        bank = BankServer.start(accounts, 0);
        // The context gets the server's base URL and custNo C1, the customer both accounts belong
        // to. It is set before every test because each test starts its own server, whose port can
        // differ.
        RequestContextUtils.setRequestContext("http://127.0.0.1:" + bank.getAddress().getPort(), Map.of("custNo", "C1"));
    }

    @AfterEach
    void stopBank() {
        // A delay of 0 stops the server at once, before the next test starts another one.
        bank.stop(0);
    }

    /**
     * The same account is both the request's account and its whole account list. Start and end are
     * null for today's balance and a day range for history.
     */
    private static BankBalanceRequest balanceRequest(String accNo, LocalDate start, LocalDate end) {
        BankAcnt acnt = new BankAcnt(accNo, "bank");
        return new BankBalanceRequest(acnt, List.of(acnt), "CNY", start, end);
    }

    /**
     * Pays amount from PAYER to PAYEE through CompanyPayImpl and returns the PaymentInfo the
     * request carried. The service records its state on that object, so callers read the outcome
     * from it.
     */
    private static PaymentInfo pay(String amount) {
        PaymentInfo payment = new PaymentInfo();
        // Each payment gets a fresh batch sequence. CompanyPayImpl packs it as headReqSerialNo and
        // CompanyQueryPayImpl packs it as reqSerailNo, so a payment and its later query share one
        // serial.
        payment.setBankBatchSeqID(Sequence.genSequence());
        payment.setCurrency("CNY");
        payment.setAccNo(PAYER);
        payment.setAmount(new BigDecimal(amount));
        payment.setIncomeAccNo(PAYEE);
        payment.setIncomeAccName("Payee");
        payment.set2SameBank(true);
        new CompanyPayImpl().doBiz(new BankPayRequest(List.of(payment)));
        return payment;
    }

    @Test
    void registration() {
        JshbCmpMetaDataImpl meta = new JshbCmpMetaDataImpl();
        meta.baseConfigInit();
        meta.metaDataInit();
        assertEquals("JSHB_CMP", meta.getBankVersionID());
        assertEquals(meta.getBankVersionID(), meta.getPropertyConfig().getBankVersionID());
        assertEquals(JshbCmpMetaDataImpl.custNo, meta.getBankLoginBanksConfig().get(0).getKey());
        // Six implementation classes are registered, as many as the service classes these tests
        // run, and no configurable properties are declared.
        assertEquals(6, meta.getBizImplClasses().size());
        assertTrue(meta.getPropertyConfig().getAllPropertyConfigItems().isEmpty());
    }

    @Test
    void todayBalance() {
        // Null dates are passed because today's balance takes no range.
        BalanceInfo balance = new TodayBalanceImpl().doBiz(balanceRequest(PAYER, null, null)).getBalanceInfos().get(0);
        assertEquals(PAYER, balance.getBankAcnt().getAccNo());
        assertEquals(new BigDecimal("500.00"), balance.getCurrentBalance());
        // Available balance is current balance less frozen: 500.00 − 50.00 = 450.00.
        assertEquals(new BigDecimal("450.00"), balance.getAvailableBalance());
        assertEquals(new BigDecimal("50.00"), balance.getFreezeBalance());
    }

    @Test
    void historyBalance() {
        // The payment lands today, so only the last day of the history reflects it.
        pay("100.00");
        // From 40 days ago through today inclusive is 41 days, with one BalanceInfo per day; the
        // first is dated at midnight of the start day.
        List<BalanceInfo> days = new HisBalanceImpl().doBiz(balanceRequest(PAYER, TODAY.minusDays(40), TODAY)).getBalanceInfos();
        assertEquals(41, days.size());
        assertEquals(TODAY.minusDays(40).atStartOfDay(), days.get(0).getBalanceDateTime());
        // Index 39 is yesterday, still 500.00 before today's payment. Index 40 is today, where
        // available is 500.00 − 100.00 paid − 50.00 frozen = 350.00.
        assertEquals(new BigDecimal("500.00"), days.get(39).getCurrentBalance());
        assertEquals(new BigDecimal("350.00"), days.get(40).getAvailableBalance());
    }

    @Test
    void detailsOfEveryPage() {
        // 101 credits to the payee are one more than a page of 100 (see RulesTest.detailPaging),
        // so the details job must fetch a second page to return them all.
        for (int i = 0; i < 101; i++) {
            pay("1.00");
        }
        List<DetailInfo> details = new DetailImpl().doBiz(new BankDetailRequest(new BankAcnt(PAYEE, "bank"), "CNY", TODAY, TODAY)).getDetails();
        assertEquals(101, details.size());
        // The 101st credit comes from the second page. Its running balance is 101 × 1.00 = 101.00,
        // because the payee started at 0.00.
        assertEquals(new BigDecimal("1.00"), details.get(100).getCreditAmount());
        assertEquals(new BigDecimal("101.00"), details.get(100).getBalance());
        assertEquals(PAYER, details.get(100).getOppAccNo());
    }

    @Test
    void pretreatment() {
        PaymentInfo payment = new PaymentInfo();
        payment.setSubBizType("pay");
        // A plain pay sub-business type is routed to CompanyPayImpl, and the route trace ends with
        // that class's name.
        new PretreatmentImpl().appendData(payment);
        assertEquals(CompanyPayImpl.class.getName(), payment.getImplClassName());
        assertTrue(payment.getPayRouteTrace().endsWith(CompanyPayImpl.class.getName()));
    }

    @Test
    void payment() {
        // An accepted payment comes back SUBMITED rather than SUCCESS, yet the payee's current
        // balance already shows the 100.00.
        assertEquals(PaymentState.SUBMITED, pay("100.00").getPaymentState());
        assertEquals(new BigDecimal("100.00"), new TodayBalanceImpl().doBiz(balanceRequest(PAYEE, null, null)).getBalanceInfos().get(0).getCurrentBalance());
    }

    @Test
    void paymentResultQuery() {
        PaymentInfo payment = pay("100.00");
        // The query updates the same PaymentInfo in place; bank code S maps to SUCCESS, as
        // RulesTest.transferStatus lists.
        new CompanyQueryPayImpl().doBiz(new BankPayRequest(List.of(payment)));
        assertEquals(PaymentState.SUCCESS, payment.getPaymentState());
        assertEquals("S", payment.getBankCode());
    }
}
