/* Stand-in for the bank gateway's framework (the host), not its code: one configurable property of a bank version. */
package kd.ebg.aqap.common.framework.properties;

public class PropertyConfigItem {
}
