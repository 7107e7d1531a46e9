package com.lanvetec.expressuser.database;

/**
 * One map search keyword kept in the search_history table.
 */
public class SearchHistoryEntity {

    private String history;

    /**
     * A null keyword is stored as a NULL history column when inserted.
     */
    public SearchHistoryEntity(String history) {
        this.history = history;
    }

    public String getHistory() {
        return history;
    }
}
