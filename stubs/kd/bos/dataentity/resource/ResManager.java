/* Stand-in for the bank gateway's framework (the host), not its code: no language packs here, so the default text is the text. */
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String text, String key, String project) {
        return text;
    }
}
