/*
 * Sends one payment to the bank as a single transfer request over the JSON HTTP API and records
 * whether the bank accepted it. pack reads only the first PaymentInfo, which a batch size of 1
 * makes the whole batch, and fills in the payer, amount, payee and bank routing fields. parse sets
 * the state of every PaymentInfo in the request from the reply. The final outcome is left to
 * CompanyQueryPayImpl, which defaultQueryClass names.
 */
package kd.ebg.aqap.banks.jshb.cmp.services.payment;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.jshb.cmp.services.util.Common;
import kd.ebg.aqap.banks.jshb.cmp.services.util.Constants;
import kd.ebg.aqap.business.payment.atomic.AbstractPayImpl;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.log.EBGLogger;

/**
 * @description 银行现金管理平台 - 单笔转账接口
 */
public class CompanyPayImpl extends AbstractPayImpl implements IPay {

    private EBGLogger log = EBGLogger.getInstance().getLogger(CompanyPayImpl.class);

    @Override
    public int getBatchSize() {
        // Each request carries exactly one payment, which is why pack reads only index 0.
        return 1;
    }

    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        return CompanyQueryPayImpl.class;
    }

    @Override
    public String pack(BankPayRequest bankPayRequest) {
        List<PaymentInfo> paymentInfos = bankPayRequest.getPaymentInfos();
        PaymentInfo paymentInfo = paymentInfos.get(0);
        
        // The payment's bank batch sequence id is handed to the common request builder; the status
        // query later sends the same payment's bank batch sequence id as reqSerailNo.
        JSONObject request = Common.createCommonRequest(Constants.CODE_Payment, paymentInfo.getBankBatchSeqID());
        
        // 设置支付需要的字段
        request.put("currency", paymentInfo.getCurrency());       // 币种
        request.put("payAcctNo", paymentInfo.getAccNo());         // 交易账号
        request.put("amt", paymentInfo.getAmount().toString());   // 交易金额
        request.put("rcvAcctNo", paymentInfo.getIncomeAccNo());   // 收款人账号
        request.put("rcvAcctName", paymentInfo.getIncomeAccName());  // 收款人户名
        
        // 设置收款人账户类型
        if (paymentInfo.is2Individual()) {
            // The payee kind is "1" for a personal account and "2" for every other account.
            request.put("rcvAcctKind", "1");  // 个人账户
        } else {
            request.put("rcvAcctKind", "2");  // 企业账户
        }
        
        request.put("rcvBankNo", paymentInfo.getIncomeCnaps());            // 收款人开户行行号
        request.put("rcvBankName", paymentInfo.getIncomeBankName());       // 收款人开户行名
        
        // 设置同行跨行标识
        if (paymentInfo.is2SameBank()) {
            // Same-bank transfers send a fixed bank number. Other transfers send the payee bank's
            // local clearing code here, while its CNAPS number already goes in rcvBankNo.
            request.put("rcvBelongBankNo", "313161000017");  // 同行付款
        } else {
            request.put("rcvBelongBankNo", paymentInfo.getIncomeBankLocalClearingCode());  // 跨行付款
        }
        
        // 设置转账方式
        request.put("transWay", "0");
        request.put("purpose", paymentInfo.getExplanation());
        
        // 返回请求体
        return request.toJSONString();
    }

    /**
     * Acceptance only means the payment was submitted: success maps to SUBMITED, and any other
     * reply maps to UNKNOWN rather than FAIL. A payment the bank may still have taken is therefore
     * never marked as failed here and is left for the status query.
     */
    @Override
    public EBBankPayResponse parse(BankPayRequest bankPayRequest, String responseStr) {
        List<PaymentInfo> paymentInfos = bankPayRequest.getPaymentInfos();
        
        // 解析响应字符串
        JSONObject response = Common.parseResponse(responseStr);
        
        // 检查响应是否成功
        if (Common.isSuccess(response)) {
            // 提交成功，状态为处理中
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.SUBMITED, 
                ResManager.loadKDString("银行处理中", "PaymentImpl_0", "ebg-aqap-banks-jshb-cmp"),
                response.getString("respCode"), response.getString("respMsg"));
        } else {
            // 响应不成功，状态为未知
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, 
                ResManager.loadKDString("交易结果未知", "PaymentImpl_1", "ebg-aqap-banks-jshb-cmp"),
                response.getString("respCode"), response.getString("respMsg"));
        }
        
        return new EBBankPayResponse(paymentInfos);
    }

    @Override
    public boolean match(PaymentInfo paymentInfo) {
        // Always false, so this class is never picked by matching; PretreatmentImpl routes
        // payments to it by setting the class name.
        return false;
    }

    @Override
    public String getDeveloper() {
        return "kingdee";
    }

    @Override
    public String getBizCode() {
        return Constants.CODE_Payment;
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("单笔转账", "CompanyPayImpl_0", "ebg-aqap-banks-jshb-cmp");
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        super.configFactory(factory);
        // 设置请求URI和Content-Type
        factory.setUri("/api/json");
        factory.setHttpHeader("Content-Type", "application/json");
    }
}
