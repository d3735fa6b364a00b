/*
 * Queries historical daily balances for one account and date range over the bank's JSON API. pack
 * builds the request from Common's shared envelope and this class's business code; parse checks
 * the reply through Common, then turns each returned entry into a BalanceInfo dated by its
 * transaction date. The query window is capped at 31 days per request, and configFactory sends
 * calls to the same JSON endpoint as today's balance.
 */
package kd.ebg.aqap.banks.jshb.cmp.services.balance;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.jshb.cmp.services.util.Common;
import kd.ebg.aqap.banks.jshb.cmp.services.util.Constants;
import kd.ebg.aqap.business.balance.atomic.AbstractBalanceImpl;
import kd.ebg.aqap.business.balance.atomic.IHisBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.aqap.business.util.ShowTipUtil;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.model.bank.BankAcnt;

public class HisBalanceImpl extends AbstractBalanceImpl implements IHisBalance {
    @Override
    public LocalDate limitDate() {
        return null;
    }

    @Override
    public int queryDays() {
        return 31;
    }

    @Override
    public String pack(BankBalanceRequest bankBalanceRequest) {
        BankAcnt acnt = bankBalanceRequest.getAcnt();
        JSONObject request = Common.createCommonRequest(getBizCode());
        request.put("assetNo", acnt.getAccNo());
        request.put("currency", bankBalanceRequest.getBankCurrency());
        request.put("startDate", bankBalanceRequest.getStartDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")));
        request.put("endDate", bankBalanceRequest.getEndDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")));
        return request.toJSONString();
    }

    @Override
    public EBBankBalanceResponse parse(BankBalanceRequest bankBalanceRequest, String responseStr) {
        JSONObject response = Common.parseResponse(responseStr);
        // A failed reply raises a service exception that shows the bank's respCode and respMsg.
        if (!Common.isSuccess(response)) {
            throw EBExceiptionUtil.serviceException(ShowTipUtil.getResponseErrorTips(response.getString("respCode"), response.getString("respMsg")));
        }
        JSONArray dtos = response.getJSONArray("dtos");
        Integer total = response.getInteger("total");
        // Any one of these is enough to treat the reply as empty, so even a non-empty dtos list is
        // rejected when total is missing or zero.
        if (dtos == null || dtos.size() == 0 || total == null || total == 0) {
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("银行返回的数据为空。", "HisBalanceImpl_1", "ebg-aqap-banks-jshb-cmp"));
        }
        // Capacity 1 is only a starting size; the list grows to one entry per returned record.
        List<BalanceInfo> balanceInfos = new ArrayList<>(1);
        for (int i = 0; i < dtos.size(); i++) {
            BalanceInfo balanceInfo = new BalanceInfo();
            JSONObject dto = dtos.getJSONObject(i);
            setCurrentBalance(balanceInfo, dto.getString("bookBal"));
            // The available-balance field name is read exactly as the bank spells it.
            setAvailableBalance(balanceInfo, dto.getString("avaliableBal"));
            setFreezeBalance(balanceInfo, dto.getString("frzBal"));
            String trDate = dto.getString("trDate");
            // The account is matched by the assetNo in each record against the request's account
            // list, so one reply may cover several days of the same account.
            setBankAcnt(balanceInfo, bankBalanceRequest.getBankAcntList(), dto.getString("assetNo"));
            // trDate is an eight-digit date; appending six zeros gives a fourteen-digit
            // yyyyMMddHHmmss value at midnight of that day.
            setBalanceDateTime(balanceInfo, trDate + "000000", DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
            // Currency comes from the request, not from the record.
            setBankCurrency(balanceInfo, bankBalanceRequest.getBankCurrency());
            balanceInfos.add(balanceInfo);
        }
        return new EBBankBalanceResponse(balanceInfos);
    }

    @Override
    public String getDeveloper() {
        return "kingdee";
    }

    @Override
    public String getBizCode() {
        return Constants.CODE_QueryHisBalance;
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("历史余额查询", "HisBalanceImpl_0", "ebg-aqap-banks-jshb-cmp");
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        // Keeps the parent's settings, then sets the path and JSON content type.
        super.configFactory(factory);
        factory.setUri("/api/json");
        factory.setHttpHeader("Content-Type", "application/json");
    }
}
