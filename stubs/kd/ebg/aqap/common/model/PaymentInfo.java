/* Stand-in for the bank gateway's framework (the host), not its code: one payment: what the host asks for, where it is routed, and its state. */
package kd.ebg.aqap.common.model;

import java.math.BigDecimal;

import kd.ebg.aqap.common.entity.biz.status.PaymentState;

public class PaymentInfo {
    private String bankBatchSeqID, currency, accNo, incomeAccNo, incomeAccName, incomeCnaps, incomeBankName;
    private String incomeBankLocalClearingCode, explanation, subBizType, implClassName, payRouteTrace;
    private BigDecimal amount;
    private boolean individual, sameBank;
    private PaymentState paymentState;
    private String stateMessage, bankCode, bankMessage;

    public String getBankBatchSeqID() { return bankBatchSeqID; }
    public void setBankBatchSeqID(String bankBatchSeqID) { this.bankBatchSeqID = bankBatchSeqID; }
    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }
    public String getAccNo() { return accNo; }
    public void setAccNo(String accNo) { this.accNo = accNo; }
    public BigDecimal getAmount() { return amount; }
    public void setAmount(BigDecimal amount) { this.amount = amount; }
    public String getIncomeAccNo() { return incomeAccNo; }
    public void setIncomeAccNo(String incomeAccNo) { this.incomeAccNo = incomeAccNo; }
    public String getIncomeAccName() { return incomeAccName; }
    public void setIncomeAccName(String incomeAccName) { this.incomeAccName = incomeAccName; }
    public boolean is2Individual() { return individual; }
    public void set2Individual(boolean individual) { this.individual = individual; }
    public String getIncomeCnaps() { return incomeCnaps; }
    public void setIncomeCnaps(String incomeCnaps) { this.incomeCnaps = incomeCnaps; }
    public String getIncomeBankName() { return incomeBankName; }
    public void setIncomeBankName(String incomeBankName) { this.incomeBankName = incomeBankName; }
    public boolean is2SameBank() { return sameBank; }
    public void set2SameBank(boolean sameBank) { this.sameBank = sameBank; }
    public String getIncomeBankLocalClearingCode() { return incomeBankLocalClearingCode; }
    public void setIncomeBankLocalClearingCode(String code) { this.incomeBankLocalClearingCode = code; }
    public String getExplanation() { return explanation; }
    public void setExplanation(String explanation) { this.explanation = explanation; }
    public String getSubBizType() { return subBizType; }
    public void setSubBizType(String subBizType) { this.subBizType = subBizType; }
    public String getImplClassName() { return implClassName; }
    public void setImplClassName(String implClassName) { this.implClassName = implClassName; }
    public String getPayRouteTrace() { return payRouteTrace; }
    public void setPayRouteTrace(String payRouteTrace) { this.payRouteTrace = payRouteTrace; }
    public PaymentState getPaymentState() { return paymentState; }
    public void setPaymentState(PaymentState paymentState) { this.paymentState = paymentState; }
    public String getStateMessage() { return stateMessage; }
    public void setStateMessage(String stateMessage) { this.stateMessage = stateMessage; }
    public String getBankCode() { return bankCode; }
    public void setBankCode(String bankCode) { this.bankCode = bankCode; }
    public String getBankMessage() { return bankMessage; }
    public void setBankMessage(String bankMessage) { this.bankMessage = bankMessage; }
}
