/* Stand-in for the bank gateway's framework (the host), not its code: a bank version's property items; the framework adds none of its own here. */
package kd.ebg.aqap.common.framework.properties;

import java.util.ArrayList;
import java.util.List;

public abstract class BankPropertyConfig {
    public abstract List<PropertyConfigItem> getAllPropertyConfigItems();

    public abstract String getBankVersionID();

    public List<PropertyConfigItem> getBankAddtionalPropertyConfigItems(boolean withCommon, boolean withExtra) {
        return new ArrayList<>();
    }
}
