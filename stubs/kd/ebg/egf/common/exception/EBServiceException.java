/* Stand-in for the bank gateway's framework (the host), not its code: a service's failure, carrying the text shown to the user. */
package kd.ebg.egf.common.exception;

public class EBServiceException extends RuntimeException {
    public EBServiceException(String message) {
        super(message);
    }
}
