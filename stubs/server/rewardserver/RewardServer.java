/*
 * Stand-in for the game's reward server (not part of the app: compiled with the tests, started by
 * them and by the start command). Plain HTTP on localhost, where Constants.DEBUGURL points; it
 * keeps each user's state in memory and answers what MainFun asks, computed from the request and
 * that state. Every query must carry a valid signature.
 */
package rewardserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import commonsdk.util.RequestSigner;

public class RewardServer {
    public static final int PORT = 18080;
    public static final String URL = "http://localhost:" + PORT + "/";
    private static final int AWARDS_PER_DAY = 200;
    private static final int WITHDRAWS_PER_DAY = 1;
    /**
     * The served countries: code, name, currency, money unit, digits, cash per coin, channels and
     * their colours.
     */
    private static final String[][] COUNTRIES = {
            {"AE", "United Arab Emirates", "AED", "AED ", "2", "0.0008", "payby:1C4DBA"},
            {"ID", "Indonesia", "IDR", "Rp", "0", "3", "dana:1573E2"},
            {"RU", "Russia", "RUB", "₽", "2", "0.02", "yoomoney:8F3A16", "qiwi:F06D23"},
            {"BR", "Brazil", "BRL", "R$", "2", "0.001", "pix:20AC69"},
            {"IN", "India", "INR", "₹", "2", "0.02", "paytm:1C4DBA"},
            {"US", "United States", "USD", "$", "2", "0.0002", "paypal:3A8FE9"},
    };
    private static RewardServer running;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, User> usersByTk = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final List<String> receipts = new ArrayList<>();
    private int nextUid = 10001;
    private int nextOrder = 1;

    private static class User {
        String uid;
        String token;
        String country;
        String language;
        double coins;
        double cash;
        String day = "";
        int awardsToday;
        int withdrawsToday;
        final List<Map<String, Object>> orders = new ArrayList<>();
    }

    private static class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static synchronized RewardServer start() throws IOException {
        if (running == null) {
            running = new RewardServer();
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    private RewardServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.setExecutor(Executors.newSingleThreadExecutor());
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * The message ids of the pushes whose receipt arrived.
     */
    public synchronized List<String> receipts() {
        return new ArrayList<>(receipts);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith("icon/") || path.startsWith("flag/")) {
            String name = path.substring(5, path.length() - 4);
            send(exchange, 200, "image/png", png(colourOf(name)));
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            answer.put("data", route(path, query, body));
            answer.put("code", 0);
            answer.put("message", message("ok"));
        } catch (Refusal refusal) {
            answer.put("code", refusal.code);
            answer.put("message", message(refusal.getMessage()));
        }
        send(exchange, 200, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private Object route(String path, Map<String, String> query, String body) throws Refusal {
        String sign = query.remove("_sign");
        if (sign == null || !RequestSigner.buildSignedQuery(query).startsWith("?_sign=" + sign + "&")) {
            throw new Refusal(403, "bad signature");
        }
        if (path.equals("user/login")) {
            return login(query);
        }
        User user = usersByToken.get(query.get("token"));
        if (user == null) {
            throw new Refusal(401, "not logged in");
        }
        String today = LocalDate.now().toString();
        if (!today.equals(user.day)) {
            user.day = today;
            user.awardsToday = 0;
            user.withdrawsToday = 0;
        }
        switch (path) {
            case "user/country":
                if (country(query.get("countryCode")) == null) {
                    throw new Refusal(404, "country not served");
                }
                user.country = query.get("countryCode");
                return detail(user);
            case "ad/award":
                return award(user, gson.fromJson(body, Map.class));
            case "withdraw/items":
                return channels(user, country(user.country));
            case "withdraw/countries":
                return countries();
            case "withdraw/gap":
                return Map.of("loadingBalance", Math.max(0, goldCoin(commodity(user, query.get("code"))) - user.coins));
            case "withdraw/submit":
                return withdraw(user, gson.fromJson(body, Map.class));
            case "withdraw/orders":
                return user.orders;
            case "push/receipt":
                receipts.add(query.get("messageId"));
                return Map.of("received", receipts.size());
            default:
                throw new Refusal(404, "no such request: " + path);
        }
    }

    private Map<String, Object> login(Map<String, String> query) {
        User user = usersByTk.get(query.get("tk"));
        if (user == null) {
            user = new User();
            user.uid = String.valueOf(nextUid++);
            user.token = UUID.randomUUID().toString();
            user.country = query.get("country").toUpperCase();
            user.language = query.get("language");
            usersByTk.put(query.get("tk"), user);
            usersByToken.put(user.token, user);
        }
        return detail(user);
    }

    private Map<String, Object> detail(User user) {
        String[] country = country(user.country);
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("uid", user.uid);
        detail.put("token", user.token);
        detail.put("countryCode", user.country);
        detail.put("currencyCode", country == null ? "USD" : country[2]);
        detail.put("moneyUnit", country == null ? "$" : country[3]);
        detail.put("numberOfDigits", country == null ? 2 : Integer.parseInt(country[4]));
        detail.put("language", user.language);
        detail.put("ibu", country != null);
        detail.put("ar", "AE".equals(user.country));
        detail.put("id", "ID".equals(user.country));
        detail.put("rtl", "AE".equals(user.country));
        detail.put("pvLimit", user.awardsToday >= AWARDS_PER_DAY);
        detail.put("totalCoin", user.coins);
        detail.put("totalCash", user.cash);
        return detail;
    }

    /**
     * A rewarded video earns 100 coins, any other ad 40; the cash is their worth in the user's
     * currency.
     */
    private Map<String, Object> award(User user, Map<?, ?> ad) throws Refusal {
        String[] country = country(user.country);
        if (country == null) {
            throw new Refusal(40004, "no awards outside the served countries");
        }
        if (user.awardsToday >= AWARDS_PER_DAY) {
            throw new Refusal(40003, "today's awards are used up");
        }
        user.awardsToday++;
        double coins = "VIDEO".equals(ad.get("adType")) ? 100 : 40;
        double cash = money(coins * Double.parseDouble(country[5]), country);
        user.coins += coins;
        user.cash = money(user.cash + cash, country);
        return Map.of("goldCoinAward", coins, "currencyReward", cash, "totalCoin", user.coins, "totalCash", user.cash);
    }

    /**
     * Each channel pays a newbie amount (listed first), a gift card and a regular amount.
     */
    private List<Map<String, Object>> channels(User user, String[] country) throws Refusal {
        if (country == null) {
            throw new Refusal(40004, "no withdraws outside the served countries");
        }
        List<Map<String, Object>> channels = new ArrayList<>();
        for (String channel : Arrays.copyOfRange(country, 6, country.length)) {
            String name = channel.split(":")[0];
            List<Map<String, Object>> commodities = new ArrayList<>();
            double[][] amounts = {{500, 0}, {2000, 1}, {5000, 0}};
            for (double[] amount : amounts) {
                Map<String, Object> commodity = new LinkedHashMap<>();
                commodity.put("code", name + "-" + (int) amount[0]);
                commodity.put("cardType", (int) amount[1]);
                commodity.put("currencyCode", country[2]);
                commodity.put("goldCoin", amount[0]);
                commodity.put("cash", money(amount[0] * Double.parseDouble(country[5]), country));
                commodity.put("channelName", name);
                commodity.put("mark", amount[1] == 1 ? List.of(0) : List.of());
                commodity.put("newbie", amount[0] == 500);
                commodities.add(commodity);
            }
            channels.add(Map.of("name", name, "code", name.toUpperCase(), "icon", URL + "icon/" + name + ".png",
                    "color", channel.split(":")[1], "charge", Map.of("chargeSwitch", 0, "chargeAmount", 0),
                    "commoditys", commodities));
        }
        return channels;
    }

    private Map<String, Object> countries() {
        List<Map<String, Object>> countries = new ArrayList<>();
        for (String[] country : COUNTRIES) {
            List<String> links = new ArrayList<>();
            for (String channel : Arrays.copyOfRange(country, 6, country.length)) {
                links.add(URL + "icon/" + channel.split(":")[0] + ".png");
            }
            countries.add(Map.of("countryName", country[1], "currencyCode", country[2], "countryCode", country[0],
                    "nationalFlagUrl", URL + "flag/" + country[0] + ".png", "channelLinks", links));
        }
        return Map.of("countries", countries);
    }

    /**
     * One withdraw a day; the coins must cover the commodity. A gift card is issued at once.
     */
    private Map<String, Object> withdraw(User user, Map<?, ?> request) throws Refusal {
        Map<String, Object> commodity = commodity(user, (String) request.get("commodityCode"));
        if (user.withdrawsToday >= WITHDRAWS_PER_DAY) {
            throw new Refusal(40001, "40001: today's withdraws are used up");
        }
        if (user.coins < goldCoin(commodity)) {
            throw new Refusal(40002, "not enough coins");
        }
        if (request.get("fullName") == null || request.get("account") == null || request.get("email") == null) {
            throw new Refusal(40005, "the account details are missing");
        }
        user.withdrawsToday++;
        double cash = (double) commodity.get("cash");
        user.coins -= goldCoin(commodity);
        user.cash = money(Math.max(0, user.cash - cash), country(user.country));
        String orderId = "W" + (100000 + nextOrder++);
        boolean giftCard = (int) commodity.get("cardType") == 1;
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("time", LocalDate.now().toString());
        order.put("moneyNumber", cash);
        order.put("orderState", "UNDER_REVIEW");
        order.put("channel", commodity.get("channelName"));
        order.put("orderId", orderId);
        order.put("cardType", commodity.get("cardType"));
        order.put("cardValidity", giftCard ? LocalDate.now().plusYears(1).toString() : "");
        order.put("cardLink", giftCard ? URL + "giftcard/" + orderId : "");
        order.put("diamonds", goldCoin(commodity));
        order.put("currencyCode", commodity.get("currencyCode"));
        user.orders.add(0, order);
        Map<String, Object> answer = new LinkedHashMap<>(order);
        answer.put("cash", cash);
        answer.put("goldCoin", goldCoin(commodity));
        return answer;
    }

    private Map<String, Object> commodity(User user, String code) throws Refusal {
        for (Map<String, Object> channel : channels(user, country(user.country))) {
            for (Object commodity : (List<?>) channel.get("commoditys")) {
                if (((Map<?, ?>) commodity).get("code").equals(code)) {
                    return (Map<String, Object>) commodity;
                }
            }
        }
        throw new Refusal(404, "no such commodity: " + code);
    }

    private static double goldCoin(Map<String, Object> commodity) {
        return (double) commodity.get("goldCoin");
    }

    private static String[] country(String code) {
        for (String[] country : COUNTRIES) {
            if (country[0].equals(code)) {
                return country;
            }
        }
        return null;
    }

    private static double money(double value, String[] country) {
        return BigDecimal.valueOf(value).setScale(Integer.parseInt(country[4]), RoundingMode.HALF_UP).doubleValue();
    }

    private static Map<String, String> message(String text) {
        return Map.of("messageInfo", text);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    /**
     * A channel's own colour, or a grey for a country's flag.
     */
    private static int colourOf(String name) {
        for (String[] country : COUNTRIES) {
            for (String channel : Arrays.copyOfRange(country, 6, country.length)) {
                if (channel.startsWith(name + ":")) {
                    return Integer.parseInt(channel.split(":")[1], 16);
                }
            }
        }
        return 0x9E9E9E;
    }

    private static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(0xFF000000 | rgb, true));
        graphics.fillOval(0, 0, 48, 48);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
