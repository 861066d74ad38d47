package com.landetia.fire.server.util;

/**
 * Escapes a term bound as (part of) a SQL LIKE pattern, so that its {@code %} and {@code _} match
 * themselves; uses PostgreSQL's default LIKE escape character, the backslash.
 */
public final class SqlLikeEscaper {

    private SqlLikeEscaper() {
    }

    public static String escape(String term) {
        if (term == null) {
            return null;
        }
        StringBuilder escaped = new StringBuilder(term.length());
        for (char c : term.toCharArray()) {
            if (c == '\\' || c == '%' || c == '_') {
                escaped.append('\\');
            }
            escaped.append(c);
        }
        return escaped.toString();
    }
}
