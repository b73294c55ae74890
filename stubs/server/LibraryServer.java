/*
 * Serves the book, reservation, login, order and cover requests over HTTP from JSON data held in
 * memory. start reads the data file into shared arrays on every call but creates and starts the
 * HTTP listener only on the first. start, orders and each request all hold the class lock, so
 * requests are handled one at a time. Login maps a fresh random token to the rentee, and every
 * other /api/ path needs that token as a Bearer header or gets 401, while the two cover paths need
 * none and return a single-colour image generated from the book id. A book's availability is
 * worked out on each request from the reservations not marked ended, and ending a reservation only
 * adds that mark, so none are removed until the next start. Any RuntimeException while handling,
 * such as unparsable JSON or a missing field, is answered with 400.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for the library's REST server, which can't be had here: the endpoints of the app's
 * BookRestApi and UserRestApi, the book covers, and the Open Library cover path, answered from
 * in-memory data loaded from stubs/server/library.json. It listens on 127.0.0.1 at the port of
 * the system property zlibrary.server, the address the app is pointed at.
 */
public final class LibraryServer {

    private static final String DATA_FILE = "stubs/server/library.json";
    private static HttpServer server;

    private static JsonArray rentees;
    private static JsonArray books;
    private static JsonArray reservations;
    private static JsonArray openLibraryCovers;
    private static final List<JsonObject> orders = new ArrayList<>();
    private static final Map<String, Long> tokens = new HashMap<>();
    private static long nextReservationId;

    private LibraryServer() {
    }

    /**
     * Starts the server once, and loads its data afresh from the data file on every call: books,
     * reservations and orders return to the file's state, and no token issued before stays valid.
     */
    public static synchronized void start() throws IOException {
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(DATA_FILE)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        rentees = data.getAsJsonArray("rentees");
        books = data.getAsJsonArray("books");
        reservations = data.getAsJsonArray("reservations");
        openLibraryCovers = data.getAsJsonArray("openLibraryCovers");
        nextReservationId = 1;
        for (JsonElement reservation : reservations) {
            nextReservationId = Math.max(nextReservationId, reservation.getAsJsonObject().get("reservationId").getAsLong() + 1);
        }
        orders.clear();
        tokens.clear();
        if (server == null) {
            int port = URI.create(System.getProperty("zlibrary.server")).getPort();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", LibraryServer::handle);
            server.start();
        }
    }

    /**
     * The book orders received since the last start, as they were posted.
     */
    public static synchronized List<JsonObject> orders() {
        return new ArrayList<>(orders);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        try {
            synchronized (LibraryServer.class) {
                if (path.startsWith("/covers/")) {
                    cover(exchange, path.substring(1));
                } else if (path.startsWith("/b/isbn/")) {
                    openLibraryCover(exchange, path.substring("/b/isbn/".length()));
                } else if (method.equals("POST") && path.equals("/api/rentees/login")) {
                    login(exchange, body(exchange));
                } else if (!path.startsWith("/api/")) {
                    send(exchange, 404, null);
                } else if (rentee(exchange) == null) {
                    send(exchange, 401, null);
                } else if (method.equals("GET") && path.equals("/api/books")) {
                    JsonArray answer = new JsonArray();
                    for (JsonElement book : books) {
                        answer.add(book(book.getAsJsonObject()));
                    }
                    send(exchange, 200, answer);
                } else if (method.equals("GET") && path.equals("/api/reservations/books")) {
                    JsonArray answer = new JsonArray();
                    for (JsonElement reservation : reservations) {
                        if (!reservation.getAsJsonObject().has("ended")) {
                            answer.add(reservation(reservation.getAsJsonObject()));
                        }
                    }
                    send(exchange, 200, answer);
                } else if (method.equals("POST") && path.equals("/api/reservations")) {
                    createReservation(exchange, body(exchange));
                } else if (method.equals("PUT") && path.startsWith("/api/reservations/")) {
                    endReservation(exchange, path.substring("/api/reservations/".length()));
                } else if (method.equals("POST") && path.equals("/api/orderABook")) {
                    orders.add(body(exchange));
                    send(exchange, 200, null);
                } else {
                    send(exchange, 404, null);
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 400, null);
        }
    }

    private static void login(HttpExchange exchange, JsonObject request) throws IOException {
        for (JsonElement element : rentees) {
            JsonObject rentee = element.getAsJsonObject();
            if (rentee.get("username").getAsString().equals(string(request, "username"))
                    && rentee.get("password").getAsString().equals(string(request, "password"))) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, rentee.get("renteeId").getAsLong());
                JsonObject user = new JsonObject();
                user.add("renteeId", rentee.get("renteeId"));
                user.add("username", rentee.get("username"));
                user.addProperty("applicationToken", token);
                user.addProperty("refreshToken", UUID.randomUUID().toString());
                user.add("privateBooksVisible", rentee.get("privateBooksVisible"));
                JsonObject answer = new JsonObject();
                answer.add("user", user);
                send(exchange, 200, answer);
                return;
            }
        }
        // 403, not 401: the app takes any 401 for an expired session.
        send(exchange, 403, null);
    }

    private static void createReservation(HttpExchange exchange, JsonObject request) throws IOException {
        JsonObject book = find(books, "bookId", request.getAsJsonObject("book").get("bookId").getAsLong());
        JsonObject rentee = find(rentees, "renteeId", request.getAsJsonObject("rentee").get("renteeId").getAsLong());
        if (book == null || rentee == null) {
            send(exchange, 404, null);
        } else if (!book(book).get("available").getAsBoolean() || book.get("privateBook").getAsBoolean()
                || book.get("bookType").getAsString().equals("PDF")) {
            send(exchange, 409, null);
        } else {
            JsonObject reservation = new JsonObject();
            reservation.addProperty("reservationId", nextReservationId++);
            reservation.add("bookId", book.get("bookId"));
            reservation.add("renteeId", rentee.get("renteeId"));
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            reservation.addProperty("creationTimestamp", iso.format(new Date()));
            reservations.add(reservation);
            send(exchange, 200, reservation(reservation));
        }
    }

    private static void endReservation(HttpExchange exchange, String id) throws IOException {
        JsonObject reservation = find(reservations, "reservationId", Long.parseLong(id));
        if (reservation == null || reservation.has("ended")) {
            send(exchange, 404, null);
        } else {
            reservation.addProperty("ended", true);
            send(exchange, 200, reservation(reservation));
        }
    }

    /**
     * A book as the app reads it: available while no reservation of it is active, and a private
     * book's owner as its rentee.
     */
    private static JsonObject book(JsonObject stored) {
        JsonObject book = stored.deepCopy();
        book.remove("owner");
        boolean available = true;
        for (JsonElement reservation : reservations) {
            JsonObject r = reservation.getAsJsonObject();
            if (!r.has("ended") && r.get("bookId").equals(stored.get("bookId"))) {
                available = false;
            }
        }
        book.addProperty("available", available);
        if (stored.has("owner")) {
            book.add("rentee", renteeReference(stored.get("owner").getAsLong()));
        }
        return book;
    }

    private static JsonObject reservation(JsonObject stored) {
        JsonObject reservation = new JsonObject();
        reservation.add("reservationId", stored.get("reservationId"));
        JsonObject book = new JsonObject();
        book.add("bookId", stored.get("bookId"));
        reservation.add("book", book);
        reservation.add("rentee", renteeReference(stored.get("renteeId").getAsLong()));
        reservation.add("creationTimestamp", stored.get("creationTimestamp"));
        return reservation;
    }

    private static JsonObject renteeReference(long renteeId) {
        JsonObject rentee = new JsonObject();
        rentee.addProperty("renteeId", renteeId);
        rentee.add("username", find(rentees, "renteeId", renteeId).get("username"));
        return rentee;
    }

    private static void cover(HttpExchange exchange, String uri) throws IOException {
        JsonObject book = bookWith("coverPhotoUri", uri);
        if (book == null) {
            send(exchange, 404, null);
        } else {
            image(exchange, book.get("bookId").getAsLong(), "png", 60);
        }
    }

    private static void openLibraryCover(HttpExchange exchange, String file) throws IOException {
        String isbn = file.replace("-M.jpg", "");
        JsonObject book = openLibraryCovers.contains(new JsonPrimitive(isbn)) ? bookWith("isbn", isbn) : null;
        if (book == null) {
            send(exchange, 404, null);
        } else {
            image(exchange, book.get("bookId").getAsLong(), "jpg", 40);
        }
    }

    /**
     * The stored book whose publication has this value under the key, or null.
     */
    private static JsonObject bookWith(String key, String value) {
        for (JsonElement element : books) {
            JsonElement field = element.getAsJsonObject().getAsJsonObject("bookPublication").get(key);
            if (field != null && field.getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A plain cover of the given width: one colour, which differs from book to book. Open Library's
     * covers are narrower than the app server's.
     */
    private static void image(HttpExchange exchange, long bookId, String format, int width) throws IOException {
        BufferedImage image = new BufferedImage(width, width * 3 / 2, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor((bookId * 0.17f) % 1f, 0.6f, 0.8f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, format, bytes);
        exchange.getResponseHeaders().set("Content-Type", "image/" + (format.equals("jpg") ? "jpeg" : format));
        exchange.sendResponseHeaders(200, bytes.size());
        try (OutputStream out = exchange.getResponseBody()) {
            bytes.writeTo(out);
        }
    }

    private static Long rentee(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        return tokens.get(authorization.substring("Bearer ".length()));
    }

    private static JsonObject find(JsonArray array, String key, long id) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get(key).getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject body(HttpExchange exchange) {
        return new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
