/* Stand-in for the bank gateway's framework (the host), not its code: a details service's run, page after page, and its paging state. */
package kd.ebg.aqap.business.detail.atomic;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;

public abstract class AbstractDetailImpl implements IBankService {
    private String currentPage;
    private boolean lastPage;

    public abstract String pack(BankDetailRequest request);

    public abstract EBBankDetailResponse parse(BankDetailRequest request, String response);

    public void configFactory(ConnectionFactory factory) {
    }

    public boolean isSupportPage() {
        return false;
    }

    /** Packs, posts and parses again on this instance while paging is supported and the last page is not reached. */
    public EBBankDetailResponse doBiz(BankDetailRequest request) {
        setCurrentPage(null);
        setLastPage(false);
        List<DetailInfo> details = new ArrayList<>();
        do {
            ConnectionFactory factory = new ConnectionFactory();
            configFactory(factory);
            details.addAll(parse(request, factory.send(pack(request))).getDetails());
        } while (isSupportPage() && !isLastPage());
        return new EBBankDetailResponse(details);
    }

    public String getCurrentPage() { return currentPage; }
    public void setCurrentPage(String currentPage) { this.currentPage = currentPage; }
    public boolean isLastPage() { return lastPage; }
    public void setLastPage(boolean lastPage) { this.lastPage = lastPage; }

    protected void setBalance(DetailInfo info, String balance) {
        info.setBalance(balance == null ? null : new BigDecimal(balance));
    }
}
