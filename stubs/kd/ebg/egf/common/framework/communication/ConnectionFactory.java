/* Stand-in for the bank gateway's framework (the host), not its code: posts a request's text to the bank at the current request's address. */
package kd.ebg.egf.common.framework.communication;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

public class ConnectionFactory {
    private static final HttpClient CLIENT = HttpClient.newHttpClient();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String uri = "";

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setHttpHeader(String name, String value) {
        headers.put(name, value);
    }

    public String send(String body) {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(RequestContextUtils.getBankAddress() + uri))
                .POST(HttpRequest.BodyPublishers.ofString(body, StandardCharsets.UTF_8));
        headers.forEach(request::header);
        try {
            HttpResponse<String> reply = CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
            if (reply.statusCode() != 200) {
                throw EBExceiptionUtil.serviceException("HTTP " + reply.statusCode() + ": " + reply.body());
            }
            return reply.body();
        } catch (IOException | InterruptedException e) {
            throw EBExceiptionUtil.serviceException("bank not reachable at " + RequestContextUtils.getBankAddress() + ": " + e);
        }
    }
}
