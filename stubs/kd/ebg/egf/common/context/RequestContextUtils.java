/* Stand-in for the bank gateway's framework (the host), not its code: the current request's bank address and login parameters, set by the host. */
package kd.ebg.egf.common.context;

import java.util.Map;

public class RequestContextUtils {
    private static final ThreadLocal<String> BANK_ADDRESS = new ThreadLocal<>();
    private static final ThreadLocal<Map<String, String>> BANK_PARAMETERS = ThreadLocal.withInitial(Map::of);

    public static void setRequestContext(String bankAddress, Map<String, String> bankParameters) {
        BANK_ADDRESS.set(bankAddress);
        BANK_PARAMETERS.set(bankParameters);
    }

    public static String getBankAddress() {
        return BANK_ADDRESS.get();
    }

    public static String getBankParameterValue(String key) {
        return BANK_PARAMETERS.get().get(key);
    }
}
