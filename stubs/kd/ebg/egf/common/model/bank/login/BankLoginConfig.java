/* Stand-in for the bank gateway's framework (the host), not its code: one login field a bank version asks for. */
package kd.ebg.egf.common.model.bank.login;

public class BankLoginConfig {
    private final String key, name, description, defaultValue;
    private final boolean required, encrypted;

    public BankLoginConfig(String key, String name, String description, String defaultValue, boolean required, boolean encrypted) {
        this.key = key;
        this.name = name;
        this.description = description;
        this.defaultValue = defaultValue;
        this.required = required;
        this.encrypted = encrypted;
    }

    public String getKey() { return key; }
    public String getName() { return name; }
    public String getDescription() { return description; }
    public String getDefaultValue() { return defaultValue; }
    public boolean isRequired() { return required; }
    public boolean isEncrypted() { return encrypted; }
}
