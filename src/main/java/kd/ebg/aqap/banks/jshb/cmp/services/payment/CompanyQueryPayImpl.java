/*
 * Asks the bank for the outcome of one earlier transfer and maps the bank's transfer status onto
 * the payment state. pack sends one query keyed by the payment's bank batch sequence id. parse
 * reads tfrStat and handMsg from the reply and sets the state on every PaymentInfo in the request.
 * It is the follow-up query for payments submitted by CompanyPayImpl.
 */
package kd.ebg.aqap.banks.jshb.cmp.services.payment;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.jshb.cmp.services.util.Common;
import kd.ebg.aqap.banks.jshb.cmp.services.util.Constants;
import kd.ebg.aqap.business.payment.atomic.AbstractQueryPayImpl;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.log.EBGLogger;

/**
 * @description 银行现金管理平台 - 查询转账交易结果接口
 */
public class CompanyQueryPayImpl extends AbstractQueryPayImpl implements IQueryPay {

    private EBGLogger log = EBGLogger.getInstance().getLogger(CompanyQueryPayImpl.class);

    @Override
    public int getBatchSize() {
        // One payment per query, which is why pack reads only the first PaymentInfo.
        return 1;
    }

    @Override
    public String pack(BankPayRequest bankPayRequest) {
        PaymentInfo paymentInfo = bankPayRequest.getPaymentInfos().get(0);
        
        // 使用查询转账交易结果接口
        JSONObject request = Common.createCommonRequest(Constants.CODE_QueryPayment);

        // 设置查询条件
        request.put("reqSerailNo", paymentInfo.getBankBatchSeqID());  // 交易流水号

        // 返回请求体
        return request.toJSONString();
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest bankPayRequest, String responseStr) {
        List<PaymentInfo> paymentInfos = bankPayRequest.getPaymentInfos();
        
        // 解析响应字符串
        JSONObject response = Common.parseResponse(responseStr);
        
        // 检查响应是否成功
        if (!Common.isSuccess(response)) {
            // 查询失败，状态为未知
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, 
                ResManager.loadKDString("交易结果未知", "QueryPayImpl_0", "ebg-aqap-banks-jshb-cmp"),
                response.getString("respCode"), response.getString("respMsg"));
            return new EBBankPayResponse(paymentInfos);
        }
        
        // 获取交易状态
        String tfrStat = response.getString("tfrStat");
        // From here on, the state is recorded with tfrStat and handMsg as the bank code and
        // message, in place of respCode and respMsg.
        String handMsg = response.getString("handMsg");
        
        // 根据交易状态设置支付状态
        if ("S".equals(tfrStat)) {
            // 成功
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.SUCCESS, 
                ResManager.loadKDString("交易成功", "QueryPayImpl_1", "ebg-aqap-banks-jshb-cmp"),
                tfrStat, handMsg);
        } else if ("F".equals(tfrStat)) {
            // 失败
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.FAIL, 
                ResManager.loadKDString("交易失败", "QueryPayImpl_2", "ebg-aqap-banks-jshb-cmp"),
                tfrStat, handMsg);
        } else if ("P".equals(tfrStat) || "L".equals(tfrStat) || "R".equals(tfrStat)) {
            // 处理中
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.SUBMITED, 
                ResManager.loadKDString("银行处理中", "QueryPayImpl_3", "ebg-aqap-banks-jshb-cmp"),
                tfrStat, handMsg);
        } else {
            // 其他状态，设置为未知
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, 
                ResManager.loadKDString("交易结果未知", "QueryPayImpl_0", "ebg-aqap-banks-jshb-cmp"),
                tfrStat, handMsg);
        }
        
        return new EBBankPayResponse(paymentInfos);
    }

    @Override
    public String getDeveloper() {
        return "kingdee";
    }

    @Override
    public String getBizCode() {
        return Constants.CODE_QueryPayment;
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("查询转账交易结果", "QueryPayImpl_4", "ebg-aqap-banks-jshb-cmp");
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        super.configFactory(factory);
        // 设置请求URI和Content-Type
        factory.setUri("/api/json");
        factory.setHttpHeader("Content-Type", "application/json");
    }
}
