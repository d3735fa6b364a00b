/* Stand-in for the bank gateway's framework (the host), not its code: makes the exception a service throws. */
package kd.ebg.egf.common.exception;

public class EBExceiptionUtil {
    public static EBServiceException serviceException(String message) {
        return new EBServiceException(message);
    }
}
