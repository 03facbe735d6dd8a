package oper.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request to the stand-in server with its parameters read from the query string, an
 * url-encoded form, the text parts of a multipart form (file parts go to files) or a JSON body
 * (whose accessToken and appVersion count as parameters). X-Http-Method-Override sets the method.
 */
final class Request {

    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    final String method;
    final String path;
    final Map<String, String> params = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    JsonObject json;

    Request(HttpExchange exchange) throws IOException {
        String override = exchange.getRequestHeaders().getFirst("X-Http-Method-Override");
        method = override != null ? override.toUpperCase() : exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath();
        readForm(exchange.getRequestURI().getRawQuery());

        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            readForm(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            readMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type.startsWith("application/json") && body.length > 0) {
            json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            for (String name : new String[]{"accessToken", "appVersion"}) {
                if (json.has(name) && json.get(name).isJsonPrimitive()) {
                    params.put(name, json.get(name).getAsString());
                }
            }
        }
    }

    /** The parameter trimmed, or "" when it was not sent. */
    String text(String name) {
        String value = params.get(name);
        return value == null ? "" : value.trim();
    }

    /** The parameter as a number, or 0 when it is missing or not a number. */
    double number(String name) {
        try {
            return Double.parseDouble(text(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void readForm(String form) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /**
     * Each part sits between "--boundary" lines, its headers and content split by an empty line;
     * the CRLF before the next boundary is not content.
     */
    private void readMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blankLine = {'\r', '\n', '\r', '\n'};
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headEnd = indexOf(body, blankLine, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.ISO_8859_1);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = PART_NAME.matcher(head);
            if (name.find()) {
                if (head.contains("filename=")) {
                    files.put(name.group(1), content);
                } else {
                    params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
