/*
 * Chooses the bank-side implementation for each payment before it is sent. Both single payments
 * and capital-allocation payments are routed to CompanyPayImpl, and any other sub-business type is
 * rejected.
 */
package kd.ebg.aqap.banks.jshb.cmp.services.payment;

import kd.ebg.aqap.business.payment.atomic.BusiImplInfo;
import kd.ebg.aqap.business.payment.atomic.IPretreat;
import kd.ebg.aqap.business.payment.atomic.PretreatmentTrace;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.util.ShowTipUtil;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

/**
 * 支付预处理：单笔支付和资金调拨均使用单笔转账实现类
 */
public class PretreatmentImpl extends PretreatmentTrace implements IPretreat {

    @Override
    public BusiImplInfo getBusiImplInfo(PaymentInfo paymentInfo) {
        BusiImplInfo busiImplInfo = new BusiImplInfo();
        // The package key is left empty and the returned BusiImplInfo carries nothing else;
        // setImplClassName stores the routing result on the PaymentInfo itself.
        busiImplInfo.setPackageKey("");

        if (isPay(paymentInfo)) {// 单笔支付
            setImplClassName(paymentInfo, CompanyPayImpl.class.getName());
        } else if (isPay_for_capital_allocation(paymentInfo)) { // 资金调拨
            setImplClassName(paymentInfo, CompanyPayImpl.class.getName());
        } else {
            // An unsupported sub-business type raises a service exception naming that type, which
            // also stops appendData before the route trace is set.
            throw EBExceiptionUtil.serviceException(ShowTipUtil.getSubBizTypeCheckMsg(paymentInfo.getSubBizType()));
        }
        
        return busiImplInfo;
    }

    @Override
    public void appendData(PaymentInfo paymentInfo) {
        // Called for its effect of setting the implementation class name on the payment, and its
        // return value is discarded. The route trace is recorded only after routing succeeds.
        getBusiImplInfo(paymentInfo);
        setPayRouteTrace(paymentInfo);
    }

    @Override
    public EBBankPayResponse doBiz(BankPayRequest bankPayRequest) {
        return null;
    }

    @Override
    public String getDeveloper() {
        return "kingdee";
    }

    @Override
    public String getBizCode() {
        return null;
    }

    @Override
    public String getBizDesc() {
        return null;
    }

    @Override
    public boolean match(PaymentInfo paymentInfo) {
        // Always true, so this pretreatment applies to every payment for this bank.
        return true;
    }
}
