/*
 * Fetches one account's transaction history from the bank over a JSON HTTP API, in pages of up to
 * 100 records. pack builds the request from the account, currency and date range, plus a start
 * position held in the inherited current-page state. parse checks the reply, turns each returned
 * item into a DetailInfo through parseDetailItem, and updates that same state so the caller can
 * tell whether to ask again. The two methods must run in order for each page, because parse
 * advances the start value that the next pack sends.
 */
package kd.ebg.aqap.banks.jshb.cmp.services.detail;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.jshb.cmp.services.util.Common;
import kd.ebg.aqap.banks.jshb.cmp.services.util.Constants;
import kd.ebg.aqap.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.aqap.business.detail.atomic.IDetail;
import kd.ebg.aqap.business.detail.atomic.IHisDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.aqap.business.util.ShowTipUtil;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.string.StringUtils;

/**
 * @description 银行现金管理平台 - 分页查询账户交易明细接口
 */
public class DetailImpl extends AbstractDetailImpl implements IDetail, IHisDetail {

    private EBGLogger log = EBGLogger.getInstance().getLogger(DetailImpl.class);

    @Override
    public String pack(BankDetailRequest bankDetailRequest) {
        // 获取账户信息
        BankAcnt acnt = bankDetailRequest.getAcnt();
        // 创建请求对象
        JSONObject request = Common.createCommonRequest(Constants.CODE_QueryDetail);

        // 设置查询条件
        request.put("assetNo", acnt.getAccNo());  // 账户号
        request.put("assetUnit", bankDetailRequest.getBankCurrency());  // 币种
        // Both dates are sent as eight-digit year-month-day text with no separators.
        request.put("startDate", bankDetailRequest.getStartDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")));  // 起始日期
        request.put("endDate", bankDetailRequest.getEndDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")));  // 结束日期

        // 处理分页参数
        String currentPage = getCurrentPage();
        // An unset or "0" start value marks the first request, so it is reset to "1" and stored
        // back; parse later adds 100 to this stored value.
        if (StringUtils.isEmpty(currentPage) || "0".equals(currentPage)) {
            currentPage = "1";
            this.setCurrentPage(currentPage);
        }

        // 设置分页参数
        request.put("pager", "1");  // 激活翻页
        // The stored current-page value is sent as a starting row, not as a page number. parse
        // moves it forward by 100 rows per full page, so successive requests send 1, 101, 201 and
        // so on.
        request.put("start", currentPage);  // 起始行
        // This page size of 100 must match the 100 used in parse both to detect the last page and
        // to advance the start row; changing one without the others breaks paging.
        request.put("size", "100");  // 指定获取记录数

        // 返回请求体
        return request.toJSONString();
    }

    @Override
    public EBBankDetailResponse parse(BankDetailRequest bankDetailRequest, String responseStr) {
        List<DetailInfo> details = new ArrayList<>(1);
        // 解析响应字符串
        JSONObject response = Common.parseResponse(responseStr);

        // 检查响应是否成功
        if (!Common.isSuccess(response)) {
            // A non-success reply ends the query by throwing a service exception that carries the
            // bank's respCode and respMsg, so no partial list is returned.
            throw EBExceiptionUtil.serviceException(
                ShowTipUtil.getResponseErrorTips(
                    response.getString("respCode"),
                    response.getString("respMsg")
                )
            );
        }

        // 获取明细列表
        JSONArray dtos = response.getJSONArray("dtos");
        // A missing or empty list ends paging and yields a response with no details.
        if (dtos == null || dtos.isEmpty()) {
            // 如果没有数据
            this.setLastPage(true);  // 设置为最后一页
            log.info("本次交易明细查询返回结果为空，无交易明细。");
        } else {
            // 设置是否为最后一页（根据返回的数据量判断）
            this.setLastPage(dtos.size() < 100);

            // Fewer than 100 items means the bank has no more rows, so paging stops and the start
            // value is left unchanged. A full page of exactly 100 keeps paging open and advances
            // the start row, for example from 1 to 101, even if that next request then comes back
            // empty.
            if (dtos.size() < 100) {
                // 如果返回的数据少于请求的数量，说明是最后一页
                this.setLastPage(true);
            } else {
                // 获取起始行
                String currentPage = getCurrentPage();
                // 计算下一页的起始行
                int nextPage = Integer.parseInt(currentPage) + 100;
                this.setCurrentPage(String.valueOf(nextPage));
            }

            // 解析交易明细列表
            for (int i = 0; i < dtos.size(); i++) {
                JSONObject item = dtos.getJSONObject(i);
                DetailInfo detailInfo = parseDetailItem(item, bankDetailRequest);
                details.add(detailInfo);
            }
        }

        return new EBBankDetailResponse(details);
    }

    /**
     * Maps one bank item onto a DetailInfo. Fields the bank leaves empty stay unset, except
     * currency, and the raw item is kept as JSON text.
     */
    private DetailInfo parseDetailItem(JSONObject item, BankDetailRequest request) {
        DetailInfo detailInfo = new DetailInfo();

        // 基本账户信息
        String accNo = item.getString("assetNo");        // 交易账号
        String amount = item.getString("amt");           // 交易金额
        String cdFlag = item.getString("drcrFlag");      // 交易方向(借贷)
        String oppAccNo = item.getString("oppAssetNo");  // 对方账号
        String transDate = item.getString("trDate");     // 交易日期
        String trTime = item.getString("trTime");        // 交易时间
        String oppAccName = item.getString("oppAssetName"); // 对方账户名称
        String oppBankName = item.getString("oppBankName"); // 对方银行名称
        String currency = item.getString("assetUnit");   // 货币单位
        String postscript = item.getString("postscript"); // 附言
        String balance = item.getString("balance");      // 账户余额

        setBalance(detailInfo, balance);

        // 设置账户相关信息
        detailInfo.setAccNo(accNo);
        // The bank name is taken from the requesting account, not from the item.
        detailInfo.setBankName(request.getAcnt().getBankName());
        detailInfo.setOppAccNo(oppAccNo);

        if (StringUtils.isNotEmpty(oppAccName)) {
            detailInfo.setOppAccName(oppAccName);
        }

        if (StringUtils.isNotEmpty(oppBankName)) {
            detailInfo.setOppBankName(oppBankName);
        }

        // 设置货币信息
        if (StringUtils.isNotEmpty(currency)) {
            detailInfo.setCurrency(currency);
        } else {
            // An item without a currency is recorded as CNY.
            detailInfo.setCurrency("CNY"); // 默认人民币
        }

        // 设置日期时间信息
        if (StringUtils.isNotEmpty(transDate)) {
            try {
                // The date is set before the time. If the combined date-and-time parse fails, for
                // example when trTime is missing and the text becomes the date followed by "null",
                // the date is still kept and the error is only logged.
                detailInfo.setTransDate(LocalDate.parse(transDate, DateTimeFormatter.ofPattern("yyyyMMdd")));
                detailInfo.setTransTime(LocalDateTime.parse(transDate + trTime,
                        DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
            } catch (Exception e) {
                log.error("解析交易日期失败: " + transDate, e);
            }
        }

        // 设置借贷金额
        if (StringUtils.isNotEmpty(amount)) {
            // The sign of the amount is dropped, and the direction comes only from drcrFlag. A
            // flag other than D or C (compared without regard to case) leaves both the debit and
            // credit amounts unset.
            BigDecimal amt = new BigDecimal(amount).abs(); // 取绝对值

            // 根据借贷标识设置借方或贷方金额
            if ("D".equalsIgnoreCase(cdFlag)) {
                detailInfo.setDebitAmount(amt);
                detailInfo.setCreditAmount(BigDecimal.ZERO);
            } else if ("C".equalsIgnoreCase(cdFlag)) {
                detailInfo.setCreditAmount(amt);
                detailInfo.setDebitAmount(BigDecimal.ZERO);
            }
        }

        // 设置交易说明
        detailInfo.setExplanation(postscript);

        // 保存原始JSON数据
        detailInfo.setJsonMap(item.toJSONString());

        return detailInfo;
    }

    @Override
    public String getDeveloper() {
        return "kingdee";
    }

    @Override
    public String getBizCode() {
        return Constants.CODE_QueryDetail;
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("分页查询账户交易明细", "DetailImpl_0", "ebg-aqap-banks-jshb-cmp");
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        super.configFactory(factory);
        // 设置请求URI和Content-Type
        factory.setUri("/api/json");
        factory.setHttpHeader("Content-Type", "application/json");
    }

    @Override
    public boolean isSupportPage() {
        return true;
    }
}
