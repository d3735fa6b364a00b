/*
 * Registers the JSHB_CMP bank version with the framework: HTTP with UTF-8 settings, display names,
 * one login field for the customer number, the six balance, detail and payment services, and the
 * rules for identifying and numbering transaction details. Names come from ResManager resource
 * keys so they can be localized. The version ID set here must match the one returned by
 * BankBusinessConfig, which getPropertyConfig hands out.
 */
package kd.ebg.aqap.banks.jshb.cmp;

import com.google.common.collect.Lists;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.jshb.cmp.services.balance.HisBalanceImpl;
import kd.ebg.aqap.banks.jshb.cmp.services.balance.TodayBalanceImpl;
import kd.ebg.aqap.banks.jshb.cmp.services.detail.DetailImpl;
import kd.ebg.aqap.banks.jshb.cmp.services.payment.CompanyPayImpl;
import kd.ebg.aqap.banks.jshb.cmp.services.payment.CompanyQueryPayImpl;
import kd.ebg.aqap.banks.jshb.cmp.services.payment.PretreatmentImpl;
import kd.ebg.aqap.common.constant.DetailUniqueTypeEnum;
import kd.ebg.aqap.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.aqap.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class JshbCmpMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {
    /**
     * Key of the only login field; it is passed both as the field key and in the login config list
     * built below.
     */
    public static final String custNo = "custNo";

    @Override
    public void baseConfigInit() {
        setExchangeProtocol("HTTP");
        // The value is passed as is; this class does not show its unit.
        setTimeOut(3);
        setCharSet("UTF-8");
    }

    @Override
    public void metaDataInit() {
        setBankName(ResManager.loadKDString("晋商银行", "JshbCmpMetaDataImpl_0", "ebg-aqap-banks-jshb-cmp"));
        setBankVersionID("JSHB_CMP");
        setBankShortName("JSHB");
        setBankVersionName(ResManager.loadKDString("晋商银行云直联版", "JshbCmpMetaDataImpl_1", "ebg-aqap-banks-jshb-cmp"));
        setDescription(ResManager.loadKDString("晋商银行", "JshbCmpMetaDataImpl_0", "ebg-aqap-banks-jshb-cmp"));
        // An empty key-name list, so this version declares no key names.
        setKeyNames(Lists.newArrayList());
    }

    @Override
    public List<BankLoginConfig> getBankLoginBanksConfig() {

        // One login item for the online-banking customer number, with an empty default and both
        // flags off; the two MultiLangEnumBridge values give its label and hint under resource
        // keys.
        return Lists.newArrayList(BankLoginConfigUtil
                .getMlBankLoginConfig(custNo, new MultiLangEnumBridge("网银客户号", "JshbCmpMetaDataImpl_2", "ebg-aqap-banks-jshb-cmp"),
                        new MultiLangEnumBridge("网银客户号(银行提供)。", "JshbCmpMetaDataImpl_3", "ebg-aqap-banks-jshb-cmp"), "", false, false));
    }

    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // Only these classes are offered as services, so today's balance, history balance,
        // details, payment, payment query and pretreatment are the whole set for this version.
        return Lists.newArrayList(
                TodayBalanceImpl.class,
                HisBalanceImpl.class,
                DetailImpl.class,
                CompanyPayImpl.class,
                CompanyQueryPayImpl.class,
                PretreatmentImpl.class
        );
    }

    @Override
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        // No batch or detail sequence-ID creators are registered for this version.
        return Lists.newArrayList();
    }

    @Override
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        return Lists.newArrayList();
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        return new BankBusinessConfig();
    }

    @Override
    public Map<String, String> getDetailUniqueRule() {
        // Each detail field is typed as STRING; the LinkedHashMap keeps the order accNo, trDate,
        // hostSerialNo.
        Map<String, String> result = new LinkedHashMap<>(16);
        result.put("accNo", DetailUniqueTypeEnum.STRING.getType());
        result.put("trDate", DetailUniqueTypeEnum.STRING.getType());
        result.put("hostSerialNo", DetailUniqueTypeEnum.STRING.getType());

        return result;
    }

    @Override
    public Map<String, Map<String, String>> getDetailNoRule() {
        // One rule set, under the key "default", maps each framework name on the left to the
        // detail field named on the right, in insertion order.
        Map<String, Map<String, String>> result = new LinkedHashMap<>(16);
        Map<String, String> ruleMap = new LinkedHashMap<>(16);
        ruleMap.put("accNo", "accNo");//主账号
        ruleMap.put("oppAccNo", "oppAccNo");//对方帐号
        ruleMap.put("transDate", "TRANDATE");//交易日期
        ruleMap.put("Amount", "amt");//交易金额
        ruleMap.put("cdFlag", "cdFlag");//借贷标识
        ruleMap.put("serialNo", "flowNo");//流水号
        result.put("default", ruleMap);
        return result;
    }

    @Override
    public boolean isDetailSupportMultiCurrency() {
        // Details for one account may come in several currencies.
        return true;
    }

}
