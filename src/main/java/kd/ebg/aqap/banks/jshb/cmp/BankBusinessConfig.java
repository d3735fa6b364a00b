/*
 * Supplies the property items for the JSHB_CMP bank version: the framework's additional bank
 * properties with nothing of its own added, under the same version ID the metadata class sets.
 */
package kd.ebg.aqap.banks.jshb.cmp;

import com.google.common.collect.Lists;

import java.util.List;

import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;

public class BankBusinessConfig extends BankPropertyConfig {
    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        // The list is appended to on the next line, so whatever the inherited builder returns must
        // be modifiable.
        List<PropertyConfigItem> bankProp = getBankAddtionalPropertyConfigItems(true, false);
        bankProp.addAll(Lists.newArrayList());
        return bankProp;
    }

    @Override
    public String getBankVersionID() {
        return "JSHB_CMP";
    }
}
