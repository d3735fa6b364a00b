/* Stand-in for the bank gateway's framework (the host), not its code: the run of a payment or payment result query service: configFactory, pack, post, parse. */
package kd.ebg.aqap.business.payment.atomic;

import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;

abstract class PayServiceTemplate {
    public abstract String pack(BankPayRequest request);

    public abstract EBBankPayResponse parse(BankPayRequest request, String response);

    public void configFactory(ConnectionFactory factory) {
    }

    public EBBankPayResponse doBiz(BankPayRequest request) {
        ConnectionFactory factory = new ConnectionFactory();
        configFactory(factory);
        return parse(request, factory.send(pack(request)));
    }
}
