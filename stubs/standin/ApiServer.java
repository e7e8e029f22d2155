/*
 * Stand-in for the two API hosts the plug-in names (certification and time), which can't be
 * reached here: a local HTTP server on 127.0.0.1 and a free port that answers from its input.
 * Point the plug-in at it with System.setProperty(HttpClient.API_BASE_PROPERTY, server.baseUrl()).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.Map;

public final class ApiServer implements AutoCloseable {
    private final HttpServer server;

    public ApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1d0/certification", this::certification);
        server.createContext("/v1d0/time", this::time);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Form fields name and id: minor when the id's birth date (digits 7-14) is under 18 years ago. */
    private void certification(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] field = pair.split("=", 2);
            form.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), field.length > 1 ? URLDecoder.decode(field[1], StandardCharsets.UTF_8) : "");
        }
        String id = form.getOrDefault("id", "");
        LocalDate birth;
        try {
            birth = LocalDate.parse(id.length() == 18 ? id.substring(6, 14) : "", DateTimeFormatter.BASIC_ISO_DATE);
        } catch (DateTimeParseException e) {
            answer(exchange, 400, "{\"code\":\"400002\",\"toast\":\"身份证号码有误\"}");
            return;
        }
        boolean minor = Period.between(birth, LocalDate.now()).getYears() < 18;
        answer(exchange, 200, "{\"minor\": " + minor + "}");
    }

    /** Healthy time for minors: Friday to Sunday, 20:00 to 21:00, by this server's clock. */
    private void time(HttpExchange exchange) throws IOException {
        LocalDateTime now = LocalDateTime.now();
        boolean weekend = now.getDayOfWeek().compareTo(DayOfWeek.FRIDAY) >= 0;
        answer(exchange, 200, "{\"is_healthy_time\": " + (weekend && now.getHour() == 20) + "}");
    }

    private static void answer(HttpExchange exchange, int code, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
