/*
 * Stand-in for the bank's cash-management JSON API, not the bank's code: a small HTTP server on a
 * loopback port that answers POST /api/json for the five trade codes the plug-in sends. Accounts
 * come from a JSON file given at its start; transfers write a ledger in memory, from which
 * balances, daily history balances and paged details are computed. What it cannot do gets a
 * non-success respCode with a respMsg that says why.
 * Run: BankServer <accounts.json> <port> (port 0 takes a free one).
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class BankServer {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyyMMdd");
    private final Map<String, JSONObject> accounts = new LinkedHashMap<>();
    private final Map<String, BigDecimal> books = new HashMap<>();
    private final List<JSONObject> ledger = new ArrayList<>();
    private final Map<String, JSONObject> transfers = new HashMap<>();

    public static HttpServer start(Path accountsFile, int port) throws IOException {
        BankServer bank = new BankServer();
        for (JSONObject account : JSON.parseArray(Files.readString(accountsFile), JSONObject.class)) {
            bank.accounts.put(account.getString("acctNo"), account);
            bank.books.put(account.getString("acctNo"), account.getBigDecimal("balance"));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/json", bank::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Path.of(args[0]), Integer.parseInt(args[1]));
        System.out.println("bank stand-in listening on http://127.0.0.1:" + server.getAddress().getPort() + "/api/json");
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject reply;
        try {
            reply = answer(JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            reply.put("respCode", "000000000000");
            reply.put("respMsg", "success");
        } catch (RuntimeException e) {
            reply = new JSONObject();
            reply.put("respCode", "999999999999");
            reply.put("respMsg", e instanceof IllegalArgumentException ? e.getMessage() : "bad request: " + e);
        }
        byte[] body = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private synchronized JSONObject answer(JSONObject request) {
        String custNo = request.getString("custNo");
        if (accounts.values().stream().noneMatch(a -> a.getString("custNo").equals(custNo))) {
            throw new IllegalArgumentException("unknown customer " + custNo);
        }
        switch (request.getString("headTrCode")) {
            case "02030201A0205":
                return balance(request);
            case "05600304A0012":
                return history(request);
            case "02030201A0329":
                return details(request);
            case "02620100B0201":
                return transfer(request);
            case "02620100A0113":
                JSONObject transfer = transfers.get(request.getString("reqSerailNo"));
                if (transfer == null || !transfer.getString("custNo").equals(custNo)) {
                    throw new IllegalArgumentException("no transfer with serial " + request.getString("reqSerailNo"));
                }
                return transfer;
            default:
                throw new IllegalArgumentException("unknown trade code " + request.getString("headTrCode"));
        }
    }

    /** The account, when it belongs to the request's customer and holds that currency (if one is named). */
    private JSONObject account(JSONObject request, String accountField, String currencyField) {
        JSONObject account = accounts.get(request.getString(accountField));
        if (account == null || !account.getString("custNo").equals(request.getString("custNo"))) {
            throw new IllegalArgumentException("account " + request.getString(accountField) + " is not one of customer " + request.getString("custNo"));
        }
        String currency = request.getString(currencyField);
        if (currency != null && !currency.equals(account.getString("currency"))) {
            throw new IllegalArgumentException("account " + account.getString("acctNo") + " holds " + account.getString("currency") + ", not " + currency);
        }
        return account;
    }

    private JSONObject balance(JSONObject request) {
        JSONObject account = account(request, "acctNo", "currency");
        BigDecimal book = books.get(account.getString("acctNo"));
        JSONObject dto = new JSONObject();
        dto.put("acctNo", account.getString("acctNo"));
        dto.put("bookBal", money(book));
        dto.put("valBal", money(book.subtract(account.getBigDecimal("frozen"))));
        dto.put("frzBal", money(account.getBigDecimal("frozen")));
        return new JSONObject().fluentPut("dto", dto);
    }

    /** Each day's closing balance from the start date to the end date or today, whichever comes first. */
    private JSONObject history(JSONObject request) {
        JSONObject account = account(request, "assetNo", "currency");
        LocalDate end = LocalDate.parse(request.getString("endDate"), DATE);
        List<JSONObject> dtos = new ArrayList<>();
        for (LocalDate day = LocalDate.parse(request.getString("startDate"), DATE); !day.isAfter(end) && !day.isAfter(LocalDate.now()); day = day.plusDays(1)) {
            BigDecimal close = account.getBigDecimal("balance");
            for (JSONObject entry : ledger) {
                if (entry.getString("assetNo").equals(account.getString("acctNo")) && entry.getString("trDate").compareTo(day.format(DATE)) <= 0) {
                    close = entry.getBigDecimal("balance");
                }
            }
            JSONObject dto = new JSONObject();
            dto.put("assetNo", account.getString("acctNo"));
            dto.put("trDate", day.format(DATE));
            dto.put("bookBal", money(close));
            dto.put("avaliableBal", money(close.subtract(account.getBigDecimal("frozen"))));
            dto.put("frzBal", money(account.getBigDecimal("frozen")));
            dtos.add(dto);
        }
        return new JSONObject().fluentPut("total", dtos.size()).fluentPut("dtos", dtos);
    }

    /** The ledger entries of the account in the date range, rows start to start + size - 1 (1-based). */
    private JSONObject details(JSONObject request) {
        JSONObject account = account(request, "assetNo", "assetUnit");
        List<JSONObject> rows = ledger.stream()
                .filter(e -> e.getString("assetNo").equals(account.getString("acctNo"))
                        && e.getString("trDate").compareTo(request.getString("startDate")) >= 0
                        && e.getString("trDate").compareTo(request.getString("endDate")) <= 0)
                .collect(Collectors.toList());
        int from = Math.min(rows.size(), request.getIntValue("start") - 1);
        return new JSONObject().fluentPut("dtos", rows.subList(from, Math.min(rows.size(), from + request.getIntValue("size"))));
    }

    /** Moves the money when the payer has it, and records the serial as S, or as F with the reason. */
    private JSONObject transfer(JSONObject request) {
        String serial = request.getString("headReqSerialNo");
        if (transfers.containsKey(serial)) {
            throw new IllegalArgumentException("serial " + serial + " was used before");
        }
        JSONObject payer = account(request, "payAcctNo", "currency");
        BigDecimal amount = request.getBigDecimal("amt");
        if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 2) {
            throw new IllegalArgumentException("not a payable amount: " + amount);
        }
        JSONObject payee = accounts.get(request.getString("rcvAcctNo"));
        BigDecimal available = books.get(payer.getString("acctNo")).subtract(payer.getBigDecimal("frozen"));
        String failure = available.compareTo(amount) < 0 ? "insufficient funds: " + money(available) + " available, " + money(amount) + " asked"
                : payee != null && !payee.getString("currency").equals(payer.getString("currency")) ? "payee account holds " + payee.getString("currency") : null;
        if (failure == null) {
            post(payer, amount.negate(), request.getString("rcvAcctNo"), request.getString("rcvAcctName"), request);
            if (payee != null) {
                post(payee, amount, payer.getString("acctNo"), payer.getString("acctName"), request);
            }
        }
        transfers.put(serial, new JSONObject().fluentPut("custNo", payer.getString("custNo"))
                .fluentPut("tfrStat", failure == null ? "S" : "F").fluentPut("handMsg", failure == null ? "transfer done" : failure));
        return new JSONObject();
    }

    private void post(JSONObject account, BigDecimal amount, String oppAccNo, String oppAccName, JSONObject transfer) {
        BigDecimal balance = books.merge(account.getString("acctNo"), amount, BigDecimal::add);
        LocalDateTime now = LocalDateTime.now();
        JSONObject entry = new JSONObject();
        entry.put("assetNo", account.getString("acctNo"));
        entry.put("amt", money(amount.abs()));
        entry.put("drcrFlag", amount.signum() < 0 ? "D" : "C");
        entry.put("oppAssetNo", oppAccNo);
        entry.put("oppAssetName", oppAccName);
        // rcvBankName is the payee's bank; a credit is posted only when the payee is held here, the payer's bank too.
        entry.put("oppBankName", transfer.getString("rcvBankName"));
        entry.put("trDate", now.format(DATE));
        entry.put("trTime", now.format(DateTimeFormatter.ofPattern("HHmmss")));
        entry.put("assetUnit", account.getString("currency"));
        entry.put("postscript", transfer.getString("purpose"));
        entry.put("balance", money(balance));
        ledger.add(entry);
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2).toPlainString();
    }
}
