/*
 * Holds this bank's fixed values: its identifiers, the success code and URI path, the transaction
 * codes placed in headTrCode, the JSON field names of replies, and date formats.
 */
package kd.ebg.aqap.banks.jshb.cmp.services.util;

public interface Constants {
    /**
     * 银行版本
     */
    String BANK_VERSION = "JSHB_CMP";
    String BANK_SHORT_NAME = "JSHB";
    /*
     * 响应成功码
     */
    String RESP_SUCCESS = "000000000000";
    String HTTP_URI = "/api/json";



    ////交易码
    /**
     * 查询余额
     */
    String CODE_QueryBalance = "02030201A0205";
    /**
     * 查询历史余额
     */
    String CODE_QueryHisBalance = "05600304A0012";
    /**
     * 查询明细
     */
    String CODE_QueryDetail = "02030201A0329";
    /**
     *转账
     */
    String CODE_Payment = "02620100B0201";
    /**
     *付款查询
     */
    String CODE_QueryPayment = "02620100A0113";

    //交易码
    String JSON_headTrCode = "headTrCode";
    //交易状态
    String JSON_respCode = "respCode";
    //交易信息
    String JSON_respMsg = "respMsg";
    //交易明细
    String JSON_dto = "dto";
    String JSON_dtos = "dtos";



    //日期时间格式
    String Format_Date = "yyyyMMdd";
    /**
     * Date-format pattern strings; neither contains separators.
     */
    String Format_DateTime = "yyyyMMddHHmmss";

}
