/*
 * Stand-in server (not the app's code): PAS, the player authentication service. Answers the app's form POSTs on
 * loopback (plain HTTP) with JSON: Login.php, LoginAndGetTempToken.php, GetTemporaryAuthenticationToken.php,
 * ValidateLoginSession.php (password change, terms, geolocation), ForgotPassword.php and Logout.php, checked against the
 * players file; ForgotPassword.php, for matching details, gives the player a temporary password to change at the next
 * login and prints it to the log, where the service would e-mail it; a logout ends the player's gateway session too, as the player's session is one for both. A login takes a password, or instead the session token of an earlier login (sessionToken, or
 * externalToken when a page the player logged in on hands it over). A login sets the PAS_SESSION cookie that the later
 * requests of the session carry. A player with terms
 * to accept (TermsAndConditions.php gives their page) or a password to change gets no tokens until the session is
 * validated. It also serves the inbox's web page (widget.html under the IMS "inbox" URL) for a player's temporary
 * token. Error codes are
 * those of the project's ErrorCode table: 1 unknown user, 2 wrong password, 25 details that do not match, 104 no
 * session.
 */
package com.bralevo.standin;

import com.bralevo.system.common.types.api.error.ErrorCode;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public final class PasServer implements AutoCloseable {

    static final String SESSION_COOKIE = "PAS_SESSION";
    static final int MAX_IDLE_SECONDS = 1800;

    private final Accounts accounts;
    private final GeolocationServer geolocation;
    private final GatewayServer gateway;
    private final Map<Accounts.Player, String> geolocationTransactions = new HashMap<>();
    private final HttpServer server;
    private final Gson gson = new Gson();

    public PasServer(Accounts accounts, GeolocationServer geolocation, GatewayServer gateway, int port) throws IOException {
        this.accounts = accounts;
        this.geolocation = geolocation;
        this.gateway = gateway;
        server = StandInServers.serveHttp(port, this::handle);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String path = exchange.getRequestURI().getPath();
            String script = path.substring(path.lastIndexOf('/') + 1);
            Map<String, Object> answer;
            switch (script) {
                case "Login.php":
                    answer = login(exchange, form, false, query);
                    break;
                case "LoginAndGetTempToken.php":
                    answer = login(exchange, form, true, query);
                    break;
                case "GetTemporaryAuthenticationToken.php":
                    answer = tempToken(session(exchange), query);
                    break;
                case "ValidateLoginSession.php":
                    answer = validate(session(exchange), query, form);
                    break;
                case "ForgotPassword.php":
                    answer = forgotPassword(form);
                    break;
                case "TermsAndConditions.php":
                    send(exchange, "text/html", "<html><body><h1>Terms and conditions</h1>"
                            + "<p>Play responsibly. These terms govern the use of the stand-in casino.</p></body></html>");
                    return;
                case "widget.html":
                    send(exchange, "text/html", inboxWidget(path));
                    return;
                case "Logout.php":
                    answer = logout(exchange);
                    break;
                default:
                    exchange.sendResponseHeaders(404, -1);
                    return;
            }
            send(exchange, "application/json", gson.toJson(answer));
        } finally {
            exchange.close();
        }
    }

    static void send(HttpExchange exchange, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> login(HttpExchange exchange, Map<String, String> form, boolean withTempToken,
            Map<String, String> query) {
        Accounts.Player player = accounts.find(form.get("username"));
        if (player == null) {
            return error(ErrorCode.ERR_ILLEGAL_LOGINNAME, "Unknown user name.");
        }
        String password = form.get("password");
        if (password == null) {
            // Login with an earlier session token instead of a password, or with the session token of a page the
            // player logged in on (registration) sent as the external token.
            String token = form.containsKey("externalToken") ? form.get("externalToken") : form.get("sessionToken");
            Accounts.Player owner = accounts.pasSession(token);
            if (owner != player) {
                return error(ErrorCode.ERR_AUTH, "The session has ended. Please log in again.");
            }
        } else if (!password.equals(player.password)) {
            return error(ErrorCode.ERR_ILLEGAL_PASSWORD, "The user name or password is wrong.");
        }
        String session = accounts.openPasSession(player);
        exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session + "; Path=/; HttpOnly");
        if (withTempToken) {
            return tempToken(player, query);
        }
        Map<String, Object> answer = ok();
        answer.put("sessionTokenData", tokenData(session, null));
        Map<String, Object> validation = new LinkedHashMap<>();
        if (player.termsVersion != null) {
            Map<String, Object> terms = new LinkedHashMap<>();
            terms.put("tcVersionUrl", "http://127.0.0.1:" + getPort() + "/TermsAndConditions.php?version=" + player.termsVersion);
            terms.put("termVersionReference", player.termsVersion);
            validation.put("SessionValidationByTCVersionData", List.of(terms));
        } else if (player.passwordChangeRequired) {
            validation.put("SessionValidationByPasswordChangeData", List.of(new LinkedHashMap<>()));
        }
        if (!validation.isEmpty()) {
            answer.put("sessionValidationData", validation);
        }
        return answer;
    }

    private Map<String, Object> tempToken(Accounts.Player player, Map<String, String> query) {
        if (player == null) {
            return error(ErrorCode.ERR_AUTH, "The session has ended. Please log in again.");
        }
        if (player.termsVersion != null || player.passwordChangeRequired) {
            return error(ErrorCode.ERR_AUTH, "The session is not validated yet.");
        }
        Map<String, Object> answer = ok();
        answer.put("username", player.username);
        answer.put("sessionTokenData", tokenData(accounts.issueTempToken(player), query.get("systemId")));
        return answer;
    }

    private Map<String, Object> validate(Accounts.Player player, Map<String, String> query, Map<String, String> form) {
        if (player == null) {
            return error(ErrorCode.ERR_AUTH, "The session has ended. Please log in again.");
        }
        if ("Geolocation".equals(query.get("validationType"))) {
            return geolocation(player, form);
        }
        if ("PasswordChange".equals(query.get("validationType"))) {
            if (!String.valueOf(player.password).equals(form.get("oldPassword"))) {
                return error(ErrorCode.ERR_ILLEGAL_PASSWORD, "The current password is wrong.");
            }
            accounts.setPassword(player, form.get("newPassword"));
        }
        if ("TCVersion".equals(query.get("validationType"))
                && !("1".equals(form.get("accept")) && accounts.acceptTerms(player, form.get("termVersionReference")))) {
            return error(ErrorCode.ERR_AUTH, "These terms are not the ones to accept.");
        }
        return ok();
    }

    /**
     * A location on the globe opens a VelveTec check: its session data (provider, transaction id, licence). The
     * geopacket then sent for that transaction, as the geolocation server issued it for that transaction's licence,
     * passes it when its location is within the players file's geolocation area. A location off the globe, a packet
     * for another transaction or one the geolocation server did not issue, or a location outside the area fails
     * with user errors.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> geolocation(Accounts.Player player, Map<String, String> form) {
        String geopacket = form.get("geopacket");
        if (geopacket != null) {
            String transactionId = geolocationTransactions.remove(player);
            Map<String, Object> packet = geolocation.read(geopacket);
            if (transactionId == null || !transactionId.equals(form.get("transactionId")) || packet == null
                    || !(player.username + ":" + transactionId).equals(packet.get("license"))
                    || !transactionId.equals(((Map<String, Object>) packet.get("customFields")).get("transactionId"))) {
                return userError("GEOLOCATION_EXPIRED", "The location check has expired. Please try again.");
            }
            Map<String, Object> location = (Map<String, Object>) packet.get("location");
            if (!accounts.inGeolocationArea((Double) location.get("latitude"), (Double) location.get("longitude"))) {
                return userError("GEOLOCATION_OUT_OF_AREA", "Real-money play is not available where you are.");
            }
            return ok();
        }
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(form.get("latitude"));
            longitude = Double.parseDouble(form.get("longitude"));
        } catch (NullPointerException | NumberFormatException e) {
            return userError("GEOLOCATION_MISSING", "Your location is needed to play.");
        }
        if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
            return userError("GEOLOCATION_INVALID", "Your location could not be verified.");
        }
        String transactionId = UUID.randomUUID().toString();
        geolocationTransactions.put(player, transactionId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("geolocationProvider", "velvetec");
        data.put("transactionId", transactionId);
        data.put("license", player.username + ":" + transactionId);
        Map<String, Object> wrapper = new LinkedHashMap<>();
        wrapper.put("SessionValidationByGeolocationData", List.of(data));
        Map<String, Object> answer = ok();
        answer.put("sessionValidationData", wrapper);
        return answer;
    }

    private static Map<String, Object> userError(String templateId, String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("templateId", templateId);
        error.put("message", message);
        Map<String, Object> errors = new LinkedHashMap<>();
        errors.put("userError", List.of(error));
        Map<String, Object> answer = ok();
        answer.put("userErrors", errors);
        return answer;
    }

    private Map<String, Object> forgotPassword(Map<String, String> form) {
        Accounts.Player player = accounts.find(form.get("username"));
        if (player == null) {
            return error(ErrorCode.ERR_ILLEGAL_LOGINNAME, "Unknown user name.");
        }
        if (!String.valueOf(player.email).equalsIgnoreCase(form.get("email"))
                || !String.valueOf(player.birthDate).equals(form.get("birthDate"))) {
            return error(ErrorCode.ERR_BADUSER, "The details do not match our records.");
        }
        // The service e-mails the temporary password; the stand-in's log stands in for the e-mail.
        System.out.println("PAS: temporary password for " + player.username + " (e-mailed to " + player.email + "): "
                + accounts.setTemporaryPassword(player));
        return ok();
    }

    private Map<String, Object> logout(HttpExchange exchange) {
        String session = cookie(exchange);
        Accounts.Player player = accounts.pasSession(session);
        if (player == null) {
            return error(ErrorCode.ERR_AUTH, "The session has ended.");
        }
        accounts.closePasSession(session);
        gateway.endSessions(player);
        return ok();
    }

    private Accounts.Player session(HttpExchange exchange) {
        return accounts.pasSession(cookie(exchange));
    }

    private static String cookie(HttpExchange exchange) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (String header : headers) {
                for (String part : header.split(";")) {
                    String[] pair = part.trim().split("=", 2);
                    if (pair.length == 2 && SESSION_COOKIE.equals(pair[0])) {
                        return pair[1];
                    }
                }
            }
        }
        return null;
    }

    private static Map<String, Object> tokenData(String token, String systemId) {
        long now = System.currentTimeMillis();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sessionToken", token);
        data.put("creationTime", time(now));
        data.put("expirationTime", time(now + MAX_IDLE_SECONDS * 1000L));
        data.put("issuerSystemId", systemId);
        data.put("maxIdlePeriod", MAX_IDLE_SECONDS);
        return data;
    }

    static Map<String, String> time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, String> time = new HashMap<>();
        time.put("timestamp", format.format(new Date(millis)));
        return time;
    }

    private static Map<String, Object> ok() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errorCode", 0);
        answer.put("errorText", "");
        return answer;
    }

    private static Map<String, Object> error(ErrorCode code, String playerMessage) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errorCode", code.getCode());
        answer.put("errorText", code.name());
        answer.put("playerMessage", playerMessage);
        return answer;
    }

    /**
     * The inbox's web page, at the IMS "inbox" URL plus widget.html: /inbox/{temporary token}[/{message id}]/widget.html.
     * It lists the messages of the token's player that have arrived, the asked one first, and tells the app it has
     * loaded; for a token that is not valid it asks the app for a login.
     */
    private String inboxWidget(String path) {
        String[] parts = path.split("/");
        Accounts.Player player = parts.length > 3 ? accounts.redeemTempToken(parts[2]) : null;
        if (player == null) {
            return "<html><body onload=\"AndroidMessaging.onShouldLoginCallback()\"></body></html>";
        }
        String opened = parts.length > 4 ? parts[3] : null;
        StringBuilder page = new StringBuilder("<html><body onload=\"AndroidMessaging.onInboxLoadedCallback()\"><ul>");
        for (Accounts.InboxMessage message : accounts.inbox(player, true)) {
            String item = "<li id=\"" + message.id + "\"><b>" + message.subject + "</b><p>" + message.body + "</p></li>";
            page.insert(message.id.equals(opened) ? page.indexOf("<ul>") + 4 : page.length(), item);
        }
        return page.append("</ul></body></html>").toString();
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> values = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return values;
        }
        for (String pair : text.split("&")) {
            String[] parts = pair.split("=", 2);
            values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
