// Stand-in for the movie database's servers (web API, image host, avatar host, website), used by
// tests and the start command. This file keeps sign-in tokens, sessions and each session's
// ratings, favourites and watch list in memory.
package moviedb;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class Accounts {

    /** Request tokens last an hour, as the real service's do. */
    static final long TOKEN_LIFETIME_MS = 60 * 60 * 1000L;

    static final class Token {
        final long expiresAt;
        boolean approved;
        boolean used;

        Token(long expiresAt) {
            this.expiresAt = expiresAt;
        }
    }

    static final class State {
        boolean favorite;
        boolean watchlist;
        Double rating;
    }

    static final class Session {
        final MovieData.Account account;
        final Map<String, State> states = new HashMap<>();

        Session(MovieData.Account account) {
            this.account = account;
        }

        State state(String mediaType, int id) {
            String key = mediaType + "/" + id;
            State s = states.get(key);
            if (s == null) {
                s = new State();
                states.put(key, s);
            }
            return s;
        }
    }

    private final MovieData.Account account;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();

    Accounts(MovieData.Account account) {
        this.account = account;
    }

    MovieData.Account account() {
        return account;
    }

    synchronized String newToken() {
        String value = randomHex();
        tokens.put(value, new Token(System.currentTimeMillis() + TOKEN_LIFETIME_MS));
        return value;
    }

    synchronized Token token(String value) {
        Token t = value == null ? null : tokens.get(value);
        return t == null || t.expiresAt < System.currentTimeMillis() ? null : t;
    }

    /** Approves a live token for the account; false when the token is unknown or expired. */
    synchronized boolean approve(String value) {
        Token t = token(value);
        if (t == null) {
            return false;
        }
        t.approved = true;
        return true;
    }

    /** A new session id for an approved, unused token, else null. */
    synchronized String newSession(Token t) {
        if (!t.approved || t.used) {
            return null;
        }
        t.used = true;
        String id = randomHex();
        // Every session gets this one stored account, unlike the real service, where a session
        // belongs to the user who approved its token.
        sessions.put(id, new Session(account));
        return id;
    }

    synchronized Session session(String id) {
        return id == null ? null : sessions.get(id);
    }

    static String expiry(Token t) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss 'UTC'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(t.expiresAt));
    }

    /** The gravatar hash: md5 of the trimmed, lower-cased e-mail address. */
    static String avatarHash(MovieData.Account a) {
        try {
            return hex(MessageDigest.getInstance("MD5")
                    .digest(a.email.trim().toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomHex() {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        return hex(bytes);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format(Locale.ROOT, "%02x", b & 0xff));
        }
        return sb.toString();
    }
}
