/*
 * Builds the common JSON header sent with every request to this bank and interprets the bank's
 * replies. A request carries the current date and time, a serial number, the transaction code and
 * the customer number taken from the request context's bank parameters. A reply is parsed from
 * text and counts as successful only when its respCode equals the success code.
 */
package kd.ebg.aqap.banks.jshb.cmp.services.util;

import com.alibaba.fastjson.JSONObject;

import java.util.Date;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.Sequence;
import kd.ebg.egf.common.utils.datetime.DateUtil;

public class Common {
	private static EBGLogger log = EBGLogger.getInstance().getLogger(Common.class);
	public static JSONObject createCommonRequest(String headTrCode) {
		// A new serial number is generated on each call; use the two-argument form when a known
		// serial number must be resent.
		return createCommonRequest(headTrCode,Sequence.genSequence());
	}
	public static JSONObject createCommonRequest(String headTrCode,String serialNo) {
		JSONObject request = new JSONObject();
		// 请求日期
		request.put("headReqDate",DateUtil.formatDate(new Date()));
		// 请求时间
		request.put("headReqTime",DateUtil.formatTime(new Date()));
		// 请求流水号
		request.put("headReqSerialNo", serialNo);
		//交易码
		request.put("headTrCode", headTrCode);

		//客户号
		String custNo = RequestContextUtils.getBankParameterValue("custNo");
		request.put("custNo",custNo);

		return request;

	}
	public static JSONObject parseResponse(String responseStr) {
		return JSONObject.parseObject(responseStr);
	}
	public static boolean isSuccess(JSONObject response) {
		String respCode = response.getString(Constants.JSON_respCode);
		// The constant is on the left, so a reply with no respCode gives false instead of
		// throwing.
		return Constants.RESP_SUCCESS.equals(respCode);
	}
	public static String getErrorMsg(JSONObject response) {
		String respCode = response.getString(Constants.JSON_respCode);
		String respMsg = response.getString(Constants.JSON_respMsg);
		// Missing fields become the text "null" through concatenation, giving for example "null -
		// null".
		return respCode + " - " + respMsg;
	}
}
