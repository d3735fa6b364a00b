/*
 * Stand-in for the host's part, and no more: loads the JSHB_CMP version as the gateway does, puts
 * the settings bank.address and custNo into the request context, runs one job through the
 * services that getBizImplClasses() lists, and prints what came back.
 * Jobs: meta | balance acct [currency] | hisbalance acct start end [currency]
 *       | detail acct start end [currency] | pay payment.json | querypay bankBatchSeqID
 * Dates are yyyy-MM-dd; the currency defaults to CNY.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import kd.ebg.aqap.banks.jshb.cmp.JshbCmpMetaDataImpl;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.atomic.IHisBalance;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.detail.atomic.IDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IPretreat;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.Sequence;

public class HostExample {
    private static final JshbCmpMetaDataImpl META = new JshbCmpMetaDataImpl();

    public static void main(String[] args) throws Exception {
        META.baseConfigInit();
        META.metaDataInit();
        RequestContextUtils.setRequestContext(System.getProperty("bank.address"), Map.of(JshbCmpMetaDataImpl.custNo, System.getProperty("custNo")));
        try {
            print(args[0], run(args));
        } catch (EBServiceException e) {
            System.out.println("error: " + e.getMessage());
        }
    }

    private static Object run(String[] args) throws Exception {
        String currency = args.length > (args[0].equals("balance") ? 2 : 4) ? args[args.length - 1] : "CNY";
        BankAcnt acnt = args.length > 1 ? new BankAcnt(args[1], META.getBankName()) : null;
        switch (args[0]) {
            case "meta":
                return meta();
            case "balance":
                return ((IBalance) service(IBalance.class::isAssignableFrom))
                        .doBiz(new BankBalanceRequest(acnt, List.of(acnt), currency, null, null)).getBalanceInfos();
            case "hisbalance":
                return ((IHisBalance) service(IHisBalance.class::isAssignableFrom))
                        .doBiz(new BankBalanceRequest(acnt, List.of(acnt), currency, LocalDate.parse(args[2]), LocalDate.parse(args[3]))).getBalanceInfos();
            case "detail":
                return ((IDetail) service(IDetail.class::isAssignableFrom))
                        .doBiz(new BankDetailRequest(acnt, currency, LocalDate.parse(args[2]), LocalDate.parse(args[3]))).getDetails();
            case "pay":
                return pay(JSON.parseObject(Files.readString(Path.of(args[1])), PaymentInfo.class));
            case "querypay":
                PaymentInfo payment = new PaymentInfo();
                payment.setBankBatchSeqID(args[1]);
                return ((IQueryPay) service(IQueryPay.class::isAssignableFrom)).doBiz(new BankPayRequest(List.of(payment))).getPaymentInfos();
            default:
                throw new IllegalArgumentException("unknown job " + args[0]);
        }
    }

    /** The registration as the host reads it, each service with its biz code and description. */
    private static Object meta() throws Exception {
        JSONObject meta = (JSONObject) JSON.toJSON(META);
        List<Map<String, String>> services = new ArrayList<>();
        for (Class<? extends IBankService> type : META.getBizImplClasses()) {
            IBankService service = service(type::equals);
            Map<String, String> entry = new LinkedHashMap<>();
            entry.put("class", type.getName());
            entry.put("bizCode", service.getBizCode());
            entry.put("bizDesc", service.getBizDesc());
            services.add(entry);
        }
        meta.put("bizImplClasses", services);
        return meta;
    }

    /** The pretreatment names the payment class, which sends it; that class's default query fetches the outcome. */
    private static Object pay(PaymentInfo payment) throws Exception {
        payment.setBankBatchSeqID(Sequence.genSequence());
        ((IPretreat) service(IPretreat.class::isAssignableFrom)).appendData(payment);
        System.out.println("pretreatment: " + payment.getPayRouteTrace() + "; bank batch sequence id " + payment.getBankBatchSeqID());
        IPay pay = (IPay) service(type -> type.getName().equals(payment.getImplClassName()));
        BankPayRequest request = new BankPayRequest(List.of(payment));
        pay.doBiz(request);
        System.out.println("payment: " + payment.getPaymentState() + " " + payment.getStateMessage() + " (" + payment.getBankCode() + " " + payment.getBankMessage() + ")");
        return ((IQueryPay) service(pay.defaultQueryClass()::equals)).doBiz(request).getPaymentInfos();
    }

    private static IBankService service(Predicate<Class<?>> which) throws Exception {
        for (Class<? extends IBankService> type : META.getBizImplClasses()) {
            if (which.test(type)) {
                return type.getDeclaredConstructor().newInstance();
            }
        }
        throw new IllegalStateException("no such service registered");
    }

    private static void print(String step, Object result) {
        System.out.println(step + ": " + JSON.toJSONString(result, SerializerFeature.PrettyFormat, SerializerFeature.WriteMapNullValue, SerializerFeature.WriteDateUseDateFormat,
                SerializerFeature.DisableCircularReferenceDetect));
    }
}
