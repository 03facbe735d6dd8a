/*
 * Answers every HTTP request through handle, which builds a Request, runs route while holding the
 * server's lock so that the in-memory users, sessions, carts and payments are touched by one
 * request at a time, and turns the result into a reply. A Reply goes out as built, a thrown
 * Refusal becomes its status with its field errors as JSON, another runtime or IO failure becomes
 * a 500, and any other value is written by Gson with status 200. route first refuses app versions
 * older than minAppVersion with 426 and then serves the calls that need no sign-in. For every
 * other call it looks the accessToken up in sessions, which login, register and resetPassword
 * fill, and answers 401 when the token is unknown. Money moves through settle, which records the
 * balance and rewards before and after on the Operation. In-store payments stay Pending until
 * listen decides them, or until listen or history finds that operationExpiresIn seconds have
 * passed and marks them Expired.
 */
package oper.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend: the ordering, account, payments and card hosts, and the card
 * processor's hosted page, answered by one HTTP server on 127.0.0.1. Restaurants, menus, states,
 * ads, promo codes, translations, rates and the minimum app version come from data.json beside
 * this class; users, addresses, cards, carts and operations are kept in memory. No SMS gateway
 * can be had: each message is written to standard output and its code kept. Card billing answers
 * unpaid unless test code calls setBillingPaid(true).
 */
public class OperServer {

    private static final String JSON = "application/json; charset=UTF-8";
    private static final String[] HOURS = {"businessHours", "pickupHours", "curbsideHours", "dineinHours", "deliveryHours"};

    private static volatile boolean billingPaid;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new SecureRandom();
    private final JsonObject data;
    private final Map<String, JsonObject> groups = new HashMap<>();
    private final HttpServer http;
    private final String url;

    private final List<User> users = new ArrayList<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, Operation> payments = new HashMap<>();
    private final Map<String, VerifiedCart> carts = new HashMap<>();
    private final Map<String, String> sentCodes = new HashMap<>();
    private int nextId = 1;

    /** Starts on a free loopback port and points the app at it through "oper.api.url". */
    public static OperServer start() {
        try {
            OperServer server = new OperServer(0);
            System.setProperty("oper.api.url", server.url());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Billing stand-in: card charges are declined until test code switches it to paid. */
    public static void setBillingPaid(boolean paid) {
        billingPaid = paid;
    }

    public static void main(String[] args) throws IOException {
        OperServer server = new OperServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server at " + server.url());
    }

    public OperServer(int port) throws IOException {
        try (InputStream in = resource("data.json")) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement group : data.getAsJsonArray("modifierGroups")) {
            groups.put(group.getAsJsonObject().get("id").getAsString(), group.getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The base URL, ending with "/". */
    public String url() {
        return url;
    }

    /** The last code sent by SMS to this phone number, or null. */
    public synchronized String lastCode(String phone) {
        return sentCodes.get(phone);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Object result;
        try {
            Request request = new Request(exchange);
            synchronized (this) {
                result = route(request);
            }
        } catch (Refusal refusal) {
            result = refusal;
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            result = new Refusal(500).add("server", String.valueOf(e));
        }
        Reply reply;
        if (result instanceof Reply) {
            reply = (Reply) result;
        } else if (result instanceof Refusal) {
            reply = new Reply(((Refusal) result).status, JSON, gson.toJson(((Refusal) result).errors));
        } else {
            reply = new Reply(200, JSON, gson.toJson(result));
        }
        // putAll keeps a name's case ("X-OPER-COMPLETE-URL", which the app matches exactly) where
        // set and put would write it as "X-oper-complete-url".
        exchange.getResponseHeaders().putAll(reply.headers);
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        exchange.getResponseBody().write(reply.body);
        exchange.close();
    }

    private Object route(Request r) throws IOException {
        String minimum = data.get("minAppVersion").getAsString();
        if (r.params.containsKey("appVersion") && older(r.text("appVersion"), minimum)) {
            throw new Refusal(426).add("appVersion", "This version of the app is no longer supported. Please update to " + minimum + " or later.");
        }
        String call = r.method + " " + r.path;
        switch (call) {
            case "POST /v1/login": return login(r);
            case "POST /v1/register": return register(r);
            case "GET /v1/password/sms": return sendResetCode(r);
            case "POST /v1/password/sms": return resetPassword(r);
            case "GET /v1/dictionaries/states": return data.get("states");
            case "GET /v1/dictionaries/translations": return translations(r.text("device"));
            case "GET /v1/cards/completed": return page("Card saved", "<p>Your card has been added.</p>");
            case "GET /v1/cards/canceled": return page("Canceled", "<p>No card was added.</p>");
        }
        User user = sessions.get(r.text("accessToken"));
        if (user == null) {
            throw new Refusal(401).add("accessToken", "Please sign in again.");
        }
        switch (call) {
            case "GET /v1/account": return profile(user, "yyyy-MM-dd");
            case "PATCH /v1/profile": return updateProfile(r, user);
            case "GET /v1/profile": return new Reply(200, "image/png", user.avatar != null ? user.avatar : bytes("avatar.png"));
            case "POST /v1/phone": return confirmPhone(r, user);
            case "GET /v1/account/operations": return history(user);
            case "POST /v1/account/operations": return beginPayment(r, user);
            case "GET /v1/addresses/": return user.addresses;
            case "POST /v1/addresses": return storeAddress(r, user, null);
            case "GET /v1/locations": return restaurants();
            case "POST /v1/orders/verify": return verify(r, user);
            case "POST /v1/orders/submit": return submit(r, user);
            case "GET /v1/cards/": return user.cards;
            case "GET /v1/cards/initialize": return cardForm(r.text("accessToken"), null);
            case "POST /v1/cards/initialize": return addCard(r, user);
            case "GET /v1/cards/image": return cardLogo(r.text("type"));
            case "POST /v1/promotions": return promotion(r, user);
            case "GET /v1/sharing": return sharing(user);
            case "POST /v1/support": return support(r, user);
            case "GET /v1/ads": return ads();
        }
        Matcher m;
        if ((m = match(call, "(POST|DELETE) /v1/addresses/(\\d+)")) != null) {
            Address address = find(user.addresses, Integer.parseInt(m.group(2)));
            if (m.group(1).equals("POST")) {
                return storeAddress(r, user, address);
            }
            user.addresses.remove(address);
            return object("id", address.id);
        }
        if ((m = match(call, "GET /v1/account/operations/([^/]+)/listen")) != null) {
            return listen(payment(user, m.group(1)), user);
        }
        if ((m = match(call, "POST /v1/account/operations/([^/]+)/tip")) != null) {
            return tip(r, payment(user, m.group(1)), user);
        }
        if ((m = match(call, "GET /v1/locations/(\\d+)")) != null) {
            return menus(restaurant(Integer.parseInt(m.group(1))));
        }
        if ((m = match(call, "DELETE /v1/cards/([^/]+)")) != null) {
            Card card = card(user, m.group(1));
            user.cards.remove(card);
            return object("id", card.cardId);
        }
        if ((m = match(call, "POST /v1/cards/([^/]+)/charge")) != null) {
            return charge(r, user, card(user, m.group(1)));
        }
        if ((m = match(call, "POST /v1/cards/([^/]+)/default")) != null) {
            Card card = card(user, m.group(1));
            for (Card each : user.cards) {
                each.defaultCard = each == card;
            }
            return object("id", card.cardId);
        }
        if ((m = match(call, "GET /v1/ads/([^/]+)")) != null) {
            return adImage(m.group(1), (int) r.number("maxWidth"));
        }
        throw new Refusal(404).add("path", "Not found: " + call);
    }

    // Accounts and SMS

    private Object login(Request r) {
        Refusal invalid = new Refusal(422);
        if (r.text("email").isEmpty()) {
            invalid.add("email", "Please enter your email.");
        }
        if (r.text("password").isEmpty()) {
            invalid.add("password", "Please enter your password.");
        }
        invalid.throwIfAny();
        User user = byEmail(r.text("email"));
        if (user == null || !user.password.equals(r.text("password"))) {
            throw new Refusal(401).add("credentials", "The email or password is not correct.");
        }
        return session(user);
    }

    private Object register(Request r) {
        Refusal invalid = new Refusal(422);
        for (String field : new String[]{"firstName", "lastName", "email", "phone", "password", "gender", "birthDate"}) {
            if (r.text(field).isEmpty()) {
                invalid.add(field, "This field is required.");
            }
        }
        if (byEmail(r.text("email")) != null) {
            invalid.add("email", "An account with this email already exists.");
        }
        String birthDate = isoDate(r.text("birthDate"));
        if (!r.text("birthDate").isEmpty() && birthDate == null) {
            invalid.add("birthDate", "Please enter a date as MM/DD/YYYY.");
        }
        invalid.throwIfAny();

        User user = new User(nextId++);
        user.firstName = r.text("firstName");
        user.lastName = r.text("lastName");
        user.email = r.text("email");
        user.password = r.text("password");
        user.gender = r.text("gender");
        user.birthDate = birthDate;
        user.phone = r.text("phone");
        String letters = user.firstName.toUpperCase(Locale.US).replaceAll("[^A-Z]", "");
        user.inviteCode = (letters.isEmpty() ? "FRIEND" : letters.substring(0, Math.min(6, letters.length()))) + user.id;
        users.add(user);
        sendPhoneCode(user);
        return session(user);
    }

    private Object sendResetCode(Request r) {
        User user = byEmail(r.text("email"));
        if (user == null) {
            throw new Refusal(422).add("email", r.text("email").isEmpty() ? "Please enter your email." : "No account uses this email.");
        }
        user.resetCode = code();
        sms(user.phone, "Your password reset code is " + user.resetCode, user.resetCode);
        return new JsonObject();
    }

    private Object resetPassword(Request r) {
        User user = byEmail(r.text("email"));
        Refusal invalid = new Refusal(422);
        if (user == null) {
            invalid.add("email", "No account uses this email.");
        } else if (user.resetCode == null || !user.resetCode.equals(r.text("resetCode"))) {
            invalid.add("resetCode", "The reset code is not correct.");
        }
        if (r.text("password").isEmpty()) {
            invalid.add("password", "Please enter a new password.");
        }
        invalid.throwIfAny();
        user.password = r.text("password");
        user.resetCode = null;
        return session(user);
    }

    private Object confirmPhone(Request r, User user) {
        if (!user.phoneConfirmed) {
            if (user.phoneCode == null || !user.phoneCode.equals(r.text("code"))) {
                throw new Refusal(422).add("code", "The confirmation code is not correct.");
            }
            user.phoneConfirmed = true;
            user.phoneCode = null;
        }
        return object("phoneConfirmed", true);
    }

    private JsonObject session(User user) {
        String token = token();
        sessions.put(token, user);
        return object("accessToken", token);
    }

    private void sendPhoneCode(User user) {
        user.phoneConfirmed = false;
        user.phoneCode = code();
        sms(user.phone, "Your phone confirmation code is " + user.phoneCode, user.phoneCode);
    }

    private void sms(String phone, String text, String code) {
        System.out.println("SMS to " + phone + ": " + text);
        sentCodes.put(phone, code);
    }

    // Profile

    /** The account, or with the app's date form the profile update's answer. */
    private JsonObject profile(User user, String datePattern) {
        JsonObject profile = new JsonObject();
        profile.addProperty("firstName", user.firstName);
        profile.addProperty("lastName", user.lastName);
        profile.addProperty("email", user.email);
        profile.addProperty("phone", user.phone);
        profile.addProperty("gender", user.gender);
        profile.addProperty("birthDate", format(parse(user.birthDate, "yyyy-MM-dd"), datePattern));
        profile.addProperty("balance", user.balance);
        profile.addProperty("rewards", user.rewards);
        profile.addProperty("phoneConfirmed", user.phoneConfirmed);
        return profile;
    }

    /** A PATCH: parts that were not sent leave their field as it is. */
    private Object updateProfile(Request r, User user) {
        Refusal invalid = new Refusal(422);
        for (String field : new String[]{"firstName", "lastName", "phone", "gender", "birthDate"}) {
            if (r.params.containsKey(field) && r.text(field).isEmpty()) {
                invalid.add(field, "This field is required.");
            }
        }
        String birthDate = r.params.containsKey("birthDate") ? isoDate(r.text("birthDate")) : user.birthDate;
        if (!r.text("birthDate").isEmpty() && birthDate == null) {
            invalid.add("birthDate", "Please enter a date as MM/DD/YYYY.");
        }
        byte[] image = r.files.get("image");
        boolean png = image != null && image.length > 8 && (image[0] & 0xff) == 0x89 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G';
        boolean jpeg = image != null && image.length > 2 && (image[0] & 0xff) == 0xff && (image[1] & 0xff) == 0xd8;
        if (image != null && !png && !jpeg) {
            invalid.add("image", "The photo must be a PNG or JPEG image.");
        }
        invalid.throwIfAny();

        user.firstName = r.params.containsKey("firstName") ? r.text("firstName") : user.firstName;
        user.lastName = r.params.containsKey("lastName") ? r.text("lastName") : user.lastName;
        user.gender = r.params.containsKey("gender") ? r.text("gender") : user.gender;
        user.birthDate = birthDate;
        if (image != null) {
            user.avatar = image;
        }
        if (r.params.containsKey("phone") && !r.text("phone").equals(user.phone)) {
            user.phone = r.text("phone");
            sendPhoneCode(user);
        }
        return profile(user, "MM/dd/yyyy");
    }

    // Addresses

    private Object storeAddress(Request r, User user, Address address) {
        Refusal invalid = new Refusal(422);
        for (String field : new String[]{"address1", "city", "state", "postalCode"}) {
            if (r.text(field).isEmpty()) {
                invalid.add(field, "This field is required.");
            }
        }
        invalid.throwIfAny();
        if (address == null) {
            address = new Address(nextId++);
            user.addresses.add(address);
        }
        address.street0 = r.text("address1");
        address.street1 = r.params.get("address2");
        address.city = r.text("city");
        address.state = r.text("state");
        address.zipCode = r.text("postalCode");
        address.latitude = r.number("lat");
        address.longitude = r.number("lng");
        address.defaultAddress = r.text("default").equals("1");
        for (Address other : user.addresses) {
            other.defaultAddress = other.defaultAddress && (other == address || !address.defaultAddress);
        }
        return object("id", address.id);
    }

    // Restaurants and menus

    private JsonArray restaurants() {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("restaurants")) {
            JsonObject restaurant = copy(element);
            restaurant.remove("menus");
            restaurant.remove("taxRate");
            for (String hours : HOURS) {
                if (restaurant.get(hours).isJsonPrimitive()) {
                    restaurant.add(hours, data.getAsJsonObject("schedules").get(restaurant.get(hours).getAsString()));
                }
            }
            list.add(restaurant);
        }
        return list;
    }

    /** The restaurant's menus with each modifier group written out where its id is named. */
    private JsonArray menus(JsonObject restaurant) {
        JsonArray menus = copy(restaurant).getAsJsonArray("menus");
        for (JsonElement menu : menus) {
            for (JsonElement category : menu.getAsJsonObject().getAsJsonArray("categories")) {
                for (JsonElement item : category.getAsJsonObject().getAsJsonArray("items")) {
                    for (JsonElement price : item.getAsJsonObject().getAsJsonArray("prices")) {
                        JsonObject p = price.getAsJsonObject();
                        p.add("modifierGroups", expand(p.getAsJsonArray("modifierGroups")));
                    }
                }
            }
        }
        return menus;
    }

    private JsonArray expand(JsonArray groupIds) {
        JsonArray list = new JsonArray();
        for (JsonElement id : groupIds) {
            JsonObject group = copy(groups.get(id.getAsString()));
            for (JsonElement modifier : group.getAsJsonArray("modifiers")) {
                JsonObject m = modifier.getAsJsonObject();
                if (m.has("modifier_groups")) {
                    m.add("modifier_groups", expand(m.getAsJsonArray("modifier_groups")));
                }
            }
            list.add(group);
        }
        return list;
    }

    private JsonObject restaurant(int id) {
        for (JsonElement restaurant : data.getAsJsonArray("restaurants")) {
            if (restaurant.getAsJsonObject().get("id").getAsInt() == id) {
                return restaurant.getAsJsonObject();
            }
        }
        throw new Refusal(404).add("restaurantId", "No such restaurant.");
    }

    // Orders

    private Object verify(Request r, User user) {
        JsonObject cart = r.json == null ? null : r.json.getAsJsonObject("cart");
        JsonElement restaurantId = cart == null ? null : cart.get("restaurantId");
        JsonArray items = cart == null ? null : cart.getAsJsonArray("cartItems");
        if (restaurantId == null || restaurantId.isJsonNull() || items == null || items.size() == 0) {
            throw new Refusal(422).add("cart", "The cart is empty.");
        }
        JsonObject restaurant = restaurant(restaurantId.getAsInt());
        Map<Integer, JsonObject> prices = new HashMap<>();
        for (JsonElement menu : restaurant.getAsJsonArray("menus")) {
            for (JsonElement category : menu.getAsJsonObject().getAsJsonArray("categories")) {
                for (JsonElement item : category.getAsJsonObject().getAsJsonArray("items")) {
                    for (JsonElement price : item.getAsJsonObject().getAsJsonArray("prices")) {
                        prices.put(price.getAsJsonObject().get("id").getAsInt(), price.getAsJsonObject());
                    }
                }
            }
        }
        double subtotal = 0;
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            JsonObject price = prices.get(item.get("priceId").getAsInt());
            int quantity = item.get("quantity").getAsInt();
            if (price == null || quantity < 1) {
                throw new Refusal(422).add("cart", "An item in the cart is not on this restaurant's menu.");
            }
            subtotal += (price.get("price").getAsDouble()
                    + modifiersPrice(item.getAsJsonArray("modGroups"), price.getAsJsonArray("modifierGroups"))) * quantity;
        }
        VerifiedCart verified = new VerifiedCart();
        verified.user = user;
        verified.restaurantName = restaurant.get("name").getAsString();
        double tax = round(subtotal * restaurant.get("taxRate").getAsDouble());
        verified.total = round(round(subtotal) + tax);
        String cartId = token();
        carts.put(cartId, verified);

        JsonObject details = object("cartId", cartId);
        details.addProperty("subtotal", round(subtotal));
        details.addProperty("deliveryFee", 0);
        details.addProperty("tax", tax);
        details.addProperty("discount", 0);
        details.addProperty("tip", 0);
        details.addProperty("total", verified.total);
        details.addProperty("rewards", 0);
        details.addProperty("totalDue", verified.total);
        return details;
    }

    /**
     * Each chosen modifier costs its price plus its own nested choices, times its value. A group
     * left without a choice comes as {"id": 0, "modifiers": []}.
     */
    private double modifiersPrice(JsonArray chosenGroups, JsonArray groupIds) {
        double sum = 0;
        for (JsonElement element : chosenGroups == null ? new JsonArray() : chosenGroups) {
            JsonObject chosen = element.getAsJsonObject();
            JsonArray modifiers = chosen.getAsJsonArray("modifiers");
            if (modifiers == null || modifiers.size() == 0) {
                continue;
            }
            JsonObject group = null;
            for (JsonElement id : groupIds == null ? new JsonArray() : groupIds) {
                group = id.getAsInt() == chosen.get("id").getAsInt() ? groups.get(id.getAsString()) : group;
            }
            for (JsonElement choice : modifiers) {
                JsonObject modifier = null;
                for (JsonElement each : group == null ? new JsonArray() : group.getAsJsonArray("modifiers")) {
                    modifier = each.getAsJsonObject().get("id").getAsInt() == choice.getAsJsonObject().get("id").getAsInt() ? each.getAsJsonObject() : modifier;
                }
                if (modifier == null) {
                    throw new Refusal(422).add("cart", "A choice in the cart is not offered for its item.");
                }
                JsonElement value = choice.getAsJsonObject().get("value");
                sum += (modifier.get("mainPrice").getAsDouble()
                        + modifiersPrice(choice.getAsJsonObject().getAsJsonArray("modGroups"), modifier.getAsJsonArray("modifier_groups")))
                        * (value == null ? 1 : value.getAsInt());
            }
        }
        return sum;
    }

    /** Charges the verified total and the tip to the balance; the app sends no redeem here. */
    private Object submit(Request r, User user) {
        VerifiedCart cart = carts.get(r.text("cartId"));
        if (cart == null || cart.user != user) {
            throw new Refusal(422).add("cartId", "This order was not found. Please check out again.");
        }
        double tip = round(Math.max(0, r.number("tip")));
        double charge = round(cart.total + tip);
        if (user.balance < charge) {
            throw new Refusal(422).add("balance", String.format(Locale.US, "Your balance does not cover $%.2f. Please add money.", charge));
        }
        carts.remove(r.text("cartId"));
        Operation order = operation(user, "Order", cart.restaurantName);
        order.value = cart.total;
        order.tip = tip;
        order.total = -charge;
        settle(user, order, -charge, 0, round(cart.total * data.get("rewardsRate").getAsDouble()));
        return order;
    }

    // In-store payments

    private Object beginPayment(Request r, User user) {
        double value = round(r.number("value"));
        double redeem = round(r.number("redeem"));
        if (value < 0 || redeem < 0 || value + redeem <= 0) {
            throw new Refusal(422).add("value", "Please enter an amount to pay.");
        }
        Operation payment = operation(user, "Order", null);
        payment.value = value;
        payment.redeem = redeem;
        payment.total = -round(value + redeem);
        payment.balanceBefore = payment.balanceAfter = user.balance;
        payment.token = token();
        payment.expiresAt = System.currentTimeMillis() + data.get("operationExpiresIn").getAsLong() * 1000;
        payments.put(payment.token, payment);

        JsonObject info = object("token", payment.token);
        info.addProperty("expiresIn", data.get("operationExpiresIn").getAsInt());
        return info;
    }

    /** Stands for the store's scanner: decides a pending payment when it is read. */
    private Object listen(Operation payment, User user) {
        expire(payment);
        if ("Pending".equals(payment.status)) {
            if (user.balance >= payment.value && user.rewards >= payment.redeem) {
                settle(user, payment, -payment.value, payment.redeem, round(payment.value * data.get("rewardsRate").getAsDouble()));
            } else {
                payment.status = "Declined";
            }
        }
        return object("status", payment.status);
    }

    private Object tip(Request r, Operation payment, User user) {
        double tip = round(r.number("tip"));
        if (!"Approved".equals(payment.status) || tip <= 0) {
            throw new Refusal(422).add("tip", "A tip can only be given on an approved payment.");
        }
        if (user.balance < tip) {
            throw new Refusal(422).add("tip", "Your balance does not cover the tip.");
        }
        user.balance = round(user.balance - tip);
        payment.tip = round(payment.tip + tip);
        payment.total = round(payment.total - tip);
        payment.balanceAfter = user.balance;

        JsonObject info = object("token", payment.token);
        info.addProperty("expiresIn", Math.max(0, (payment.expiresAt - System.currentTimeMillis()) / 1000));
        return info;
    }

    private Operation payment(User user, String token) {
        Operation payment = payments.get(token);
        if (payment == null || payment.user != user) {
            throw new Refusal(404).add("token", "No such payment.");
        }
        return payment;
    }

    private List<Operation> history(User user) {
        for (Operation operation : user.operations) {
            expire(operation);
        }
        return user.operations;
    }

    private void expire(Operation operation) {
        if ("Pending".equals(operation.status) && System.currentTimeMillis() > operation.expiresAt) {
            operation.status = "Expired";
        }
    }

    private Operation operation(User user, String kind, String locationName) {
        Operation operation = new Operation();
        operation.id = nextId++;
        operation.user = user;
        operation.kind = kind;
        operation.locationName = locationName;
        operation.createdAt = format(new Date(), "yyyy-MM-dd'T'HH:mm:ssz");
        user.operations.add(operation);
        return operation;
    }

    /** Moves the balance, spends redeem from the rewards, adds the reward and approves. */
    private void settle(User user, Operation operation, double balanceChange, double redeem, double reward) {
        operation.balanceBefore = user.balance;
        user.balance = round(user.balance + balanceChange);
        operation.balanceAfter = user.balance;
        operation.redeemBefore = user.rewards;
        operation.redeem = redeem;
        user.rewards = round(user.rewards - redeem);
        operation.redeemAfter = operation.rewardBefore = user.rewards;
        operation.reward = reward;
        user.rewards = round(user.rewards + reward);
        operation.rewardAfter = user.rewards;
        operation.status = "Approved";
    }

    private void credit(User user, String kind, double amount, double reward) {
        Operation operation = operation(user, kind, null);
        operation.value = amount;
        operation.total = amount;
        settle(user, operation, amount, 0, reward);
    }

    // Cards: the processor's hosted page and billing

    private Reply cardForm(String accessToken, String error) {
        Reply page = page("Add a card", (error == null ? "" : "<p style=\"color:#c0392b\">" + error + "</p>")
                + "<form method=\"post\" action=\"" + url + "v1/cards/initialize\">"
                + "<input type=\"hidden\" name=\"accessToken\" value=\"" + accessToken + "\">"
                + "<p>Name on card<br><input name=\"cardHolderName\" autocomplete=\"cc-name\"></p>"
                + "<p>Card number<br><input name=\"cardNumber\" inputmode=\"numeric\" autocomplete=\"cc-number\"></p>"
                + "<p>Expiry (MM/YY)<br><input name=\"expiry\" autocomplete=\"cc-exp\"></p>"
                + "<p>Security code<br><input name=\"cvv\" inputmode=\"numeric\"></p>"
                + "<p><button type=\"submit\">Save card</button> <a href=\"" + url + "v1/cards/canceled\">Cancel</a></p></form>");
        page.headers.put("X-OPER-COMPLETE-URL", Collections.singletonList(url + "v1/cards/completed"));
        page.headers.put("X-OPER-CANCEL-URL", Collections.singletonList(url + "v1/cards/canceled"));
        return page;
    }

    private Reply addCard(Request r, User user) {
        String number = r.text("cardNumber").replaceAll("[\\s-]", "");
        String type = !number.matches("\\d{12,19}") ? null
                : number.startsWith("4") ? "VISA"
                : number.matches("(5[1-5]|2[2-7]).*") ? "MASTERCARD"
                : number.matches("3[47].*") ? "AMEX"
                : number.matches("(6011|65|64[4-9]).*") ? "DISCOVER" : null;
        int luhn = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            luhn += i % 2 == 0 ? digit : digit * 2 % 10 + digit * 2 / 10;
        }
        Matcher expiry = Pattern.compile("(\\d{1,2})\\s*/\\s*(\\d{2}|\\d{4})").matcher(r.text("expiry"));
        Calendar now = Calendar.getInstance();
        int month = expiry.matches() ? Integer.parseInt(expiry.group(1)) : 0;
        int year = expiry.matches() ? Integer.parseInt(expiry.group(2)) % 100 + 2000 : 0;
        String error = r.text("cardHolderName").isEmpty() ? "Please enter the name on the card."
                : type == null || luhn % 10 != 0 ? "Please enter a valid card number."
                : month < 1 || month > 12 || year * 12 + month < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1 ? "Please enter a valid expiry date."
                : !r.text("cvv").matches("\\d{3,4}") ? "Please enter the security code." : null;
        if (error != null) {
            return cardForm(r.text("accessToken"), error);
        }
        Card card = new Card();
        card.cardId = String.valueOf(nextId++);
        card.cardType = type;
        card.maskedAccount = "xxxx" + number.substring(number.length() - 4);
        card.cardHolderName = r.text("cardHolderName");
        card.defaultCard = true;
        for (Card other : user.cards) {
            card.defaultCard = card.defaultCard && !other.defaultCard;
        }
        user.cards.add(card);
        Reply redirect = new Reply(303, "text/plain", "");
        redirect.headers.put("Location", Collections.singletonList(url + "v1/cards/completed"));
        return redirect;
    }

    private Object charge(Request r, User user, Card card) {
        double amount = round(r.number("purchase"));
        if (amount <= 0) {
            throw new Refusal(422).add("status", "Please enter an amount to add.");
        }
        if (!billingPaid) {
            throw new Refusal(422).add("status", "The card was declined.");
        }
        credit(user, "Recharge", amount, 0);
        return object("balanceAfter", user.balance);
    }

    private Card card(User user, String cardId) {
        for (Card card : user.cards) {
            if (card.cardId.equals(cardId)) {
                return card;
            }
        }
        throw new Refusal(404).add("cardId", "No such card.");
    }

    private Reply cardLogo(String type) throws IOException {
        JsonElement logo = data.getAsJsonObject("cardLogos").get(type);
        if (logo == null) {
            throw new Refusal(404).add("type", "No logo for this card type.");
        }
        return new Reply(200, "image/png", bytes(logo.getAsString()));
    }

    // Promotions, sharing, support

    /** A code from the data, or another user's invite code, credits the balance (or the rewards) once. */
    private Object promotion(Request r, User user) {
        String code = r.text("code").toUpperCase(Locale.US);
        if (code.isEmpty()) {
            throw new Refusal(422).add("code", "Please enter a code.");
        }
        if (user.usedCodes.contains(code)) {
            throw new Refusal(422).add("result", "You have already used this code.");
        }
        JsonObject promo = null;
        for (JsonElement entry : data.getAsJsonArray("promoCodes")) {
            promo = entry.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code) ? entry.getAsJsonObject() : promo;
        }
        JsonElement credit = promo == null ? null : promo.has("credit") ? promo.get("credit") : new JsonPrimitive(0);
        double rewards = promo != null && promo.has("rewards") ? promo.get("rewards").getAsDouble() : 0;
        User inviter = null;
        if (credit == null) {
            for (User other : users) {
                inviter = other.inviteCode.equals(code) ? other : inviter;
            }
            if (inviter == null || inviter == user) {
                throw new Refusal(422).add("code", "This code is not valid.");
            }
            if (user.invited) {
                throw new Refusal(422).add("result", "You have already used an invite code.");
            }
            credit = data.get("inviteCredit");
            user.invited = true;
            credit(inviter, "Promotion", credit.getAsDouble(), 0);
        }
        user.usedCodes.add(code);
        credit(user, "Promotion", credit.getAsDouble(), rewards);
        return object("result", single(rewards > 0
                ? String.format(Locale.US, "$%.2f has been added to your rewards.", rewards)
                : String.format(Locale.US, "$%.2f has been added to your balance.", credit.getAsDouble())));
    }

    private Object sharing(User user) {
        JsonObject sharing = object("code", user.inviteCode);
        sharing.addProperty("phoneConfirmed", user.phoneConfirmed);
        sharing.add("profit", data.get("inviteCredit"));
        return sharing;
    }

    private Object support(Request r, User user) {
        if (r.text("content").isEmpty()) {
            throw new Refusal(422).add("content", "Please write your message.");
        }
        System.out.println("Support message from " + user.email + ": " + r.text("content"));
        return object("result", single("Thank you. We will answer at " + user.email + "."));
    }

    // Dictionaries and ads

    private JsonArray translations(String device) {
        JsonArray list = new JsonArray();
        JsonObject texts = data.getAsJsonObject("translations").getAsJsonObject(device);
        for (Map.Entry<String, JsonElement> text : texts == null ? new HashSet<Map.Entry<String, JsonElement>>() : texts.entrySet()) {
            JsonObject translation = object("name", text.getKey());
            translation.add("translation", text.getValue());
            list.add(translation);
        }
        return list;
    }

    private JsonArray ads() {
        JsonArray list = new JsonArray();
        for (JsonElement ad : data.getAsJsonArray("ads")) {
            list.add(object("token", ad.getAsJsonObject().get("token").getAsString()));
        }
        return list;
    }

    /** The ad's image, scaled down to maxWidth when it is wider. */
    private Reply adImage(String token, int maxWidth) throws IOException {
        for (JsonElement ad : data.getAsJsonArray("ads")) {
            if (ad.getAsJsonObject().get("token").getAsString().equals(token)) {
                byte[] png = bytes(ad.getAsJsonObject().get("image").getAsString());
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(png));
                if (maxWidth > 0 && image.getWidth() > maxWidth) {
                    BufferedImage scaled = new BufferedImage(maxWidth, Math.max(1, image.getHeight() * maxWidth / image.getWidth()), BufferedImage.TYPE_INT_RGB);
                    Graphics2D graphics = scaled.createGraphics();
                    graphics.drawImage(image, 0, 0, scaled.getWidth(), scaled.getHeight(), null);
                    graphics.dispose();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    ImageIO.write(scaled, "png", out);
                    png = out.toByteArray();
                }
                return new Reply(200, "image/png", png);
            }
        }
        throw new Refusal(404).add("token", "No such ad.");
    }

    // Helpers

    private User byEmail(String email) {
        for (User user : users) {
            if (user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    private static Address find(List<Address> addresses, int id) {
        for (Address address : addresses) {
            if (address.id == id) {
                return address;
            }
        }
        throw new Refusal(404).add("id", "No such address.");
    }

    private String token() {
        return new java.math.BigInteger(128, random).toString(16);
    }

    private String code() {
        return String.format("%06d", random.nextInt(1000000));
    }

    /** True when version is below minimum, comparing the dot-separated numbers in turn. */
    private static boolean older(String version, String minimum) {
        String[] have = version.split("\\D+");
        String[] need = minimum.split("\\D+");
        for (int i = 0; i < Math.max(have.length, need.length); i++) {
            int a = i < have.length && !have[i].isEmpty() ? Integer.parseInt(have[i]) : 0;
            int b = i < need.length && !need[i].isEmpty() ? Integer.parseInt(need[i]) : 0;
            if (a != b) {
                return a < b;
            }
        }
        return false;
    }

    /** A date given as MM/dd/yyyy (as the app writes it) or yyyy-MM-dd, as yyyy-MM-dd; else null. */
    private static String isoDate(String date) {
        Date parsed = date.matches("\\d{1,2}/\\d{1,2}/\\d{4}") ? parse(date, "MM/dd/yyyy")
                : date.matches("\\d{4}-\\d{2}-\\d{2}") ? parse(date, "yyyy-MM-dd") : null;
        return parsed == null ? null : format(parsed, "yyyy-MM-dd");
    }

    private static Date parse(String date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone(pattern.contains("HH") ? "UTC" : TimeZone.getDefault().getID()));
        return format.format(date);
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    private static Matcher match(String call, String pattern) {
        Matcher matcher = Pattern.compile(pattern).matcher(call);
        return matcher.matches() ? matcher : null;
    }

    private static JsonObject object(String key, Object value) {
        JsonObject object = new JsonObject();
        object.add(key, value instanceof JsonElement ? (JsonElement) value : new Gson().toJsonTree(value));
        return object;
    }

    private static JsonArray single(String text) {
        JsonArray array = new JsonArray();
        array.add(new JsonPrimitive(text));
        return array;
    }

    private static JsonObject copy(JsonElement element) {
        return new JsonParser().parse(element.toString()).getAsJsonObject();
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = OperServer.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException("Missing resource " + name);
        }
        return in;
    }

    private static byte[] bytes(String name) throws IOException {
        try (InputStream in = resource(name)) {
            return Request.readAll(in);
        }
    }

    private static Reply page(String title, String body) {
        return new Reply(200, "text/html; charset=UTF-8", "<!DOCTYPE html><html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + title + "</title></head>"
                + "<body style=\"font-family:sans-serif;margin:16px\"><h3>" + title + "</h3>" + body + "</body></html>");
    }

    // State

    private static final class User {
        final int id;
        String firstName, lastName, email, phone, password, gender, birthDate;
        String phoneCode, resetCode, inviteCode;
        boolean phoneConfirmed, invited;
        double balance, rewards;
        byte[] avatar;
        final Set<String> usedCodes = new HashSet<>();
        final List<Address> addresses = new ArrayList<>();
        final List<Card> cards = new ArrayList<>();
        final List<Operation> operations = new ArrayList<>();

        User(int id) {
            this.id = id;
        }
    }

    /** Written with the keys domain/Address reads. */
    private static final class Address {
        final int id;
        String street0, street1, city, state, zipCode;
        double latitude, longitude;
        boolean defaultAddress;

        Address(int id) {
            this.id = id;
        }
    }

    /** Written with the keys domain/Card reads. */
    private static final class Card {
        String cardId, cardType, maskedAccount, cardHolderName;
        boolean defaultCard;
    }

    /** Written with the keys domain/OperationHistory reads; transient fields stay here. */
    private static final class Operation {
        int id;
        double balanceBefore, balanceAfter;
        String createdAt, kind, locationName;
        double redeem, redeemAfter, redeemBefore, reward, rewardBefore, rewardAfter;
        String status = "Pending";
        double tip, value, total;
        transient User user;
        transient String token;
        transient long expiresAt = Long.MAX_VALUE;
    }

    private static final class VerifiedCart {
        User user;
        String restaurantName;
        double total;
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, List<String>> headers = new HashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Reply(int status, String type, String body) {
            this(status, type, body.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** An error answer: its status and {"field": ["message", ..]}. */
    private static final class Refusal extends RuntimeException {
        final int status;
        final JsonObject errors = new JsonObject();

        Refusal(int status) {
            super(null, null, false, false);
            this.status = status;
        }

        Refusal add(String field, String message) {
            JsonArray messages = errors.has(field) ? errors.getAsJsonArray(field) : new JsonArray();
            messages.add(new JsonPrimitive(message));
            errors.add(field, messages);
            return this;
        }

        void throwIfAny() {
            if (!errors.entrySet().isEmpty()) {
                throw this;
            }
        }
    }
}
