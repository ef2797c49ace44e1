/*
 * Stand-in for the server's query service, which the client reaches over its remote connection
 * (not among the parts). It reads the rows from a database over JDBC instead, at the URL that the
 * system property ralvotra.server.url names.
 */
package com.ralvotra.server;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the rows of the server's tables and views.
 */
public final class QueryService {

    /** The system property that holds the database's JDBC URL. */
    public static final String URL = "ralvotra.server.url";

    private static final Pattern PARAM = Pattern.compile(":(\\w+)");

    private QueryService() {
    }

    /**
     * The rows of schema (a table or view) where filter holds, all of them when it is blank; each
     * ":name" of the filter is bound to params.apply(name). A row maps its lower-case column
     * labels to their values; a label "a.b" gives key b of the map at a.
     */
    public static List<Map<String, Object>> getList(String schema, String filter, Function<String, Object> params) {
        List<Object> values = new ArrayList<>();
        String sql = "SELECT * FROM " + schema;
        if (filter != null && !filter.isBlank()) {
            Matcher m = PARAM.matcher(filter);
            while (m.find()) values.add(params.apply(m.group(1)));
            sql += " WHERE " + m.replaceAll("?");
        }
        try (Connection c = DriverManager.getConnection(System.getProperty(URL));
             PreparedStatement st = c.prepareStatement(sql)) {
            for (int i = 0; i < values.size(); i++) st.setObject(i + 1, values.get(i));
            List<Map<String, Object>> rows = new ArrayList<>();
            try (ResultSet rs = st.executeQuery()) {
                ResultSetMetaData md = rs.getMetaData();
                while (rs.next()) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (int i = 1; i <= md.getColumnCount(); i++) put(row, md.getColumnLabel(i).toLowerCase(), rs.getObject(i));
                    rows.add(row);
                }
            }
            return rows;
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    private static void put(Map<String, Object> row, String label, Object value) {
        int dot = label.indexOf('.');
        if (dot < 0) {
            row.put(label, value);
        } else {
            put((Map<String, Object>) row.computeIfAbsent(label.substring(0, dot), k -> new LinkedHashMap<>()),
                    label.substring(dot + 1), value);
        }
    }
}
