/*
 * Stand-in server part (not the app's code): the player accounts that the PAS and IMS gateway stand-ins share. Read
 * from a players file (JSON: casinoName and a list of players); keeps in memory what the players change (password,
 * favourites, nickname, tags, answered waiting messages), the PAS sessions, the temporary tokens PAS and the gateway hand out (each
 * redeemed once) and the gateway's UMS sessions.
 */
package com.bralevo.standin;

import com.bralevo.casino.common.types.game.dialogs.BonusDialog;
import com.bralevo.casino.common.types.game.dialogs.FreeSpinBonusData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Accounts {

    /** One entry of the players file. */
    public static final class Player {
        public String username;
        public String password;
        public String currency;
        public String email;
        public String birthDate;
        public String firstName;
        public String lastName;
        public String countryCode;
        public String language;
        public String advertiser;
        public String accountBusinessPhase;
        public String vipLevel;
        public String nickname;
        public String cellphone;
        /** "1" verified, "0" not; the code the verification SMS would carry. */
        public String mobilePhoneVerified;
        public String phoneVerificationCode;
        /** As UMS reports it: passed, failed, or none; a player without one counts as passed. */
        public String ageVerificationStatus;
        /** The token of the player's active ID document (the virtual card's QR code carries it), and M or F. */
        public String activeIdToken;
        public String sex;
        /** The player's bets and wins, the source of the gateway's statistics and transaction totals. */
        public List<Transaction> transactions = new ArrayList<>();
        /** Balance type to amount, e.g. casino_gaming_balance: "125.50". */
        public Map<String, String> balances = new LinkedHashMap<>();
        public Map<String, String> tags = new LinkedHashMap<>();
        public List<String> favorites = new ArrayList<>();
        public List<WaitingMessage> waitingMessages = new ArrayList<>();
        /** Messages the gateway shows in the player's window session once it starts. */
        public List<String> windowMessages = new ArrayList<>();
        /** Seconds between reality checks once logged in to the gateway; 0: none. */
        public int realityCheckSeconds;
        /** A terms and conditions version the player has yet to accept; null: none. */
        public String termsVersion;
        /** PAS asks for a new password before the player's session is validated. */
        public boolean passwordChangeRequired;
        /** Games the player left unfinished (game ids), reported at login and on a broken-games check. */
        public List<String> brokenGames = new ArrayList<>();
        /** The player's free-spin bonuses, as the gateway reports them. */
        public List<FreeSpinBonusData> freeSpinBonuses = new ArrayList<>();
        /**
         * Dialogs the casino server pushes to a client that subscribes to their types (each dialog's
         * dialogSubscriptionTypes), as the dialog JSON the client reads: engagement pop-ups and toasters.
         */
        public List<JsonObject> popups = new ArrayList<>();
        public List<JsonObject> toasters = new ArrayList<>();
        /** Bonus messages the casino server pushes once the player's window session starts. */
        public List<BonusMessage> bonusMessages = new ArrayList<>();
        /** The player's inbox. */
        public List<InboxMessage> inbox = new ArrayList<>();
        /** Player tags the back office sets while the player's window session runs (the value: the time it is set). */
        public List<String> tagsSetInSession = new ArrayList<>();
        /** The player's currencies on the loyalty server, e.g. coins: 150. */
        public Map<String, Long> loyalty = new LinkedHashMap<>();
        /** The player's answers to pushed dialogs and bonus messages, by dialog id. */
        public final transient Map<String, String> dialogAnswers = new ConcurrentHashMap<>();
        String previousLoginTime;
    }

    /**
     * A message waiting for the player: kind login, alert, dialog or fsb2 (a free-spin bonus offer, its bonus in
     * dialogData); type is the waiting message type id.
     */
    public static final class WaitingMessage {
        public String kind;
        public String id;
        public String type;
        public String message;
        public BonusDialog dialogData;
    }

    /** A bonus message: confirm asks the player to accept or decline it. */
    public static final class BonusMessage {
        public String id;
        public String message;
        public boolean confirm;
    }

    /** An inbox message; one with arrivesAfterSeconds comes that long after the client subscribes to the inbox. */
    public static final class InboxMessage {
        public String id;
        public String subject;
        public String body;
        public boolean read;
        public int arrivesAfterSeconds;
    }

    /** A bet or win (type) of a product (Casino, SB), booked at the start of the day daysAgo days back (UTC). */
    public static final class Transaction {
        public String product;
        public String type;
        public String amount;
        public int daysAgo;
    }

    /** One URL of the IMS URL list. */
    public static final class Url {
        public String url;
        public Integer priority;
    }

    private static final class PlayersFile {
        String casinoName;
        List<Player> players = new ArrayList<>();
        /** IMS URL type to its URLs. */
        Map<String, List<Url>> urls = new LinkedHashMap<>();
        /** Client address to its country code: the stand-in's geo-IP table. */
        Map<String, String> ipCountries = new LinkedHashMap<>();
        /** Where the geolocation check lets players play for real money. */
        Area geolocationArea;
    }

    /** A latitude and a longitude range, each [lowest, highest]. */
    private static final class Area {
        double[] latitude;
        double[] longitude;
    }

    private final String casinoName;
    private final Map<String, List<Url>> urls;
    private final Map<String, String> ipCountries;
    private final Area geolocationArea;
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, String> pasSessions = new ConcurrentHashMap<>();
    private final Map<String, String> tempTokens = new ConcurrentHashMap<>();
    private final Map<String, String> umsSessions = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** Values of the {{NAME}} placeholders in the URLs (the stand-ins' own addresses). */
    private final Map<String, String> values = new ConcurrentHashMap<>();

    public Accounts(Path playersFile) throws IOException {
        PlayersFile file;
        try (Reader reader = Files.newBufferedReader(playersFile, StandardCharsets.UTF_8)) {
            file = new Gson().fromJson(reader, PlayersFile.class);
        }
        casinoName = file.casinoName;
        urls = file.urls == null ? new LinkedHashMap<>() : file.urls;
        ipCountries = file.ipCountries == null ? new LinkedHashMap<>() : file.ipCountries;
        geolocationArea = file.geolocationArea;
        for (Player player : file.players) {
            players.put(key(player.username), player);
        }
    }

    private static String key(String username) {
        return username == null ? "" : username.toUpperCase(Locale.ROOT);
    }

    public String getCasinoName() {
        return casinoName;
    }

    /** The URLs of an IMS URL type, placeholders filled in; none for a type the file does not list. */
    public List<Url> urls(String urlType) {
        List<Url> list = new ArrayList<>();
        for (Url url : urls.getOrDefault(urlType, new ArrayList<>())) {
            Url filled = new Url();
            filled.url = url.url;
            for (Map.Entry<String, String> value : values.entrySet()) {
                filled.url = filled.url.replace("{{" + value.getKey() + "}}", value.getValue());
            }
            filled.priority = url.priority;
            list.add(filled);
        }
        return list;
    }

    /** Publishes a type's one URL in place of those it had, as the operator does (a new app version, an update link). */
    public void publishUrl(String urlType, String url) {
        Url entry = new Url();
        entry.url = url;
        entry.priority = 1;
        urls.put(urlType, new ArrayList<>(Collections.singletonList(entry)));
    }

    public void putValues(Map<String, String> values) {
        this.values.putAll(values);
    }

    /** The country code of a client address; null for an address the table does not list. */
    public String ipCountry(String address) {
        return ipCountries.get(address);
    }

    /** Whether a location is within the players file's geolocation area (none: nowhere). */
    public boolean inGeolocationArea(double latitude, double longitude) {
        return geolocationArea != null
                && latitude >= geolocationArea.latitude[0] && latitude <= geolocationArea.latitude[1]
                && longitude >= geolocationArea.longitude[0] && longitude <= geolocationArea.longitude[1];
    }

    /** Player names are matched without regard to case, as PAS does. */
    public synchronized Player find(String username) {
        return players.get(key(username));
    }

    public synchronized Player findByEmail(String email) {
        for (Player player : players.values()) {
            if (player.email != null && player.email.equalsIgnoreCase(email)) {
                return player;
            }
        }
        return null;
    }

    public String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }

    public String openPasSession(Player player) {
        String token = newToken();
        pasSessions.put(token, player.username);
        return token;
    }

    public Player pasSession(String token) {
        String username = token == null ? null : pasSessions.get(token);
        return username == null ? null : find(username);
    }

    public void closePasSession(String token) {
        if (token != null) {
            pasSessions.remove(token);
        }
    }

    public String issueTempToken(Player player) {
        String token = newToken();
        tempTokens.put(token, player.username);
        return token;
    }

    /** The player a temporary token was issued to, if it was issued to the given user and not yet used. */
    public Player redeemTempToken(String token, String username) {
        if (token == null) {
            return null;
        }
        String owner = tempTokens.get(token);
        if (owner == null || !key(owner).equals(key(username))) {
            return null;
        }
        tempTokens.remove(token);
        return find(owner);
    }

    /** The player a temporary token was issued to, for a service that knows no user name yet; the token is used up. */
    public Player redeemTempToken(String token) {
        String owner = token == null ? null : tempTokens.remove(token);
        return owner == null ? null : find(owner);
    }

    public String openUmsSession(Player player) {
        String token = newToken();
        umsSessions.put(token, player.username);
        return token;
    }

    public Player umsSession(String token) {
        String username = token == null ? null : umsSessions.get(token);
        return username == null ? null : find(username);
    }

    public void closeUmsSession(String token) {
        if (token != null) {
            umsSessions.remove(token);
        }
    }

    public synchronized void setPassword(Player player, String password) {
        player.password = password;
        player.passwordChangeRequired = false;
    }

    /** Gives the player a new temporary password in place of the forgotten one, to be changed at the next login. */
    public synchronized String setTemporaryPassword(Player player) {
        player.password = newToken().substring(0, 10);
        player.passwordChangeRequired = true;
        return player.password;
    }

    /** Accepts the terms version the player has to accept; false for any other version. */
    public synchronized boolean acceptTerms(Player player, String version) {
        if (version == null || !version.equals(player.termsVersion)) {
            return false;
        }
        player.termsVersion = null;
        return true;
    }

    public synchronized List<String> favorites(Player player) {
        return new ArrayList<>(player.favorites);
    }

    /** Adds or removes games from the player's favourites; any other action changes nothing and answers false. */
    public synchronized boolean changeFavorites(Player player, String action, List<String> games) {
        if ("add".equals(action)) {
            for (String game : games) {
                if (!player.favorites.contains(game)) {
                    player.favorites.add(game);
                }
            }
            return true;
        }
        if ("remove".equals(action)) {
            player.favorites.removeAll(games);
            return true;
        }
        return false;
    }

    /** Gives the player the nickname unless another player has it (any case); answers whether it was given. */
    public synchronized boolean setNickname(Player player, String nickname) {
        for (Player other : players.values()) {
            if (other != player && nickname.equalsIgnoreCase(other.nickname)) {
                return false;
            }
        }
        player.nickname = nickname;
        return true;
    }

    public synchronized List<WaitingMessage> waitingMessages(Player player, List<String> types) {
        List<WaitingMessage> result = new ArrayList<>();
        for (WaitingMessage message : player.waitingMessages) {
            if (types == null || types.isEmpty() || types.contains(message.type)) {
                result.add(message);
            }
        }
        return result;
    }

    /** Removes the player's waiting dialogs of a type once answered; answers whether there was one. */
    public synchronized boolean answerWaitingMessages(Player player, String type) {
        return player.waitingMessages.removeIf(message -> type.equals(message.type));
    }

    /**
     * Answers the player's free-spin offer (an fsb2 waiting message), which then waits no more: accepted, its bonus
     * with the chosen configuration becomes one of the player's free-spin bonuses.
     */
    public synchronized void answerFreeSpinOffer(Player player, String dialogId, String configurationId, String input) {
        for (WaitingMessage offer : waitingMessages(player, null)) {
            if ("fsb2".equals(offer.kind) && offer.id.equals(dialogId)) {
                player.waitingMessages.remove(offer);
                if ("ACCEPT".equals(input)) {
                    offer.dialogData.bonusData.freeSpinConfigurations
                            .removeIf(configuration -> !configuration.configurationId.equals(configurationId));
                    player.freeSpinBonuses.add(offer.dialogData.bonusData);
                }
            }
        }
    }

    /** Records the player's answer to a pushed dialog or bonus message, which is then not pushed again. */
    public synchronized void answerDialog(Player player, String dialogId, String answer) {
        if (dialogId == null) {
            return;
        }
        player.dialogAnswers.put(dialogId, answer);
        player.popups.removeIf(dialog -> dialogId.equals(GatewayServer.string(dialog, "dialogId")));
        player.toasters.removeIf(dialog -> dialogId.equals(GatewayServer.string(dialog, "dialogId")));
        player.bonusMessages.removeIf(bonus -> dialogId.equals(bonus.id));
    }

    /** The inbox messages that have arrived; those still to come arrive now (arrivesAfterSeconds becomes 0). */
    public synchronized List<InboxMessage> inbox(Player player, boolean arrived) {
        List<InboxMessage> result = new ArrayList<>();
        for (InboxMessage message : player.inbox) {
            if ((message.arrivesAfterSeconds == 0) == arrived) {
                result.add(message);
            }
        }
        return result;
    }

    public synchronized void arrive(InboxMessage message) {
        message.arrivesAfterSeconds = 0;
    }

    /** The previous login time, then records this one. */
    public synchronized String login(Player player, String now) {
        String previous = player.previousLoginTime;
        player.previousLoginTime = now;
        return previous;
    }
}
