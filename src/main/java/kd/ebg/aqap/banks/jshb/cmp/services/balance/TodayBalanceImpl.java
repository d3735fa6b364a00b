/*
 * Queries the current balance of one account over the bank's JSON API. pack sends the account and
 * currency in Common's shared envelope with this class's business code; parse checks success
 * through Common and builds a single BalanceInfo from the dto object. configFactory points calls
 * to the same JSON path as the history query.
 */
package kd.ebg.aqap.banks.jshb.cmp.services.balance;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;

import java.time.LocalDateTime;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.jshb.cmp.services.util.Common;
import kd.ebg.aqap.banks.jshb.cmp.services.util.Constants;
import kd.ebg.aqap.business.balance.atomic.AbstractBalanceImpl;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.aqap.business.util.ShowTipUtil;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.model.bank.BankAcnt;

public class TodayBalanceImpl extends AbstractBalanceImpl implements IBalance {
    @Override
    public String pack(BankBalanceRequest bankBalanceRequest) {
        BankAcnt acnt = bankBalanceRequest.getAcnt();
        JSONObject request = Common.createCommonRequest(getBizCode());
        // Here the account key is acctNo, whereas the history query sends assetNo.
        request.put("acctNo", acnt.getAccNo());
        request.put("currency", bankBalanceRequest.getBankCurrency());
        return request.toJSONString();
    }

    @Override
    public EBBankBalanceResponse parse(BankBalanceRequest bankBalanceRequest, String responseStr) {
        JSONObject response = Common.parseResponse(responseStr);
        // A failed reply raises a service exception carrying the bank's respCode and respMsg.
        if (!Common.isSuccess(response)) {
            throw EBExceiptionUtil.serviceException(ShowTipUtil.getResponseErrorTips(response.getString("respCode"), response.getString("respMsg")));
        }
        JSONObject dto = response.getJSONObject("dto");
        BalanceInfo balanceInfo = new BalanceInfo();
        // The request's account is set directly first, then setBankAcnt is given the account list
        // and the acctNo returned by the bank.
        balanceInfo.setBankAcnt(bankBalanceRequest.getAcnt());
        setBankAcnt(balanceInfo, bankBalanceRequest.getBankAcntList(), dto.getString("acctNo"));
        setCurrentBalance(balanceInfo, dto.getString("bookBal"));
        // Available balance comes from valBal here, not from the field the history query reads.
        setAvailableBalance(balanceInfo, dto.getString("valBal"));
        setFreezeBalance(balanceInfo, dto.getString("frzBal"));
        setBankCurrency(balanceInfo, bankBalanceRequest.getBankCurrency());
        // The balance time is the local time at parsing, since no date is read from the reply.
        setBalanceDateTime(balanceInfo, LocalDateTime.now());
        // Always exactly one entry in the response.
        return new EBBankBalanceResponse(Lists.newArrayList(balanceInfo));
    }

    @Override
    public String getDeveloper() {
        return "kingdee";
    }

    @Override
    public String getBizCode() {
        return Constants.CODE_QueryBalance;
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("查询账户余额", "TodayBalanceImpl_0", "ebg-aqap-banks-jshb-cmp");
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        super.configFactory(factory);
        factory.setUri("/api/json");
        factory.setHttpHeader("Content-Type", "application/json");
    }
}
